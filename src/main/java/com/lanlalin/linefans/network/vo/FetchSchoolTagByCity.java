/*
 * Request parameters for fetching tags by city: toXML sends the city name only when
 * JidUtils.isEmpty does not reject it, then always the city code and the coordinates.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.util.JidUtils;

import org.xmlpull.v1.XmlPullParser;

/**
 * 根据城市拉取标签
 */
public class FetchSchoolTagByCity implements XValue {
	public String city = null;
	public int cityCode = 0;
	public double latitude = 0;
	public double longitude = 0;
	
	@Override
	public void fromXML(XmlPullParser xml) {
		
	}

	@Override
	public String toXML() {
		StringBuilder sb = new StringBuilder();
		if (!JidUtils.isEmpty(city)) {
			sb.append(String.format("<city>%s</city>", city));
		}
		// Defaults go out as <cityCode>0</cityCode> and latitude and longitude as 0.0.
		sb.append(String.format("<cityCode>%s</cityCode>", String.valueOf(cityCode) ));
		sb.append(String.format("<latitude>%s</latitude>", String.valueOf(latitude) ));
		sb.append(String.format("<longitude>%s</longitude>", String.valueOf(longitude) ));
		return sb.toString();
	}

}
