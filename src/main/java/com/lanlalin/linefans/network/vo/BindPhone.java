/*
 * Request binding a phone number: the two fields are set through setters and written by toXML as
 * phoneNum and verifyCode elements, both escaped for XML; fromXML reads nothing.
 */
package com.lanlalin.linefans.network.vo;

import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;

public class BindPhone implements XValue {

    private String phoneNum;
    private String verifyCode;

    @Override
    public void fromXML(XmlPullParser parser) {
    }
    
    public String getPhoneNum() {
        return phoneNum;
    }
    public String getVerifyCode() {
        return verifyCode;
    }
    
    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    @Override
    public String toXML() {
        StringBuilder buf = new StringBuilder();
        buf.append(String.format("<phoneNum>%s</phoneNum>", StringUtils.escapeForXML(phoneNum)));
        // A null verifyCode is sent as an empty <verifyCode></verifyCode> element instead of being
        // escaped.
        buf.append(String.format("<verifyCode>%s</verifyCode>", verifyCode==null? "" : StringUtils.escapeForXML(verifyCode)));

        return buf.toString();
    }
}
