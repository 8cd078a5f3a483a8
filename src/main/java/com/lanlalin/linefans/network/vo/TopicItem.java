/*
 * Models one topic and fills it from the flat child elements of an item element. Each text event
 * is stored in the field named by the last start tag, parsed as a number, boolean or string.
 * Parsing ends at the closing myZanDone tag, so a field placed after it within the item is not
 * read here but by the enclosing parser's loop. The chanelTag bits drive the is...Topic checks,
 * and equals and hashCode use the same fifteen fields, so the two stay consistent with each other.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.image.StringUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TopicItem implements XValue {
	/** 主题ID */
	public long id;
	/** 主题发布者 */
	public String publisher;
	/** 主题发布者昵称 */
	public String publisherNick;
	/** 主题发布者标签(发布者性别) */
	public int sexTag;
	/** 主题发布者个性化标签(发布者标签所属学校) */
	public String schoolTag;
	/** 主题发布者个性化标签颜色 */
	public int schoolTagColor;
	/**
	 * 二进制位标志
	 */
	@Deprecated
	public short chanelTag;
	/**
	 * Flags are tested by masking, and a topic matches a flag only when every bit of that flag is
	 * set in chanelTag. 0x0001, 0x0010 and 0x0100 are the single bits 0, 4 and 8, while 0x1001
	 * combines bit 12 with bit 0.
	 */
	public static final short chanelTag_newly = 0x0000;
	public static final short chanelTag_discovery = 0x0001;
	public static final short chanelTag_nearly = 0x0010;
	public static final short chanelTag_friend = 0x0100; // 好友
	public static final short chanelTag_sys = 0x1001;
	/** 与当前登录用户的关系，没有就为-1 */
	public byte friendLevel;
	
	/** 总下裁次数 */
	public int cmdCnt;
	/** 总点赞次数 */
	public int zanCnt;
	/** 当前登录用户是否已经下裁过 */
	public boolean myCmdDone;
	/** 当前登录用户是否已经点赞过 */
	public boolean myZanDone;
	/** 主题对应的表情ID */
	public int typeFaceId;
	/** 主题内容 */
	public String content;
	/** 主题创建时间 */
	public long publishTime;
	/** 主题发布地经度 */
	public double longitude;
	/** 主题发布地纬度 */
	public double latitude;
	/** 主题背景 */
	public String bg;
	/** 地点描述 */
	public String placeDesc;

	
	/**
	 * Sets the defaults kept when elements are missing: friendLevel -1 for no relation,
	 * schoolTagColor -1, an empty schoolTag and sexTag 0.
	 */
	public TopicItem() {
		super();
		schoolTagColor = -1;
		schoolTag = "";//无院系采用空的标签值
		sexTag = 0;
		friendLevel = -1;
	}

	@Override
	public void fromXML(XmlPullParser xmlParser) throws IOException,
			XmlPullParserException {
		boolean isEnd = false;
		String tagName = null;
		// 最近一个开始标签的名称，TEXT事件时getName()为空
		String currentTag = null;

		while (!isEnd) {
			int type = xmlParser.next();
			tagName = xmlParser.getName();
			switch (type) {
			case XmlPullParser.END_TAG:
				// Only this tag ends the loop, leaving the parser on </myZanDone>; the enclosing
				// TopicList, TopicSyncData or TopicGroupInfo loop then resumes from that point.
				if ("myZanDone".equals(tagName)) isEnd = true;
				break;

			case XmlPullParser.START_TAG:
				// currentTag is not reset at end tags, so text after a closing tag is parsed as
				// that element's value; for example whitespace after </id> would reach
				// Long.parseLong and throw NumberFormatException.
				currentTag = tagName;
				break;

			case XmlPullParser.TEXT:
				// Malformed numeric text throws NumberFormatException and ends the parse.
				// Boolean.parseBoolean never throws and gives false for anything but a
				// case-insensitive "true".
				if ("id".equals(currentTag)) this.id = Long.parseLong(xmlParser.getText());
				else if ("cmdCnt".equals(currentTag)) this.cmdCnt = Integer.parseInt(xmlParser.getText());
				else if ("zanCnt".equals(currentTag)) this.zanCnt = Integer.parseInt(xmlParser.getText());
				else if ("content".equals(currentTag)) this.content = xmlParser.getText();
				else if ("chanelTag".equals(currentTag)) this.chanelTag = Short.parseShort(xmlParser.getText());
				else if ("publisher".equals(currentTag)) this.publisher = xmlParser.getText();
				else if ("publisherNick".equals(currentTag)) this.publisherNick = xmlParser.getText();
				else if ("longitude".equals(currentTag)) this.longitude = Double.valueOf(xmlParser.getText());
				else if ("latitude".equals(currentTag)) this.latitude = Double.valueOf(xmlParser.getText());
				else if ("placeDesc".equals(currentTag)) this.placeDesc = xmlParser.getText();
				else if ("publishTime".equals(currentTag)) this.publishTime = Long.valueOf(xmlParser.getText());
				else if ("typeFaceId".equals(currentTag)) this.typeFaceId = Integer.parseInt(xmlParser.getText());
				else if ("schoolTag".equals(currentTag)) this.schoolTag = xmlParser.getText();
				else if ("schoolTagColor".equals(currentTag)) this.schoolTagColor = Integer.parseInt(xmlParser.getText());
				else if ("sexTag".equals(currentTag)) this.sexTag = Integer.parseInt(xmlParser.getText());
				else if ("bg".equals(currentTag)) this.bg = xmlParser.getText();
				else if ("myCmdDone".equals(currentTag)) this.myCmdDone = Boolean.parseBoolean(xmlParser.getText());
				else if ("myZanDone".equals(currentTag)) this.myZanDone = Boolean.parseBoolean(xmlParser.getText());
				else if ("friendLevel".equals(currentTag)) this.friendLevel = Byte.parseByte(xmlParser.getText());
				break;
			}
		}
	}

	/**
	 * Returns the stored text passed through StringUtils.decode, whereas getOriginalContent
	 * returns it exactly as parsed or set.
	 */
	public String getContent() {
	    return StringUtils.decode(this.content);
	}
	public String getOriginalContent() 	 {
        return this.content;
    }
	
	/**
	 * The value is stored as given, and decoding happens only when getContent reads it.
	 */
	public void setContent(String value) {
	    this.content = value;
	}

	public int getSexTag() {
		return sexTag;
	}
	@Override
	public String toXML() {
		return null;
	}

	/**
	 * Combines the same fifteen fields that equals compares, so equal items always hash alike.
	 * sexTag, schoolTag, schoolTagColor and chanelTag are left out of both methods.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((bg == null) ? 0 : bg.hashCode());
		result = prime * result + cmdCnt;
		result = prime * result + ((content == null) ? 0 : content.hashCode());
		result = prime * result + friendLevel;
		result = prime * result + (int) (id ^ (id >>> 32));
		long temp;
		// Each double is hashed by its bit pattern with the high and low 32 bits folded together,
		// which matches the doubleToLongBits comparison in equals.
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
		result = prime * result
				+ ((publisherNick == null) ? 0 : publisherNick.hashCode());
		result = prime * result + typeFaceId;
		result = prime * result + zanCnt;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requiring the same runtime class means an instance of a subclass never equals a plain
		// TopicItem.
		if (getClass() != obj.getClass())
			return false;
		TopicItem other = (TopicItem) obj;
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
		if (friendLevel != other.friendLevel)
			return false;
		if (id != other.id)
			return false;
		// Comparing bit patterns makes NaN equal to NaN but 0.0 unequal to -0.0.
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
		if (publisherNick == null) {
			if (other.publisherNick != null)
				return false;
		} else if (!publisherNick.equals(other.publisherNick))
			return false;
		if (typeFaceId != other.typeFaceId)
			return false;
		if (zanCnt != other.zanCnt)
			return false;
		return true;
	}

	/**主题是否是发现的*/
	public boolean isDiscoveryTopic(){
		boolean result = false;
		// For example, chanelTag 0x0011 sets bits 0 and 4, so this check and isNearylyTopic return
		// true while isFriendTopic returns false.
		result = (chanelTag & chanelTag_discovery) == chanelTag_discovery;
		return  result;
	}
	/**主题是否是周边的*/
	public boolean isNearylyTopic(){
		boolean result = false;
		result = (chanelTag & chanelTag_nearly) == chanelTag_nearly;
		return  result;
	}
	/**主题是否是好友的*/
	public boolean isFriendTopic(){
		boolean result = false;
		result = (chanelTag & chanelTag_friend) == chanelTag_friend;
		return  result;
	}
	
	/**主题是否是系统数据的*/
	public boolean isSystemTopic(){
		boolean result = false;
		// Both bits of 0x1001 are required. A tag of 0x1001 therefore also makes isDiscoveryTopic
		// true, while 0x1000 alone matches neither check.
		result = (chanelTag & chanelTag_sys) == chanelTag_sys;
		return  result;
	}
}
