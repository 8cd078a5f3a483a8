package com.lanlalin.linefans.model;

import java.io.Serializable;

/**
 * One XMPP chat message. ChatMessageListener uses the short names (setFrom, setTime, setType) and
 * MessageRowMapper the msg* names; both pairs set the same fields. msgType 0 is received, 1 error.
 */
public class IMMessage implements Serializable {
	private static final long serialVersionUID = 1L;

	private String content;
	private String msgFrom;
	private String msgTime;
	private int msgType;

	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getMsgFrom() { return msgFrom; }
	public void setMsgFrom(String msgFrom) { this.msgFrom = msgFrom; }
	public void setFrom(String from) { this.msgFrom = from; }
	public String getMsgTime() { return msgTime; }
	public void setMsgTime(String msgTime) { this.msgTime = msgTime; }
	public void setTime(String time) { this.msgTime = time; }
	public int getMsgType() { return msgType; }
	public void setMsgType(int msgType) { this.msgType = msgType; }
	public void setType(int type) { this.msgType = type; }
}
