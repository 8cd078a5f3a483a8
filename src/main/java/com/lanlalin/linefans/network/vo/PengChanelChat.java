package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.bitmap.AppState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * One chat channel between a publisher and up to two attendees, with its messages in chats.
 * Channels sort by the time of their newest message.
 */
public class PengChanelChat implements XValue, Comparable {

	public long cid;
	public String publisher = null;
	public String publisherNick = null ;
	public String attendee_0 = null;
	public String attendee_0_nick = null;
	public int attendee_0_portraitIdx = -1 ;
	public int attendee_0_portraitColorIdx = -1 ;
	public String attendee_1 = null;
	public String attendee_1_nick = null;
	public int attendee_1_portraitIdx = -1 ;
	public int attendee_1_portraitColorIdx = -1 ;
	public long topicId ;
	public String topicBg ;
	public long createTime ;

	public List chats = new ArrayList(); // PengChat

	
	
	/**
	 * The channel whose last message is newest sorts first, because diff is positive when o is
	 * later. When either side has no chats (time -1), diff is divided by 1,000,000 before
	 * narrowing to int, so a diff of 5,000,000 gives 5.
	 */
	public int compareTo(PengChanelChat o) {
		
		long time = this.getLastChatTime();
		long target = o.getLastChatTime() ;
		long diff = target - time ;
		if(time!=-1 && target!=-1){
			return (int)diff;
		}else{
			return (int)(diff/1000000);
		}
	}

	public boolean containsPengChat(long pengChatId){
		for(Iterator it = this.chats.iterator(); it.hasNext();){
			PengChat chat = (PengChat)it.next();
			if(chat.id == pengChatId){
				return true;
			}
		}
		return false ;
	}
	
	/**
	 * Stops at the closing createTime tag, so createTime must be the channel's last element. Each
	 * chat element goes to PengChat.fromXML, which reads up to its closing time tag before this
	 * loop resumes.
	 */
	@Override
	public void fromXML(XmlPullParser xpp) throws IOException,
			XmlPullParserException {

		boolean end = false;
		String curTag = null;
		while (!end) {
			int event = xpp.next();
			String tn = xpp.getName();

			switch (event) {
			case XmlPullParser.START_TAG:
				if ("chat".equals(tn)) {
					PengChat c = new PengChat();
					c.fromXML(xpp);
					chats.add(c);
				}
				curTag = tn;
				break;
			case XmlPullParser.END_TAG:
				if ("createTime".equals(tn)) {
					end = true;
				}
				break;
			case XmlPullParser.TEXT:
				// 这里处理text值
				if ("cid".equals(curTag)) {
					this.cid = Long.parseLong(xpp.getText());
				} else if ("publisher".equals(curTag)) {
					this.publisher = xpp.getText();
				} else if ("publisherNick".equals(curTag)) {
					this.publisherNick = xpp.getText();
				} else if ("attendee_0".equals(curTag)) {
					this.attendee_0 = xpp.getText();
				} else if ("attendee_0_nick".equals(curTag)) {
					this.attendee_0_nick = xpp.getText();
				} else if ("attendee_1".equals(curTag)) {
					this.attendee_1 = xpp.getText();
				} else if ("attendee_1_nick".equals(curTag)) {
					this.attendee_1_nick = xpp.getText();
				} else if ("attendee_0_portraitIdx".equals(curTag)) {
					this.attendee_0_portraitIdx = Integer.parseInt(xpp.getText());
				} else if ("attendee_0_portraitColorIdx".equals(curTag)) {
					this.attendee_0_portraitColorIdx= Integer.parseInt(xpp.getText());
				} else if ("attendee_1_portraitColorIdx".equals(curTag)) {
					this.attendee_1_portraitColorIdx = Integer.parseInt(xpp.getText());
				}else if ("attendee_1_portraitIdx".equals(curTag)) {
					this.attendee_1_portraitIdx = Integer.parseInt(xpp.getText());
				}else if("topicId".equals(curTag)){
					this.topicId = Long.parseLong(xpp.getText());
				}else if("topicBg".equals(curTag)){
					this.topicBg = xpp.getText();
				}else if("chats".equals(curTag)){
				}else if("createTime".equals(curTag)){
					this.createTime = Long.parseLong(xpp.getText());
				}
				break;
			}// end switch
		}// end while
	}

	/**
	 * Ids are returned boxed as Long, in list order.
	 */
	public Vector getAllChatIds(){
		Vector cids = new Vector();
		for(Iterator it = this.chats.iterator(); it.hasNext();){
			PengChat chat = (PengChat)it.next();
			cids.add(chat.id);
		}//end for
		return cids ;
	}
	
	public String getInfo(){
		String info = "";
		info +=("cid:"+this.cid+",");
		info +=("topicId:"+this.topicId+",");
		info +=("topicBg:"+this.topicBg+",");
		info +=("publisher:"+this.publisher+",");
		info +=("publisherNick:"+this.publisherNick+",");
		info +=("attendee_0:"+this.attendee_0+",");
		info +=("attendee_0_nick:"+this.attendee_0_nick+",");
		info +=("attendee_0_portraitIdx:"+this.attendee_0_portraitIdx+",");
		info +=("attendee_1:"+this.attendee_1+",");
		info +=("attendee_1_nick:"+this.attendee_1_nick+",");
		info +=("attendee_1_portraitIdx:"+this.attendee_1_portraitIdx+",");
		return info ;
	}
	
	// 取当前聊天中最后一条消息的时间
	public long getLastChatTime(){
		// Starting at -1 means a channel with no chats reports -1, which compareTo handles
		// separately.
		long time = -1 ;
		for(Iterator it = this.chats.iterator(); it.hasNext();){
			PengChat chat = (PengChat)it.next();
			if(chat.time > time){
				time = chat.time ;
			}//end if 
		}//end for
		return time ;
	}
	
	/**
	 * Counts only unread messages from other users. Every chat needs a non-null sender here.
	 */
	public int getUnReadCnt(){
		int cnt = 0 ;
		for(Iterator it = this.chats.iterator(); it.hasNext();){
			PengChat chat = (PengChat)it.next();
			if((!chat.hasRead) && (!chat.sender.equals(AppState.getUserName()))){ //自己的发的消息，不理
				cnt++;
			}
			
		}//end for
		return cnt ;
	}
	
	/**
	 * 未被阅读的
	 */
	public Vector getAllUnRead(){
		// Unlike getUnReadCnt, this also includes the user's own unread messages.
		Vector allUn = new Vector();
		for(Iterator it = this.chats.iterator(); it.hasNext();){
			PengChat chat = (PengChat)it.next();
			if(!chat.hasRead){
				allUn.add(chat);
			}
		}
		return allUn ;
	}
	
	@Override
	public String toXML() {
		return null;
	}

	public String getAttendee_0_nick() {
		return attendee_0_nick;
	}

	public String getAttendee_1_nick() {
		return attendee_1_nick;
	}

	public String getPublisherNick() {
		return publisherNick;
	}

	@Override
	public int compareTo(Object o) {
		return compareTo((PengChanelChat)o);
	}
}
