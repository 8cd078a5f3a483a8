/*
 * Nickname change request built through its two-argument constructor and written as an escaped
 * nickname element plus an optional forFree flag; fromXML reads nothing.
 */
package com.lanlalin.linefans.network.vo;

import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;

public class ChangePengNickname implements XValue {

    private String nickname;
    private boolean forFree = false;

    /**
     * No no-argument constructor is declared, so TopicResult's reflective lookup cannot create
     * this class.
     */
    public ChangePengNickname(String nickname, boolean forFree) {
        this.nickname = nickname;
        this.forFree = forFree;
    }
    
    @Override
    public void fromXML(XmlPullParser parser) {
    }
    
    public String getNickname() {
        return nickname;
    }
    
    public void setForFree(boolean forFree) {
        this.forFree = forFree;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String toXML() {
        StringBuilder buf = new StringBuilder();
        buf.append(String.format("<nickname>%s</nickname>", StringUtils.escapeForXML(nickname)));
        // The flag is written only when true, as <forFree>true</forFree>; false is sent by leaving
        // the element out.
        if (forFree) {
            buf.append(String.format("<forFree>%s</forFree>", String.valueOf(forFree)));
        }

        return buf.toString();
    }
}
