/*
 * Wraps either a Scroller (SDK below 9) or an OverScroller (SDK 9 and later), chosen once in the
 * constructor and recorded in legacy. Fling, stop, finished checks, offset stepping and position
 * reads are all forwarded to whichever one was created. getCurrX and getCurrY return the position
 * from the latest computeScroll, so callers step first and read afterwards.
 */
package com.lanlalin.linefans.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
class FlingScroller {
	final TouchImageView owner;
	boolean legacy;
	Scroller scroller;
	OverScroller overScroller;

	public FlingScroller(TouchImageView owner, Context context) {
		this.owner = owner;
		int sdk = Build.VERSION.SDK_INT;
		// Only one of scroller and overScroller is ever created, and every method branches on
		// legacy to reach it.
		if (sdk < 9) {
			this.legacy = true;
			this.scroller = new Scroller(context);
		} else {
			this.legacy = false;
			this.overScroller = new OverScroller(context);
		}
	}

	public void fling(int startX, int startY, int velocityX, int velocityY,
			int minX, int maxX, int minY, int maxY) {
		if (this.legacy) {
			this.scroller.fling(startX, startY, velocityX, velocityY, minX,
					maxX, minY, maxY);
		} else {
			this.overScroller.fling(startX, startY, velocityX, velocityY, minX,
					maxX, minY, maxY);
		}
	}

	public void forceFinish(boolean finish) {
		if (this.legacy) {
			this.scroller.forceFinished(finish);
		} else {
			this.overScroller.forceFinished(finish);
		}
	}

	public boolean isFinished() {
		return this.legacy ? this.scroller.isFinished()
				: this.overScroller.isFinished();
	}

	public boolean computeScroll() {
		// The result is true while the scroll is still running, despite the variable's name.
		boolean finish = false;
		if (this.legacy) {
			finish = this.scroller.computeScrollOffset();
		} else {
			// On the OverScroller path the offset is stepped twice per call, and only the second
			// step's result is returned.
			this.overScroller.computeScrollOffset();
			finish = this.overScroller.computeScrollOffset();
		}
		return finish;
	}

	public int getCurrX() {
		return this.legacy ? this.scroller.getCurrX() : this.overScroller
				.getCurrX();
	}

	public int getCurrY() {
		return this.legacy ? this.scroller.getCurrY() : this.overScroller
				.getCurrY();
	}
}
