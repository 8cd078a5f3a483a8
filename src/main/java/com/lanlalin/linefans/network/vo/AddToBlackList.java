/*
 * Request carrying the user to add to the black list; fromXML reads nothing, and toXML writes an
 * escaped target element only when JidUtils.isEmpty returns false for target, otherwise an empty
 * string.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.util.JidUtils;

import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;

public class AddToBlackList implements XValue {

    public String target = null;

    @Override
    public void fromXML(XmlPullParser parser) {
    }

    @Override
    public String toXML() {
        StringBuilder sb = new StringBuilder();
        if (!JidUtils.isEmpty(target)) {
            sb.append(String.format("<target>%s</target>", StringUtils.escapeForXML(target)));
        }

        return sb.toString();
    }
}
