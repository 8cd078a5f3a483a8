/*
 * Holds a located topic for display as a mutable copy of a network TopicItem. It converts back to
 * that record, copies from another instance in place, shortens a '#'-separated place description
 * and formats relative publish time. compareTo orders by publish time with the newest first.
 * equals and hashCode use one shared subset of fields, so instances behave consistently in
 * hash-based collections.
 */
package com.lanlalin.linefans.ui.model;

import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.image.StringUtils;
import com.lanlalin.linefans.network.vo.TopicItem;

public class LocatedTopicItem implements Comparable {

	public long id;
	public boolean systemTopic;
	public String publisher;
	public int cmdCnt;
	public int zanCnt;
	public String content;
	public long publishTime;
	public double longitude;
	public double latitude;
	public String placeDesc;
	public int typeFaceId;
	public String bg;
	public boolean myCmdDone;
	public boolean myZanDone;
	public String publisherNick;
	public String schoolTag = null;
	public int schoolTagColor = -1;
	public int sexTag = 0;

	public LocatedTopicItem(TopicItem topicItem) {
		this.id = topicItem.id;
		this.systemTopic = topicItem.isSystemTopic();
		this.publisher = topicItem.publisher;
		this.cmdCnt = topicItem.cmdCnt;
		this.zanCnt = topicItem.zanCnt;
		this.content = topicItem.getContent();
		this.publishTime = topicItem.publishTime;
		this.longitude = topicItem.longitude;
		this.latitude = topicItem.latitude;
		this.placeDesc = topicItem.placeDesc;
		this.typeFaceId = topicItem.typeFaceId;
		this.bg = topicItem.bg;
		this.myCmdDone = topicItem.myCmdDone;
		this.myZanDone = topicItem.myZanDone;
		this.publisherNick = topicItem.publisherNick;
		this.schoolTag = topicItem.schoolTag;
		this.schoolTagColor = topicItem.schoolTagColor;
		this.sexTag = topicItem.sexTag;
	}

	/**
	 * Returns a new TopicItem built from the current field values, so later edits to this item do
	 * not change the returned record's fields.
	 */
	public TopicItem toTopicItem() {
		TopicItem topicItem = new TopicItem();
		topicItem.id = this.id;
		topicItem.publisher = this.publisher;
		topicItem.cmdCnt = this.cmdCnt;
		topicItem.zanCnt = this.zanCnt;
		topicItem.content = this.content;
		topicItem.publishTime = this.publishTime;
		topicItem.longitude = this.longitude;
		topicItem.latitude = this.latitude;
		topicItem.placeDesc = this.placeDesc;
		topicItem.typeFaceId = this.typeFaceId;
		topicItem.bg = this.bg;
		topicItem.myCmdDone = this.myCmdDone;
		topicItem.myZanDone = this.myZanDone;
		topicItem.publisherNick = this.publisherNick;
		topicItem.schoolTag = this.schoolTag;
		topicItem.schoolTagColor = this.schoolTagColor;
		topicItem.sexTag = this.sexTag;
		return topicItem;
	}

	// placeDesc holds two '#'-separated parts; levelCode picks the first, the second or both
	public String getShortPlace(int levelCode, int maxlen) {
		String desc = "";
		if (StringUtils.isEmpty(placeDesc)) {
			return "";
		}
		// The fallback string and a description without '#' come back whole, skipping the length
		// cut below.
		if (placeDesc.equals("火星") || placeDesc.indexOf("#") == -1) {
			return placeDesc;
		}
		String[] fields = placeDesc.split("#");
		// split drops trailing empty parts, so 'a#b#' still counts as two fields. 'a#b#c' and a
		// lone '#' both fall through to the fallback.
		if (fields.length == 2) {
			switch (levelCode) {
			case 0:
				desc = fields[0];
				break;
			case 1:
				desc = fields[1];
				break;
			case 2:
				desc = fields[0] + fields[1];
				break;
			// An unknown levelCode also yields the fallback, which still passes through
			// truncation.
			default:
				desc = "火星";
				break;
			}
		} else {
			return "火星";
		}

		char[] chars = desc.toCharArray();
		StringBuilder sb = new StringBuilder();
		boolean giveup = false;
		int len = 0;
		// Anything longer than maxlen is cut to 5 characters plus '...', whatever maxlen was. With
		// maxlen 8, a 10-character name gives 5 characters and '...', while an 8-character name is
		// kept whole.
		if (chars.length > maxlen) {
			maxlen = 5;
			giveup = true;
		}
		for (char ch : chars) {
			if (len < maxlen) {
				sb.append(ch);
				len++;
			} else {
				break;
			}
		}
		if (giveup) {
			sb.append("...");
		}
		return sb.toString();
	}

