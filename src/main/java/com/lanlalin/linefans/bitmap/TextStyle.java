/*
 * Value holder for one chat bubble text style: an optional typeface (null for the default),
 * foreground and background colours, and the owning AppState.
 */
package com.lanlalin.linefans.bitmap;

import android.graphics.Typeface;

public class TextStyle {
	final AppState appState;
	public Typeface typeface;
	public int foreColor;
	public int backColor;

	public TextStyle(AppState appState, Typeface typeface, int foreColor, int backColor) {
		this.appState = appState;
		this.typeface = typeface;
		this.foreColor = foreColor;
		this.backColor = backColor;
	}
}
