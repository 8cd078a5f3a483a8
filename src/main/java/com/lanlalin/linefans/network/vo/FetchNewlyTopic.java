/*
 * Request parameters for fetching the newest topics in pages: toXML sends the known topic ids when
 * the list is non-empty, then the minTime/maxTime window and the direction.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.image.StringUtils;
import com.lanlalin.linefans.network.FetchDirection;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class FetchNewlyTopic implements XValue {
    public enum SexFilter {
        all, //所有帖子
        boy, //仅男
        girl //仅女
    }
	
    public List currrentTopicList = new ArrayList();
    public String currentTopics; //可有可无
    
    /**
     * Both bounds are always sent; an unset value goes out as 0.
     */
    public long minTime; //分页最小时间点
    public long maxTime; //分页最大时间点
    
    public FetchDirection dir; //分页方向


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
        sb.append(String.format("<minTime>%d</minTime>", minTime));
        sb.append(String.format("<maxTime>%d</maxTime>", maxTime));
        // dir is printed by its enum name through %s; an unset dir yields <dir>null</dir>.
        sb.append(String.format("<dir>%s</dir>", dir));
        return sb.toString();
    }

}
