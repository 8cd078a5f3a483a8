/*
 * Request parameters for fetching specially followed topics: toXML sends the known topic ids when
 * the list is non-empty, then the paging window and the direction.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.image.StringUtils;
import com.lanlalin.linefans.network.FetchDirection;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * @Description 拉取特别关注贴
 */
public class FetchSpeciallyTopic implements XValue {

    public List currrentTopicList = new ArrayList();
    /**
     * A value assigned here directly is never sent; toXML overwrites it from the list or omits the
     * element.
     */
    public String currentTopics;
    
    public long minTime; //分页最小时间点
    public long maxTime; //分页最大时间点
    
    public FetchDirection dir; //分页方向
    
    public int id; // not sent in toXML
    @Override
    public void fromXML(XmlPullParser xmlPullParser) {

    }

    @Override
    public String toXML() {
        StringBuilder sb = new StringBuilder();
        if (currrentTopicList!=null && currrentTopicList.size()>0){
            currentTopics = StringUtils.join(";", currrentTopicList);
            sb.append(String.format("<currentTopics>%s</currentTopics>", currentTopics));	
        }              
        // Unset bounds go out as 0 and an unset dir as the text null.
        sb.append(String.format("<minTime>%d</minTime>", minTime));
        sb.append(String.format("<maxTime>%d</maxTime>", maxTime));
        sb.append(String.format("<dir>%s</dir>", dir));
        return sb.toString();
    }

}
