/*
 * Password change request holding the old and new passwords given to its constructor; fromXML
 * reads nothing.
 */
package com.lanlalin.linefans.network.vo;

import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;

public class ChangePengPassword implements XValue {

    private String oldPassword;
    private String newPassword;

    public ChangePengPassword(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public void fromXML(XmlPullParser parser) {
    }

    @Override
    public String toXML() {
        // Writes oldPassword then newPassword, each escaped, so an old password a&b becomes
        // <oldPassword>a&amp;b</oldPassword>.
        return String.format("<oldPassword>%s</oldPassword>", StringUtils.escapeForXML(oldPassword))
                + String.format("<newPassword>%s</newPassword>", StringUtils.escapeForXML(newPassword));
    }
}
