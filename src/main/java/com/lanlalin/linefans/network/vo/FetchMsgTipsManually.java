/*
 * Builds the manual message-tips request: the ids in tipsTopicIds_split_to_list are joined with
 * ';' into tipsTopicIds and sent as one element, or nothing is sent when the list is empty.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.util.JidUtils;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 手动拉取messagetips
 */
public class FetchMsgTipsManually implements XValue {
	public String tipsTopicIds = ""; //topicid集，使用;号分割
	public List tipsTopicIds_split_to_list = new ArrayList(); // 拼接后得到tipsTopicIds
	
	@Override
	public void fromXML(XmlPullParser xmlPullParser) {

	}

	@Override
	public String toXML() {
		StringBuilder sb = new StringBuilder();
		if (tipsTopicIds_split_to_list.size() > 0) {
			tipsTopicIds = JidUtils.join(tipsTopicIds_split_to_list, ";");
		}else {
			// Setting null here discards any value assigned to tipsTopicIds directly, so only the
			// list decides what is sent.
			tipsTopicIds = null;
		}
		if (!JidUtils.isEmpty(tipsTopicIds)) {
			sb.append(String.format("<tipsTopicIds>%s</tipsTopicIds>", tipsTopicIds));
		}
		return sb.toString();
	}

}
