/*
 * Request acknowledging a received tip, written as topicId, event and time elements; fromXML reads
 * nothing.
 */
package com.lanlalin.linefans.network.vo;

import org.xmlpull.v1.XmlPullParser;

public class ConfirmReceiveTips implements XValue {

    public enum EventType {
        someone_zan_your_topic,
        someone_evaluate_your_topic,
        you_evaluate_someone_eval,
        someone_evaluate_your_eval,
        someone_zan100_your_eval
    }

    public long topicId = -1;
    public long time = -1;
    public EventType event;

    @Override
    public void fromXML(XmlPullParser parser) {
    }

    @Override
    public String toXML() {
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("<topicId>%s</topicId>", String.valueOf(topicId)));
        // An unset event is written as the text null and unset topicId or time as -1, giving
        // <topicId>-1</topicId><event>null</event><time>-1</time>.
        sb.append(String.format("<event>%s</event>", String.valueOf(event)));
        sb.append(String.format("<time>%s</time>", String.valueOf(time)));

        return sb.toString();
    }
}
