/*
 * Formats the current date as year-month-day text in the device's default time zone.
 */
package com.lanlalin.linefans.image;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {

	/** Today's date, for example 2015-03-08. */
	public static String formatToday() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}
}
