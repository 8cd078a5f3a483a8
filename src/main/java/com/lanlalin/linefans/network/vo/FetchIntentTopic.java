/*
 * Request for topics within a time window: it optionally lists the topics already held, then
 * always writes minTime, maxTime and dir; fromXML reads nothing.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.image.StringUtils;
import com.lanlalin.linefans.network.FetchDirection;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class FetchIntentTopic implements XValue {

    public String currentTopics;
    public long minTime;
    public long maxTime;
    public FetchDirection dir;
    public List currrentTopicList = new ArrayList();

    @Override
    public void fromXML(XmlPullParser parser) {
    }

    @Override
    public String toXML() {
        StringBuilder sb = new StringBuilder();
        // The currentTopics element appears only for a non-null, non-empty list, joined with ";"
        // by the project StringUtils.join; otherwise currentTopics is not changed.
        if ((currrentTopicList != null) && (currrentTopicList.size() > 0)) {
            currentTopics = StringUtils.join(";", currrentTopicList);
            sb.append(String.format("<currentTopics>%s</currentTopics>", org.jivesoftware.smack.util.StringUtils.escapeForXML(currentTopics)));
        }
        sb.append(String.format("<minTime>%d</minTime>", minTime));
        sb.append(String.format("<maxTime>%d</maxTime>", maxTime));
        // String.valueOf writes an unset dir as the text null; minTime and maxTime default to 0.
        sb.append(String.format("<dir>%s</dir>", String.valueOf(dir)));

        return sb.toString();
    }
}
