/*
 * Request parameters for fetching topics near a location: toXML writes the known topic ids when
 * present, then the paging window (minTime, maxTime, dir), then the coordinates and place names.
 * Nothing is parsed back, since fromXML is empty.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.image.StringUtils;
import com.lanlalin.linefans.network.FetchDirection;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class FetchNearlyTopic implements XValue {
    public double lng; //经度
    public double lat; //纬度
    public String city;
    public String province;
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
        // Skipped for a null or empty list, in which case currentTopics keeps whatever was
        // assigned but is not sent.
        if (currrentTopicList!=null && currrentTopicList.size()>0){
            currentTopics = StringUtils.join(";", currrentTopicList);
            sb.append(String.format("<currentTopics>%s</currentTopics>", currentTopics));	
        }              
        sb.append(String.format("<minTime>%d</minTime>", minTime));
        sb.append(String.format("<maxTime>%d</maxTime>", maxTime));
        sb.append(String.format("<dir>%s</dir>", dir));
        // Unset coordinates are sent as 0.0.
        sb.append(String.format("<lat>%s</lat>", String.valueOf(lat)));
        sb.append(String.format("<lng>%s</lng>", String.valueOf(lng)));
        // String.valueOf turns a null city or province into the literal text null rather than
        // omitting the element.
        sb.append(String.format("<city>%s</city>", String.valueOf(city)));
        sb.append(String.format("<province>%s</province>", String.valueOf(province)));
        return sb.toString();
    }

}
