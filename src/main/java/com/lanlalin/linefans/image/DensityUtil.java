package com.lanlalin.linefans.image;

import android.content.Context;

public class DensityUtil {

	/** Rounds dp times the screen density to whole pixels. */
	public static int dipToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dip2px(Context context, float dp) {
		return dipToPx(context, dp);
	}
}