	public void copyFrom(LocatedTopicItem other) {
		this.id = other.id;
		this.systemTopic = other.systemTopic;
		this.publisher = other.publisher;
		this.cmdCnt = other.cmdCnt;
		this.zanCnt = other.zanCnt;
		this.content = other.content;
		this.publishTime = other.publishTime;
		this.longitude = other.longitude;
		this.latitude = other.latitude;
		this.placeDesc = other.placeDesc;
		this.typeFaceId = other.typeFaceId;
		this.bg = other.bg;
		this.myCmdDone = other.myCmdDone;
		this.myZanDone = other.myZanDone;
		this.publisherNick = other.publisherNick;
		this.schoolTag = other.schoolTag;
		this.schoolTagColor = other.schoolTagColor;
		this.sexTag = other.sexTag;
	}

	/**
	 * Positive when other was published later. The millisecond gap is truncated toward zero to
	 * whole seconds.
	 */
	public int timeDiffSeconds(LocatedTopicItem other) {
		return (int) ((other.publishTime - this.publishTime) / 1000);
	}

	public String formatTimeAgo() {
		String res;
		// Same minute-based tiers as the other display models, measured from publishTime: 30
		// minutes reads as minutes and 150 minutes as 2 hours.
		long v = (System.currentTimeMillis() - this.publishTime) / 60000;
		if (v < 5) { // < 5 min
			res = "刚刚";
		} else if (v < 60) { // < 60 mins
			res = String.format("%d分钟前", v);
		} else {
			v = v / 60;
			if (v < 24) { // < 24 hours
				res = String.format("%d小时前", v);
			} else {
				v = v / 24;
				if (v < 30) {
					res = String.format("%d天前", v);
				} else {
					v = v / 30;
					if (v < 12) {
						res = String.format("%d月前", v);
					} else {
						res = "很久之前";
					}
				}
			}
		}
		return res;
	}

	public String getPlaceLabel() {
		return AppState.stripHash(placeDesc);
	}

	@Override
	public int compareTo(Object another) {
		LocatedTopicItem anObj = (LocatedTopicItem) another;
		return (int) ((anObj.publishTime - publishTime) / 1000);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		LocatedTopicItem other = (LocatedTopicItem) obj;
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
		// doubleToLongBits makes NaN equal to NaN and makes 0.0 differ from -0.0, unlike ==.
		if (Double.doubleToLongBits(latitude) != Double
				.doubleToLongBits(other.latitude))
			return false;
		if (Double.doubleToLongBits(longitude) != Double
				.doubleToLongBits(other.longitude))
			return false;
		if (myCmdDone != other.myCmdDone)
			return false;
		if (myZanDone != other.myZanDone)
			return false;
		if (placeDesc == null) {
			if (other.placeDesc != null)
				return false;
		} else if (!placeDesc.equals(other.placeDesc))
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
		// Mixes exactly the fields equals compares, so equal items get equal hashes. 1231 and 1237
		// are the values Boolean.hashCode uses, and doubleToLongBits matches how equals treats
		// coordinates.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((bg == null) ? 0 : bg.hashCode());
		result = prime * result + cmdCnt;
		result = prime * result + ((content == null) ? 0 : content.hashCode());
		result = prime * result + (int) (id ^ (id >>> 32));
		result = prime * result + (systemTopic ? 1231 : 1237);
		long temp;
		temp = Double.doubleToLongBits(latitude);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(longitude);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + (myCmdDone ? 1231 : 1237);
		result = prime * result + (myZanDone ? 1231 : 1237);
		result = prime * result
				+ ((placeDesc == null) ? 0 : placeDesc.hashCode());
		result = prime * result + (int) (publishTime ^ (publishTime >>> 32));
		result = prime * result
				+ ((publisher == null) ? 0 : publisher.hashCode());
		result = prime * result + typeFaceId;
		result = prime * result + zanCnt;
		return result;
	}

}
