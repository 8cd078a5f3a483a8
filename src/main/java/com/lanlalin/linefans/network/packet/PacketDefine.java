/*
 * Holds the XML names shared by the topic packet classes: TopicCmd builds its child element from
 * TOPIC_TAG and TOPIC_CMD_ACTION_TAG, and TopicResult stops skipping input at the closing
 * TOPIC_TAG.
 */
package com.lanlalin.linefans.network.packet;

public class PacketDefine {
    public static final String TOPIC_XML_NAMESPACE = "iq:topic";
    public static final String TOPIC_TAG = "topic";
    public static final String TOPIC_CMD_ACTION_TAG = "action";    // the name of a VO
    public static final String TOPIC_COMBINED_LIST_TAG = "combine";
    public static final String TOPIC_COMBINED_ITEM_TAG = "vo";
    public static final String TOPIC_COMBINED_ITEM_ATTRIBUTE_TAG = "clz";
    public static final String TOPIC_RESULT_TAG = "return";
}
