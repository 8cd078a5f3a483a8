/*
 * Parameterless request for the topic group list: toXML always yields an empty string and fromXML
 * reads nothing.
 */
package com.lanlalin.linefans.network.vo;

import org.xmlpull.v1.XmlPullParser;

/**
 * 拉取晒夺组列表
 */
public class FetchTopicGroupList implements XValue {

    @Override
    public void fromXML(XmlPullParser xmlPullParser) {

    }

    @Override
    public String toXML() {
        StringBuilder sb = new StringBuilder();
        return sb.toString();
    }

}
