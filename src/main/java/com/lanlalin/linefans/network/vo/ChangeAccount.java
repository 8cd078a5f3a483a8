/*
 * Account change request; toXML writes account, pasw and oldAccount in that order, escaping each
 * and leaving out any field JidUtils.isEmpty reports as empty, so a request may carry any subset
 * of the three. fromXML reads nothing.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.util.JidUtils;

import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;

public class ChangeAccount implements XValue {

    public String account = null;
    public String pasw = null;
    public String oldAccount = null;

    @Override
    public void fromXML(XmlPullParser parser) {
    }

    @Override
    public String toXML() {
        StringBuilder sb = new StringBuilder();
        if (!JidUtils.isEmpty(account)) {
            sb.append(String.format("<account>%s</account>", StringUtils.escapeForXML(account)));
        }
        if (!JidUtils.isEmpty(pasw)) {
            sb.append(String.format("<pasw>%s</pasw>", StringUtils.escapeForXML(pasw)));
        }
        if (!JidUtils.isEmpty(oldAccount)) {
            sb.append(String.format("<oldAccount>%s</oldAccount>", StringUtils.escapeForXML(oldAccount)));
        }

        return sb.toString();
    }
}
