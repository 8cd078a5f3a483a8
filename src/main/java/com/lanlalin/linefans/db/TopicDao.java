/*
 * Maps rows of the main database tables to and from TopicItem, PengChat, PengChanelChat, MsgTips
 * and PushCommand objects through static methods. Every call goes through
 * MainDbHelper.getInstance, so MainDbHelper.init must already have run, and all calls share that
 * helper's cached handle. Writes bind values positionally against tables that have no column
 * lists, so each argument array must follow the column order in MainDbHelper.createTables. Readers
 * take a raw SQL fragment from the caller, append it to a select, build one object per row and
 * close the cursor before returning the list.
 */
package com.lanlalin.linefans.db;

import android.database.Cursor;

import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.image.StringUtils;
import com.lanlalin.linefans.network.vo.MsgTips;
import com.lanlalin.linefans.network.vo.PengChanelChat;
import com.lanlalin.linefans.network.vo.PengChat;
import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.model.PushCommand;

import java.util.ArrayList;
import java.util.List;

public class TopicDao {

	/**
	 * Table name that MainDbHelper also uses when clearing and dropping tables.
	 */
	public static final String TOPIC = "topic";

	/**
	 * Returns a raw List of MsgTips, one per row, in no set order; the cate column is not read
	 * back.
	 */
	public static List getAllMsgTips() {
		Cursor cursor = MainDbHelper.getInstance().query("select * from msgtips");
		List msgtips = new ArrayList();
		while (cursor.moveToNext()) {
			MsgTips mt = new MsgTips();
			mt.topicId = cursor.getLong(cursor.getColumnIndex("topicId"));
			// valueOf throws IllegalArgumentException if the stored text is not the name of an
			// EventType constant.
			mt.event = MsgTips.EventType.valueOf(cursor.getString(cursor.getColumnIndex("event")));
			mt.time = cursor.getLong(cursor.getColumnIndex("time"));
			mt.topicBg = cursor.getString(cursor.getColumnIndex("topicBg"));
			mt.someone = cursor.getString(cursor.getColumnIndex("someone"));
			mt.contentOfEval = cursor.getString(cursor.getColumnIndex("contentOfEval"));
			// Narrowed to byte to match the tinyint column.
			mt.clntStatus = (byte) cursor.getInt(cursor.getColumnIndex("clntStatus"));
			msgtips.add(mt);
		}
		cursor.close();
		return msgtips;
	}

	public static void deleteChatsByChanel(long cid) {
		// Removes the channel row, then all chat rows with the same cid; concatenating a long
		// yields only digits.
		MainDbHelper.getInstance().execSql("delete from topicchatchanel where cid=" + cid);
		MainDbHelper.getInstance().getWritableDatabase().execSQL("delete from topicchat where cid=?", new Object[] { cid });
	}

	public static void savePushCommand(PushCommand cmd) {
		if (cmd != null) {
			// Plain insert, not replace: clickTime is the primary key, so saving a second command
			// with the same getId makes execSQL throw.
			String sql = String.format("insert into %s values(?,?)", "topicpushcmd");
			Logger.logFormat("保存推送指令 %s", sql);
			MainDbHelper.getInstance().getWritableDatabase().execSQL(sql, new Object[] { cmd.getId(), StringUtils.encode(cmd.getData()) });
		}
	}

	public static void saveMsgTips(MsgTips mt) {
		if (mt != null) {
			// replace is keyed on (topicId, cate), so a new tip for the same topic and category
			// overwrites the old row.
			String sql = String.format("replace into %s values(?,?,?,?,?,?,?,?)", "msgtips");
			// String.valueOf turns null into the text "null", which NOT NULL columns accept;
			// contentOfEval may be NULL, so it is passed as it is.
			MainDbHelper.getInstance().getWritableDatabase().execSQL(sql, new Object[] { mt.topicId, mt.getCategory(), String.valueOf(mt.event), mt.time,
					String.valueOf(mt.topicBg), String.valueOf(mt.someone), mt.contentOfEval, mt.clntStatus });
			Logger.logFormat("保存消息动态提示 %s", sql);
		}
	}

	public static void saveChanelChat(PengChanelChat ch) {
		if (ch != null) {
			// Fourteen placeholders, one per topicchatchanel column in creation order; replace
			// overwrites the row with the same cid.
			String sql = String.format("replace into %s values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)", "topicchatchanel");
			Logger.logFormat("保存聊天频道 %s", sql);
			MainDbHelper.getInstance().getWritableDatabase().execSQL(sql, new Object[] { ch.cid, ch.topicId, String.valueOf(ch.topicBg),
					String.valueOf(ch.publisher), String.valueOf(ch.publisherNick), String.valueOf(ch.attendee_0), String.valueOf(ch.attendee_0_nick),
					ch.attendee_0_portraitIdx, ch.attendee_0_portraitColorIdx, String.valueOf(ch.attendee_1), String.valueOf(ch.attendee_1_nick),
					ch.attendee_1_portraitIdx, ch.attendee_1_portraitColorIdx, ch.createTime });
		}
	}

