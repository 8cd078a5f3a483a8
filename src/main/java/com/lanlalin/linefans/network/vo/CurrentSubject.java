/*
 * Parses the current subject reply into id, content, bg and keyword, assigning each element's text
 * to the field named after the last opened tag; toXML returns null.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CurrentSubject implements XValue {

    /**
     * Stays -1 when no id element is read.
     */
    public long id = -1;
    public String content = null;
    public String bg = null;
    public String keyword = null;

    @Override
    public void fromXML(XmlPullParser parser) throws IOException, XmlPullParserException {
        boolean isEnd = false;
        String currentTag = null;
        while (!isEnd) {
            int eventType = parser.next();
            String tag = parser.getName();

            switch (eventType) {
                case XmlPullParser.START_TAG:
                    currentTag = tag;
                    break;
                case XmlPullParser.TEXT:
                    if ("id".equals(currentTag)) {
                        // Long.parseLong throws NumberFormatException on non-numeric id text,
                        // ending fromXML.
                        id  = Long.parseLong(parser.getText());
                    }
                    else if ("content".equals(currentTag)) {
                        content  = parser.getText();
                    }
                    else if ("bg".equals(currentTag)) {
                        bg = parser.getText();
                    }
                    else if ("keyword".equals(currentTag)) {
                        keyword = parser.getText();
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // Reading stops at </keyword>, so keyword is expected last; fields after it
                    // stay at their defaults.
                    if ("keyword".equals(tag)) {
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
