/*
 * Wraps android.util.Log under one fixed tag and routes each level method through a formatter that
 * never throws on a bad pattern.
 */
package com.lanlalin.linefans.image;

import android.util.Log;

/**
 * Log output under one tag. The *Format methods take String.format patterns; a message with no
 * arguments is written as it is.
 */
public class Logger {

	public static final String TAG = "linefans";

	private static String format(String format, Object... args) {
		// With no arguments the pattern is not parsed, so a literal "%" in a plain message is
		// logged unchanged; a null message becomes "null".
		if (args == null || args.length == 0)
			return String.valueOf(format);
		try {
			return String.format(format, args);
		} catch (Exception e) {
			// On a bad pattern, for example format("%d", "x"), the raw pattern and its arguments
			// are joined by spaces and logged as "%d x".
			StringBuilder sb = new StringBuilder(String.valueOf(format));
			for (Object arg : args)
				sb.append(' ').append(arg);
			return sb.toString();
		}
	}

	public static void logFormat(String format, Object... args) {
		Log.i(TAG, format(format, args));
	}

	public static void debugFormat(String format, Object... args) {
		Log.d(TAG, format(format, args));
	}

	public static void verboseFormat(String format, Object... args) {
		Log.v(TAG, format(format, args));
	}

	public static void errorFormat(String format, Object... args) {
		Log.e(TAG, format(format, args));
	}

	public static void debugException(Throwable e) {
		Log.d(TAG, String.valueOf(e), e);
	}

	public static void log(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}
}
