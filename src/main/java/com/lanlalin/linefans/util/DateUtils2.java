/*
 * Formats and parses dates with SimpleDateFormat, falling back to the pattern yyyy-MM-dd HH:mm:ss
 * when none is given.
 */
package com.lanlalin.linefans.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils2 {
	public static String formatCalendar(Calendar calendar, String s) {
		if (calendar == null)
			return null;
		else
			return formatDate(calendar.getTime(), s);
	}

	/** 格式化日期为字符串 */
	public static String formatDate(Date date, String s) {
		if (date == null) {
			return null;
		}

		if (s == null || s.length() == 0) {
			s = "yyyy-MM-dd HH:mm:ss";
		}

		// A new formatter per call keeps these static methods free of shared mutable state.
		SimpleDateFormat simpledateformat = new SimpleDateFormat(s);
		return simpledateformat.format(date);
	}

	/** 解析字符串为日期 */
	public static Date parseDate(String s, String s1) {
		if (s == null || s.length() == 0)
			return null;

		if (s1 == null || s1.length() == 0)
			s1 = "yyyy-MM-dd HH:mm:ss";

		Date date = null;
		// Text that does not match the pattern is logged and yields null, the same result as empty
		// input.
		try {
			SimpleDateFormat simpledateformat = new SimpleDateFormat(s1);
			date = simpledateformat.parse(s);
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		return date;
	}
}
