/*
 * Request for specific topics, sent as one specifiedTopics element; fromXML reads nothing.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.image.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class FetchCommonTopic implements XValue {

    public String specifiedTopics;
    public List specifiedTopicList = new ArrayList();

    @Override
    public void fromXML(XmlPullParser parser) {
    }

    @Override
    public String toXML() {
        StringBuilder sb = new StringBuilder();
        if (specifiedTopicList.size() > 0) {
            // A non-empty list overwrites specifiedTopics with the project StringUtils.join using
            // ";"; an empty list leaves the field as assigned, and the element is written either
            // way.
            specifiedTopics = StringUtils.join(";", specifiedTopicList);
        }
        // Smack's StringUtils is fully qualified because the imported StringUtils is the project's
        // own class.
        sb.append(String.format("<specifiedTopics>%s</specifiedTopics>", org.jivesoftware.smack.util.StringUtils.escapeForXML(specifiedTopics)));

        return sb.toString();
    }
}