	public static void saveChat(PengChat chat) {
		if (chat != null) {
			// replace is keyed on id. The content column receives getOriginalContent, and getChats
			// hands the stored text back through setContent.
			String sql = String.format("replace into %s values(?,?,?,?,?,?,?,?,?,?)", "topicchat");
			Logger.logFormat("保存聊天信息 %s", sql);
			// hasRead is stored as 1 or 0 because the column is tinyint.
			MainDbHelper.getInstance().getWritableDatabase().execSQL(sql, new Object[] { chat.id, chat.cid, String.valueOf(chat.getOriginalContent()),
					String.valueOf(chat.sender), chat.senderVipLevel, chat.time, chat.relativeEvalFloor, chat.bubbleId, chat.voiceleng, chat.hasRead ? 1 : 0 });
		}
	}

	/**
	 * 保存话题
	 * 
	 */
	public static void saveTopic(TopicItem topic) {
		if (topic != null) {
			// Eighteen placeholders in topic column order; replace overwrites an existing topic
			// with the same id.
			String sql = String.format("replace into %s values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", TOPIC);
			// The two booleans become 1 or 0; getTopics reads any value above 0 as true.
			MainDbHelper.getInstance().getWritableDatabase().execSQL(sql, new Object[] { topic.id, topic.chanelTag, String.valueOf(topic.publisher),
					String.valueOf(topic.publisherNick), topic.cmdCnt, topic.zanCnt, String.valueOf(topic.getOriginalContent()), topic.longitude, topic.latitude,
					String.valueOf(topic.placeDesc), topic.publishTime, String.valueOf(topic.schoolTag), topic.schoolTagColor, topic.typeFaceId,
					String.valueOf(topic.bg), topic.myCmdDone ? 1 : 0, topic.myZanDone ? 1 : 0, topic.friendLevel });
		}
	}

	public static void deletePayment(String tradeID) {
		// Ids that StringUtils.isEmpty reports as empty are skipped, and no statement runs.
		if (!StringUtils.isEmpty(tradeID)) {
			String sql = "delete from topicpayment where tradeID=?";
			MainDbHelper.getInstance().getWritableDatabase().execSQL(sql, new Object[] { tradeID });
		}
	}

	public static void saveProperty(String key, String value) {
		String sql = "replace into property values(?,?)";
		// replace is keyed on key, so saving twice keeps only the latest value; a null key or
		// value is stored as the text "null".
		MainDbHelper.getInstance().getWritableDatabase().execSQL(sql, new Object[] { String.valueOf(key), String.valueOf(value) });
	}

	public static String getProperty(String key) {
		String sql = "select value from property where key = ?";
		// key is the primary key, so at most one row comes back; when there is no row, the result
		// stays null.
		Cursor c = MainDbHelper.getInstance().rawQuery(sql, new String[] { String.valueOf(key) });
		String value = null;
		if (c.moveToNext()) {
			value = c.getString(c.getColumnIndex("value"));
		}
		c.close();
		return value;
	}

	public static void clearChatData() {
		// Clears both chat tables and leaves topics, tips, payments and properties.
		MainDbHelper.getInstance().execSql("delete from topicchatchanel");
		MainDbHelper.getInstance().execSql("delete from topicchat");
	}

	/**
	 * （消息动态提示）更新客户端的状态
	 * 
	 * @param mt
	 */
	public static void updateMsgTipsStatus(MsgTips mt) {
		// Matches on topicId and event but not on cate, so it updates every category row for that
		// topic with that event; mt and its event must be non-null.
		String sql = "update msgtips set clntStatus=? where topicId=? and event=?";
		Logger.logFormat("UpdateMsgTipsClntStatusSQL : %s", sql);
		MainDbHelper.getInstance().getWritableDatabase().execSQL(sql, new Object[] { mt.clntStatus, mt.topicId, mt.event.toString() });
	}

	public static List getChats(String condition) {
		// condition is spliced in raw before the ordering. For example, "where cid=7" gives select
		// * from topicchat where cid=7 order by time asc. An empty string returns all chats,
		// oldest first, and a fragment with its own ORDER BY would break the statement.
		String sql = String.format("select * from topicchat %s order by time asc", condition);
		Logger.logFormat("加载聊天信息 sql: %s", sql);
		Cursor cursor = MainDbHelper.getInstance().query(sql);
		List chats = new ArrayList();
		while (cursor.moveToNext()) {
			PengChat chat = new PengChat();
			chat.id = cursor.getLong(cursor.getColumnIndex("id"));
			chat.cid = cursor.getLong(cursor.getColumnIndex("cid"));
			chat.setContent(cursor.getString(cursor.getColumnIndex("content")));
			chat.sender = cursor.getString(cursor.getColumnIndex("sender"));
			chat.senderVipLevel = cursor.getInt(cursor.getColumnIndex("senderVipLevel"));
			chat.time = cursor.getLong(cursor.getColumnIndex("time"));
			chat.relativeEvalFloor = cursor.getInt(cursor.getColumnIndex("relativeEvalFloor"));
			chat.bubbleId = cursor.getInt(cursor.getColumnIndex("bubbleId"));
			chat.voiceleng = cursor.getInt(cursor.getColumnIndex("voiceleng"));
			// Any value above 0 counts as read.
			chat.hasRead = cursor.getInt(cursor.getColumnIndex("hasRead")) > 0;
			chats.add(chat);
		}
		cursor.close();
		return chats;
	}

