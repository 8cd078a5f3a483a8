/*
 * Request for discovery topics that names the topics already held; fromXML reads nothing.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.image.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class FetchDiscoveryTopic implements XValue {

    public String currentTopics;
    public List currrentTopicList = new ArrayList();

    @Override
    public void fromXML(XmlPullParser parser) {
    }

    @Override
    public String toXML() {
        StringBuilder sb = new StringBuilder();
        // With a null or empty list nothing is written and currentTopics is left unchanged;
        // otherwise it is rebuilt with the project StringUtils.join using ";" and sent escaped.
        if ((currrentTopicList != null) && (currrentTopicList.size() > 0)) {
            currentTopics = StringUtils.join(";", currrentTopicList);
            sb.append(String.format("<currentTopics>%s</currentTopics>", org.jivesoftware.smack.util.StringUtils.escapeForXML(currentTopics)));
        }

        return sb.toString();
    }
}
