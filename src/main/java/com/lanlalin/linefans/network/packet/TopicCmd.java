/*
 * Turns one outgoing XValue into the child element of a Smack IQ, tagging it with the value's
 * simple class name.
 */
package com.lanlalin.linefans.network.packet;

import com.lanlalin.linefans.network.vo.XValue;

import org.jivesoftware.smack.packet.IQ;

public class TopicCmd extends IQ {

    protected XValue vo;

    /**
     *  Creates a new TopicCmd
     */
    public TopicCmd(XValue xValue) {
        vo = xValue;
    }

    @Override
    public String getChildElementXML() {
        StringBuilder buf = new StringBuilder();
        // For an AddToBlackList whose target is bob this gives <topic
        // action="AddToBlackList"><target>bob</target></topic>; vo must be non-null here, since
        // getClass is called on it.
        buf.append(String.format("<%s %s=\"%s\">", PacketDefine.TOPIC_TAG, PacketDefine.TOPIC_CMD_ACTION_TAG, vo.getClass().getSimpleName()));
        buf.append(vo.toXML());
        buf.append(String.format("</%s>", PacketDefine.TOPIC_TAG));
        return buf.toString();
    }

    public XValue getVo() {
        return vo;
    }

}
