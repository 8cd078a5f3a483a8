/*
 * Parses a black-list reply into target and errorCode by tracking the last opened tag and
 * assigning the text that follows it; toXML returns null, so it is only read.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BlackListResult implements XValue {

    /**
     * Constant names must match the reply text exactly, including case, for valueOf to succeed;
     * unknown text throws IllegalArgumentException.
     */
    public enum ErrorCode {
        success,
        usr_not_existed,
        already_in_black_list,
        system_error
    }

    public String target = null;
    public ErrorCode errorCode = ErrorCode.success;

    @Override
    public void fromXML(XmlPullParser parser) throws IOException, XmlPullParserException {
        String currentTag = null;
        boolean isEnd = false;
        while (!isEnd) {
            int eventType = parser.next();
            String tag = parser.getName();

            switch (eventType) {
                case XmlPullParser.START_TAG:
                    currentTag = tag;
                    break;
                case XmlPullParser.TEXT:
                    if ("target".equals(currentTag)) {
                        target = parser.getText();
                    }
                    else if ("errorCode".equals(currentTag)) {
                        errorCode = ErrorCode.valueOf(parser.getText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // Parsing ends at </errorCode>, so errorCode is expected as the last field; a
                    // target after it would be left unread.
                    if ("errorCode".equals(tag)) {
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
