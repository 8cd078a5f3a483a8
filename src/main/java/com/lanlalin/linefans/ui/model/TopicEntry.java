/*
 * Holds a topic as a mutable copy of a network TopicItem, with conversion back, in-place copying
 * and a compact like count. Its comparison is measured from this entry's own time, so sorting puts
 * the oldest entries first. equals and hashCode share one set of fields.
 */
package com.lanlalin.linefans.ui.model;

import com.lanlalin.linefans.network.vo.TopicItem;

import java.text.DecimalFormat;

public class TopicEntry implements Comparable {

	public long id;
	public boolean systemTopic;
	public String publisher;
	public int cmdCnt;
	public int zanCnt;
	public String content;
	public long publishTime;
	public int typeFaceId;
	public String bg;
	public boolean myCmdDone;
	public boolean myZanDone;
	public String schoolTag = null;
	public int schoolTagColor = -1;
	public int sexTag = 0;

	/**
	 * Copies the network record one field to one field. content and systemTopic come through
	 * accessor methods, while the other fields are read directly.
	 */
	public TopicEntry(TopicItem topicItem) {
		this.id = topicItem.id;
		this.systemTopic = topicItem.isSystemTopic();
		this.publisher = topicItem.publisher;
		this.cmdCnt = topicItem.cmdCnt;
		this.zanCnt = topicItem.zanCnt;
		this.content = topicItem.getContent();
		this.publishTime = topicItem.publishTime;
		this.typeFaceId = topicItem.typeFaceId;
		this.bg = topicItem.bg;
		this.myCmdDone = topicItem.myCmdDone;
		this.myZanDone = topicItem.myZanDone;
		this.schoolTag = topicItem.schoolTag;
		this.schoolTagColor = topicItem.schoolTagColor;
		this.sexTag = topicItem.sexTag;
	}

	/**
	 * Returns a new TopicItem built from the current field values and leaves this entry unchanged.
	 */
	public TopicItem toTopicItem() {
		TopicItem topicItem = new TopicItem();
		topicItem.id = this.id;
		topicItem.publisher = this.publisher;
		topicItem.cmdCnt = this.cmdCnt;
		topicItem.zanCnt = this.zanCnt;
		topicItem.content = this.content;
		topicItem.publishTime = this.publishTime;
		topicItem.typeFaceId = this.typeFaceId;
		topicItem.schoolTag = this.schoolTag;
		topicItem.schoolTagColor = this.schoolTagColor;
		topicItem.bg = this.bg;
		topicItem.myCmdDone = this.myCmdDone;
		topicItem.myZanDone = this.myZanDone;
		topicItem.sexTag = this.sexTag;
		return topicItem;
	}

	/**
	 * Overwrites all fields with other's values, so an existing entry can be refreshed in place.
	 */
	public void copyFrom(TopicEntry other) {
		this.id = other.id;
		this.systemTopic = other.systemTopic;
		this.publisher = other.publisher;
		this.cmdCnt = other.cmdCnt;
		this.zanCnt = other.zanCnt;
		this.content = other.content;
		this.publishTime = other.publishTime;
		this.typeFaceId = other.typeFaceId;
		this.bg = other.bg;
		this.myCmdDone = other.myCmdDone;
		this.myZanDone = other.myZanDone;
		this.schoolTag = other.schoolTag;
		this.schoolTagColor = other.schoolTagColor;
		this.sexTag = other.sexTag;
	}

	/**
	 * Positive when this entry is the later one, the reverse sign of the other topic models'
	 * method. For example, this at 10000 ms and other at 4500 ms gives 5.
	 */
	public int timeDiffSeconds(TopicEntry other) {
		return (int) ((this.publishTime - other.publishTime) / 1000);
	}

	public String formatZanCount() {
		String res = "" + zanCnt;
		// Same tiers as the other models: 999 stays 999, 2500 gives 2.5k, 55000 gives 5.5w and
		// 123456 gives 12w.
		if(zanCnt > 1000) {
			if(zanCnt > 10000) {
				if(zanCnt > 100000) {
					res = (zanCnt / 10000) + "w";
				} else {
					DecimalFormat df = new DecimalFormat("##0.0");
					float tmp = (zanCnt) / 10000.0f;
					String fmt = df.format(tmp);
					res = fmt + "w";
				}
			} else {
				DecimalFormat df = new DecimalFormat("##0.0");
				float tmp = (zanCnt) / 1000.0f;
				String fmt = df.format(tmp);
				res = fmt + "k";
			}
		}
		return res;
	}

	@Override
	public int compareTo(Object another) {
		return timeDiffSeconds((TopicEntry) another);
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TopicEntry other = (TopicEntry) obj;
		if (bg == null) {
			if (other.bg != null)
				return false;
		} else if (!bg.equals(other.bg))
			return false;
		if (cmdCnt != other.cmdCnt)
			return false;
		if (content == null) {
			if (other.content != null)
				return false;
		} else if (!content.equals(other.content))
			return false;
		if (id != other.id)
			return false;
		if (systemTopic != other.systemTopic)
			return false;
		if (myCmdDone != other.myCmdDone)
			return false;
		if (myZanDone != other.myZanDone)
			return false;
		if (publishTime != other.publishTime)
			return false;
		if (publisher == null) {
			if (other.publisher != null)
				return false;
		} else if (!publisher.equals(other.publisher))
			return false;
		if (typeFaceId != other.typeFaceId)
			return false;
		if (zanCnt != other.zanCnt)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Uses exactly the fields equals checks, so equal entries hash alike.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((bg == null) ? 0 : bg.hashCode());
		result = prime * result + cmdCnt;
		result = prime * result + ((content == null) ? 0 : content.hashCode());
		result = prime * result + (int) (id ^ (id >>> 32));
		result = prime * result + (systemTopic ? 1231 : 1237);
		result = prime * result + (myCmdDone ? 1231 : 1237);
		result = prime * result + (myZanDone ? 1231 : 1237);
		result = prime * result + (int) (publishTime ^ (publishTime >>> 32));
		result = prime * result
				+ ((publisher == null) ? 0 : publisher.hashCode());
		result = prime * result + typeFaceId;
		result = prime * result + zanCnt;
		return result;
	}
	
}
