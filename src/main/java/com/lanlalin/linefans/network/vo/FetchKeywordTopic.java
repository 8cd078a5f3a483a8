/*
 * Holds the request parameters for fetching topics by keyword and writes them as a run of XML
 * child elements with no enclosing tag; fromXML reads nothing. toXML recomputes currentTopics from
 * currrentTopicList on every call.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.image.StringUtils;
import com.lanlalin.linefans.network.FetchDirection;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * @Description 根据关键字拉取帖子
 */
public class FetchKeywordTopic implements XValue {

    public String keyword; //关键字
    public List currrentTopicList = new ArrayList();
    public String currentTopics; //可有可无
    public long minTime; //分页最小时间点
    public long maxTime; //分页最大时间点
    public FetchDirection dir; //分页方向

    @Override
    public void fromXML(XmlPullParser xmlPullParser) {

    }

    @Override
    public String toXML() {
        StringBuilder sb = new StringBuilder();
        // Only keyword goes through StringUtils.escapeForXML; the joined ids and the numbers are
        // written as they are.
        sb.append(String.format("<keyword>%s</keyword>", StringUtils.escapeForXML(keyword)));
        if (currrentTopicList != null && currrentTopicList.size() > 0) {
            currentTopics = StringUtils.join(";", currrentTopicList);
            sb.append(String.format("<currentTopics>%s</currentTopics>", currentTopics));
        }
        sb.append(String.format("<minTime>%d</minTime>", minTime));
        sb.append(String.format("<maxTime>%d</maxTime>", maxTime));
        // An unset dir is written as <dir>null</dir>.
        sb.append(String.format("<dir>%s</dir>", dir));
        return sb.toString();
    }

}
