// Stand-in for the Baidu location SDK's request options.
package com.baidu.location;

public class LocationClientOption {
    /** Positioning mode. */
    public enum LocationMode {
        Hight_Accuracy
    }

    LocationMode mode = LocationMode.Hight_Accuracy;
    /**
     * Stored only: this stub never converts fixes to this type, unlike Baidu's client.
     */
    String coorType = "gcj02";
    int scanSpan;
    boolean needAddress;

    public void setLocationMode(LocationMode mode) {
        this.mode = mode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpanMs) {
        this.scanSpan = scanSpanMs;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
