/*
 * Parses a city reply into a name, a numeric code and a semicolon-separated school string, also
 * splitting that string into schools_split_to_list; toXML returns null.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.util.JidUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CitySchools implements XValue {

    public String city = null;
    public int cityCode = 0;
    /**
     * Starts as an empty string, so it stays non-null when no schools element arrives.
     */
    public String schools = "";
    public List schools_split_to_list = new ArrayList();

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
                    if ("city".equals(currentTag)) {
                        city  = parser.getText();
                    }
                    else if ("cityCode".equals(currentTag)) {
                        // Integer.parseInt throws NumberFormatException if the cityCode text is
                        // not a decimal integer.
                        cityCode  = Integer.parseInt(parser.getText());
                    }
                    else if ("schools".equals(currentTag)) {
                        schools = parser.getText();
                        if (!JidUtils.isEmpty(schools)) {
                            // Splitting appends each part; "A;B;C" adds A, B and C, and a trailing
                            // separator as in "A;B;" adds only A and B because split drops
                            // trailing empty strings.
                            for (String item : schools.split(";")) {
                                schools_split_to_list.add(item);
                            }
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // Parsing ends at </schools>, so schools is expected to come after city and
                    // cityCode.
                    if ("schools".equals(tag)) {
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