	public static void deleteMsgTips(MsgTips mt) {
		// Uses the same topicId and event match as updateMsgTipsStatus, so rows in every category
		// with that event are removed.
		String sql = "delete from msgtips where topicId=? and event=?";
		Logger.logFormat("delMsgTips %s", sql);
		MainDbHelper.getInstance().getWritableDatabase().execSQL(sql, new Object[] { mt.topicId, mt.event.toString() });
	}

	public static List getChanels(String condition) {
		// condition is appended raw and no order is applied; pass an empty string to get every
		// channel.
		String sql = String.format("select * from topicchatchanel %s", condition);
		Cursor cursor = MainDbHelper.getInstance().query(sql);
		List chanels = new ArrayList();
		while (cursor.moveToNext()) {
			PengChanelChat chat = new PengChanelChat();
			chat.cid = cursor.getLong(cursor.getColumnIndex("cid"));
			chat.topicId = cursor.getLong(cursor.getColumnIndex("topicId"));
			chat.topicBg = cursor.getString(cursor.getColumnIndex("topicBg"));
			chat.publisher = cursor.getString(cursor.getColumnIndex("publisher"));
			chat.publisherNick = cursor.getString(cursor.getColumnIndex("publisherNick"));
			chat.attendee_0 = cursor.getString(cursor.getColumnIndex("attendee_0"));
			chat.attendee_0_nick = cursor.getString(cursor.getColumnIndex("attendee_0_nick"));
			chat.attendee_0_portraitIdx = cursor.getInt(cursor.getColumnIndex("attendee_0_portraitIdx"));
			chat.attendee_0_portraitColorIdx = cursor.getInt(cursor.getColumnIndex("attendee_0_portraitColorIdx"));
			chat.attendee_1 = cursor.getString(cursor.getColumnIndex("attendee_1"));
			chat.attendee_1_nick = cursor.getString(cursor.getColumnIndex("attendee_1_nick"));
			chat.attendee_1_portraitIdx = cursor.getInt(cursor.getColumnIndex("attendee_1_portraitIdx"));
			chat.attendee_1_portraitColorIdx = cursor.getInt(cursor.getColumnIndex("attendee_1_portraitColorIdx"));
			chat.createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
			chanels.add(chat);
		}
		Logger.logFormat("加载聊天频道信息 sql: %s 返回条目数 %d", sql, chanels.size());
		cursor.close();
		return chanels;
	}

	public static List getTopics(String condition) {
		// For example, the condition "where id=3" yields select * from topic where id=3.
		String sql = String.format("select * from %s %s", TOPIC, condition);
		Cursor cursor = MainDbHelper.getInstance().query(sql);
		List topics = new ArrayList();
		while (cursor.moveToNext()) {
			TopicItem t = new TopicItem();
			t.id = cursor.getLong(cursor.getColumnIndex("id"));
			// chanelTag is read as a short even though the column is declared int(11).
			t.chanelTag = cursor.getShort(cursor.getColumnIndex("chanelTag"));
			t.publisher = cursor.getString(cursor.getColumnIndex("publisher"));
			t.publisherNick = cursor.getString(cursor.getColumnIndex("publisherNick"));
			t.cmdCnt = cursor.getInt(cursor.getColumnIndex("cmdCnt"));
			t.zanCnt = cursor.getInt(cursor.getColumnIndex("zanCnt"));
			t.setContent(cursor.getString(cursor.getColumnIndex("content")));
			t.longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
			t.latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
			t.placeDesc = cursor.getString(cursor.getColumnIndex("placeDesc"));
			t.publishTime = cursor.getLong(cursor.getColumnIndex("publishTime"));
			t.schoolTag = cursor.getString(cursor.getColumnIndex("schoolTag"));
			t.schoolTagColor = cursor.getInt(cursor.getColumnIndex("schoolTagColor"));
			t.typeFaceId = cursor.getInt(cursor.getColumnIndex("typeFaceId"));
			t.bg = cursor.getString(cursor.getColumnIndex("bg"));
			t.myCmdDone = cursor.getInt(cursor.getColumnIndex("myCmdDone")) > 0;
			t.myZanDone = cursor.getInt(cursor.getColumnIndex("myZanDone")) > 0;
			// Narrowed to byte, so only -128..127 survives unchanged; the column default is -1.
			t.friendLevel = (byte) cursor.getInt(cursor.getColumnIndex("friendLevel"));
			topics.add(t);
		}
		cursor.close();
		return topics;
	}
}
