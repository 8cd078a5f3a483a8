/*
 * Parses a discovery topic list reply with the same layout as CommonTopicList: deleteTopics and
 * disableTopics text is kept as raw strings, each item becomes a TopicItem in items, and the
 * closing items tag ends reading; toXML returns null.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DiscoveryTopicList implements XValue {

    public String deleteTopics;
    public String disableTopics;
    public List items = new ArrayList();

    @Override
    public void fromXML(XmlPullParser parser) throws IOException, XmlPullParserException {
        String currentTag = null;
        boolean isEnd = false;
        while (!isEnd) {
            int eventType = parser.next();
            String tag = parser.getName();
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    // TopicItem.fromXML reads from the same parser starting at this item start
                    // tag, and the loop continues from the next event it leaves.
                    if ("item".equals(tag)) {
                        TopicItem item = new TopicItem();
                        item.fromXML(parser);
                        items.add(item);
                        currentTag = tag;
                        break;
                    }
                    currentTag = tag;
                    break;
                case XmlPullParser.TEXT:
                    if ("deleteTopics".equals(currentTag)) {
                        deleteTopics = parser.getText();
                    }
                    if ("disableTopics".equals(currentTag)) {
                        disableTopics = parser.getText();
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // Any other end tag just leaves the switch; only </items> sets isEnd.
                    if ("items".equals(tag)) {
                        isEnd = true;
                    } else {
                        break;
                    }
            }
        }
    }

    @Override
    public String toXML() {
        return null;
    }
}
