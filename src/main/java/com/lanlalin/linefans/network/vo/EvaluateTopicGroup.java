/*
 * Request posting a message on a topic group; topicGroupId and attachFloor are always written,
 * defaulting to -1 and 0, while msg is escaped and written only when JidUtils.isEmpty returns
 * false for it. fromXML reads nothing.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.util.JidUtils;

import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;

public class EvaluateTopicGroup implements XValue {

    public long topicGroupId = -1;
    public int attachFloor = 0;
    public String msg = null;

    @Override
    public void fromXML(XmlPullParser parser) {
    }

    @Override
    public String toXML() {
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("<topicGroupId>%s</topicGroupId>", String.valueOf(topicGroupId)));
        sb.append(String.format("<attachFloor>%s</attachFloor>", String.valueOf(attachFloor)));
        if (!JidUtils.isEmpty(msg)) {
            sb.append(String.format("<msg>%s</msg>", StringUtils.escapeForXML(msg)));
        }

        return sb.toString();
    }
}
