/*
 * Reads an account-change reply from a pull parser into public fields, taking text from retCode,
 * account and pasw child elements; it is only parsed, since toXML returns null.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AccoutChangeResult implements XValue {

    public enum RetType {
        Success,
        AccountCheckError
    }

    public RetType retCode = RetType.Success;
    public String account = null;
    public String pasw = null;

    @Override
    public void fromXML(XmlPullParser parser) throws IOException, XmlPullParserException {
        String currentTag = null;
        // Depth of the position when parsing starts; an END_TAG reports the depth of the element
        // it closes, so reaching this depth again means the enclosing element has ended.
        int startDepth = parser.getDepth();
        boolean isEnd = false;
        // Parsing stops at </pasw> or at the end of the enclosing element, so pasw must come
        // last; anything after it is left for the caller.
        while (!isEnd) {
            int eventType = parser.next();
            String tag = parser.getName();

            switch (eventType) {
                case XmlPullParser.START_TAG:
                    currentTag = tag;
                    break;
                case XmlPullParser.TEXT:
                    if ("retCode".equals(currentTag)) {
                        // valueOf needs the exact constant name, Success or AccountCheckError; any
                        // other text throws IllegalArgumentException out of fromXML.
                        retCode = RetType.valueOf(parser.getText());
                    }
                    else if ("account".equals(currentTag)) {
                        account = parser.getText();
                    }
                    else if ("pasw".equals(currentTag)) {
                        pasw = parser.getText();
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // Clearing the tag keeps whitespace between elements from being taken as a
                    // field value.
                    currentTag = null;
                    if ("pasw".equals(tag) || parser.getDepth() <= startDepth) {
                        isEnd = true;
                    }
            }
        }
    }

    @Override
    public String toXML() {
        return null;
    }
}
