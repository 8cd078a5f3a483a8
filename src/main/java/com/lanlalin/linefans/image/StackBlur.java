package com.lanlalin.linefans.image;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stack blur: each pixel becomes the mean of its neighbours within radius, weighted radius+1 at
 * the centre down to 1 at the edge. That triangle weighting equals two box sums of width radius+1,
 * one trailing and one leading, so each row and column runs in two passes of running sums.
 */
public class StackBlur {

	/** Blurs a copy, or bitmap itself when canReuseInBitmap is true and it is mutable. */
	public static Bitmap stackBlur(Bitmap bitmap, int radius, boolean canReuseInBitmap) {
		Bitmap out = canReuseInBitmap && bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
		if (radius < 1)
			return out;
		int w = out.getWidth(), h = out.getHeight();
		int[] pix = new int[w * h];
		out.getPixels(pix, 0, w, 0, 0, w, h);
		int[] line = new int[Math.max(w, h)], tmp = new int[line.length];
		for (int y = 0; y < h; y++) {
			System.arraycopy(pix, y * w, line, 0, w);
			boxPass(line, tmp, w, radius, 1);
			boxPass(tmp, line, w, radius, -1);
			System.arraycopy(line, 0, pix, y * w, w);
		}
		for (int x = 0; x < w; x++) {
			for (int y = 0; y < h; y++)
				line[y] = pix[y * w + x];
			boxPass(line, tmp, h, radius, 1);
			boxPass(tmp, line, h, radius, -1);
			for (int y = 0; y < h; y++)
				pix[y * w + x] = line[y];
		}
		out.setPixels(pix, 0, w, 0, 0, w, h);
		return out;
	}

	/**
	 * Walks from one end in steps of t (+1 or -1); out[i] is the mean of in[i], in[i-t] ...
	 * in[i-t*radius] per channel, indices clamped to the row.
	 */
	private static void boxPass(int[] in, int[] out, int n, int radius, int t) {
		int span = radius + 1, i = t > 0 ? 0 : n - 1, c = in[i];
		long a = (long) (c >>> 24) * span, r = (long) ((c >> 16) & 0xFF) * span, g = (long) ((c >> 8) & 0xFF) * span, b = (long) (c & 0xFF) * span;
		for (int k = 0; k < n; k++, i += t) {
			out[i] = (int) (a / span) << 24 | (int) (r / span) << 16 | (int) (g / span) << 8 | (int) (b / span);
			int add = in[clamp(i + t, n)], sub = in[clamp(i - t * radius, n)];
			a += (add >>> 24) - (sub >>> 24);
			r += ((add >> 16) & 0xFF) - ((sub >> 16) & 0xFF);
			g += ((add >> 8) & 0xFF) - ((sub >> 8) & 0xFF);
			b += (add & 0xFF) - (sub & 0xFF);
		}
	}

	private static int clamp(int i, int n) {
		return i < 0 ? 0 : i >= n ? n - 1 : i;
	}

	/** A strong blur for backgrounds: works on a quarter-size copy. */
	public static Bitmap blur(Context context, Bitmap bitmap) {
		int w = Math.max(1, bitmap.getWidth() / 4), h = Math.max(1, bitmap.getHeight() / 4);
		return stackBlur(Bitmap.createScaledBitmap(bitmap, w, h, true), 8, true);
	}
}
