/*
 * Holds one chat line for display. The constructors normalise raw content by spotting an image or
 * voice marker, cutting it off and remapping the type code, and they record an optional size and a
 * two-value range. formatTime renders the stored millisecond timestamp relative to the current
 * clock.
 */
package com.lanlalin.linefans.ui.model;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ChatMessage {
	private long id;
	private String content;
	private int type;
	public int index;
	public long time;
	public int sub;
	public static String IMAGE_PREFIX = "PENGPENGMAGICIMAGE:";
	public static String VOICE_PREFIX = "PENGPENGVOICE:";
	public int rangeStart = -1;
	public int rangeEnd = -1;
	public int width = -1;
	public int height = -1;

	public ChatMessage(long id, long time, String content, int type, int sub,
			int width, int[] range, int index) {
		// Delegates with height -1, the same unset value the field starts with.
		this(id, time, content, type, sub, width, -1, range, index);
	}

	public ChatMessage(long id, long time, String content, int type, int sub,
			int width, int height, int[] range, int index) {
		this.id = id;
		this.type = type;
		this.content = content;
		this.index = index;
		this.time = time;
		// prefixed image and voice messages strip the prefix and map onto their own types
		if (content.contains(IMAGE_PREFIX)) {
			this.content = content.substring(IMAGE_PREFIX.length());
			// Only the parity of type matters here: type 0 becomes 4 and type 1 becomes 3, and the
			// voice branch below gives 6 and 5 the same way. The marker's length is always cut
			// from the front of the string.
			this.type = ((type + 1) % 2) + 3;
		}
		if (content.contains(VOICE_PREFIX)) {
			this.content = content.substring(VOICE_PREFIX.length());
			this.type = ((type + 1) % 2) + 5;
		}
		this.width = width;
		this.sub = sub;
		this.height = height;
		// A non-null range must hold at least two entries. A null range leaves both ends at -1.
		if (range != null) {
			this.rangeStart = range[0];
			this.rangeEnd = range[1];
		}
	}

	public long getId() {
		return id;
	}

	public void setContent(String c) {
		this.content = c;
	}

	public int getType() {
		return type;
	}

	public String formatTime() {
		SimpleDateFormat fm_yyyyMMddHHmm = new SimpleDateFormat(
				"yyyy年MM月dd日 HH:mm");
		SimpleDateFormat fm_MMddHHmm = new SimpleDateFormat("MM月dd日 HH:mm");
		SimpleDateFormat fm_HHmm = new SimpleDateFormat("HH:mm");
		Date date = new Date(time);
		Date now = new Date(System.currentTimeMillis());
		SimpleDateFormat fm_day = new SimpleDateFormat("yyyyMMdd");
		Calendar yesterday = Calendar.getInstance();
		yesterday.setTime(now);
		yesterday.add(Calendar.DATE, -1);
		String day = fm_day.format(date);
		// Days are compared as yyyyMMdd strings, so 23:59 yesterday takes the second branch even a
		// few minutes later. A time in the current year that is neither today nor yesterday,
		// including a future one, gets month, day and time.
		if (day.equals(fm_day.format(now))) {
			return fm_HHmm.format(date);
		} else if (day.equals(fm_day.format(yesterday.getTime()))) {
			return "昨天 " + fm_HHmm.format(date);
		} else if (now.getYear() > date.getYear()) {
			return fm_yyyyMMddHHmm.format(date);
		} else {
			return fm_MMddHHmm.format(date);
		}
	}

	public String getContent() {
		return content;
	}
}
