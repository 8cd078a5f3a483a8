/*
 * Sync request written as a type number and a remain string; fromXML reads nothing.
 */
package com.lanlalin.linefans.network.vo;

import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;

public class CallPengSync implements XValue {

    /**
     * The only type value defined here; since type is an uninitialized int it also defaults to 0,
     * that is type_topics.
     */
    public static final int type_topics = 0;

    private int type;
    private String remain;

    @Override
    public void fromXML(XmlPullParser parser) {
    }

    public String getRemain() {
        return remain;
    }
    public int getType() {
        return type;
    }

    public void setRemain(String remain) {
        this.remain = remain;
    }
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toXML() {
        StringBuilder buf = new StringBuilder();
        buf.append(String.format("<type>%d</type>", type));
        // A null remain becomes an empty <remain></remain> element; other values are escaped for
        // XML.
        buf.append(String.format("<remain>%s</remain>", remain==null? "" : StringUtils.escapeForXML(remain)));

        return buf.toString();
    }
}
