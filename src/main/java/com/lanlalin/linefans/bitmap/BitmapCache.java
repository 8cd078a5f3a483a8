/*
 * Keeps a static, process-wide store of decoded bitmaps keyed by Android resource ID, plus lookup
 * tables that map short names, frame indexes and icon indexes to those IDs. init must run first:
 * it saves the Context used for decoding and creates and fills the tables. Before that, getBitmap
 * and decodeResource fail with a NullPointerException. getBitmap(int) decodes a resource only on a
 * cache miss and reuses the stored result on later calls.
 */
package com.lanlalin.linefans.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BitmapCache {
	/**
	 * Set by init and read by decodeResource to open raw resources; it stays null until init runs.
	 */
	private static Context context;
	// 缓存以资源ID为key的 Bitmap
	public static Map<Integer, Bitmap> bitmaps = new HashMap<Integer, Bitmap>();
	// 资源字典
	public static Map<String, Integer> resourceIds = null;
	// 资源字典
	public static Map<Integer, Integer> animationFrames = null;

	/**
	 * Returns the cached bitmap for the ID, decoding and storing it on a miss. If decoding yields
	 * null, that null is stored too, and because get then returns null again, the next call
	 * decodes once more.
	 */
	public static Bitmap getBitmap(int resourceId) {
		Bitmap bitmap = null;
		bitmap = bitmaps.get(resourceId);
		if(bitmap == null) {
			bitmap = decodeResource(resourceId);
			bitmaps.put(resourceId, bitmap);
		}
		return bitmap;
	}

	/**
	 * Resolves the name through the table filled by initResourceIds, e.g. "l_10" maps to its ID
	 * and then takes the cached path. An unknown name returns null without decoding.
	 */
	public static Bitmap getBitmap(String resourceName) {
		if(!resourceIds.containsKey(resourceName)) return null;
		return getBitmap(resourceIds.get(resourceName));
	}
	
	/**
	 * Filled by initIndexIcons with keys 0 to 7; null until init runs.
	 */
	public static Map<Integer, Integer> indexIcons = null;
	
	
	private static void initColors() {
		 colors.add(0xFF067B21);
		 colors.add(0xFF891305);
		 colors.add(0xFF5B7AC6);
		 colors.add(0xFF89066E);
		 colors.add(0xFFF9A13C);
	}
	
	/**
	 * Filled by initColors with five values in insertion order, which the LinkedList preserves.
	 */
	public static List<Integer> colors = null;

	/**
	 * Creates every table before filling it, because each init method writes into a map or list
	 * that must already exist. Calling it again replaces these tables with fresh ones but leaves
	 * the bitmaps cache untouched.
	 */
	public static void init(Context context) {
		BitmapCache.context = context;
		resourceIds = new HashMap<String, Integer>();
		animationFrames = new HashMap<Integer, Integer>();
		indexIcons = new HashMap<Integer, Integer>();
		colors = new LinkedList<Integer>();
		initResourceIds();
		initAnimationFrames();
		initIndexIcons();
		initColors();
	}
	/**
	 * Decodes one raw resource at four bytes per pixel (ARGB_8888). openRawResource throws
	 * Resources.NotFoundException for an unknown ID, and decodeStream returns null if the data
	 * cannot be decoded.
	 */
	public static Bitmap decodeResource(int resourid){
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inPurgeable = true;
		options.inInputShareable = true;
		InputStream inputStream = context.getResources().openRawResource(resourid);
		return BitmapFactory.decodeStream(inputStream, null, options);
	}
	
	private static void initIndexIcons() {
		indexIcons.put(0, 2130838182);
		indexIcons.put(1, 2130838181);
		indexIcons.put(2, 2130838183);
		indexIcons.put(3, 2130838184);
		indexIcons.put(4, 2130838185);
		indexIcons.put(5, 2130838186);
		indexIcons.put(6, 2130838187);
		indexIcons.put(7, 2130838188);
	}

	private static void initResourceIds() {
		resourceIds.put("l_1", 2130837799);
		resourceIds.put("l_2", 2130837808);
		resourceIds.put("l_3", 2130837809);
		resourceIds.put("l_4", 2130837810);
		resourceIds.put("l_5", 2130837811);
		resourceIds.put("l_6", 2130837812);
		resourceIds.put("l_7", 2130837813);
		resourceIds.put("l_8", 2130837814);
		resourceIds.put("l_9", 2130837815);
		resourceIds.put("l_10", 2130837800);
		resourceIds.put("l_11", 2130837801);
		resourceIds.put("l_12", 2130837802);
		resourceIds.put("l_13", 2130837803);
		resourceIds.put("l_14", 2130837804);
		resourceIds.put("l_15", 2130837805);
		resourceIds.put("l_16", 2130837806);
		resourceIds.put("l_17", 2130837807);
	}

	/**
	 * Frame indexes run from 0 to 51. Indexes 0 and 1 point at the same resource, so once decoded
	 * through getBitmap they share one cached bitmap.
	 */
	private static void initAnimationFrames() {
		animationFrames.put(0, 2130837637);
		animationFrames.put(1, 2130837637);
		animationFrames.put(2, 2130837638);
		animationFrames.put(3, 2130837639);
		animationFrames.put(4, 2130837640);
		animationFrames.put(5, 2130837641);
		animationFrames.put(6, 2130837642);
		animationFrames.put(7, 2130837643);
		animationFrames.put(8, 2130837644);
		animationFrames.put(9, 2130837645);
		animationFrames.put(10, 2130837646);
		animationFrames.put(11, 2130837647);
		animationFrames.put(12, 2130837648);
		animationFrames.put(13, 2130837649);
		animationFrames.put(14, 2130837650);
		animationFrames.put(15, 2130837651);
		animationFrames.put(16, 2130837652);
		animationFrames.put(17, 2130837653);
		animationFrames.put(18, 2130837654);
		animationFrames.put(19, 2130837655);
		animationFrames.put(20, 2130837656);
		animationFrames.put(21, 2130837657);
		animationFrames.put(22, 2130837658);
		animationFrames.put(23, 2130837659);
		animationFrames.put(24, 2130837660);
		animationFrames.put(25, 2130837661);
		animationFrames.put(26, 2130837662);
		animationFrames.put(27, 2130837663);
		animationFrames.put(28, 2130837664);
		animationFrames.put(29, 2130837665);
		animationFrames.put(30, 2130837666);
		animationFrames.put(31, 2130837667);
		animationFrames.put(32, 2130837668);
		animationFrames.put(33, 2130837669);
		animationFrames.put(34, 2130837670);
		animationFrames.put(35, 2130837671);
		animationFrames.put(36, 2130837672);
		animationFrames.put(37, 2130837673);
		animationFrames.put(38, 2130837674);
		animationFrames.put(39, 2130837675);
		animationFrames.put(40, 2130837676);
		animationFrames.put(41, 2130837677);
		animationFrames.put(42, 2130837678);
		animationFrames.put(43, 2130837679);
		animationFrames.put(44, 2130837680);
		animationFrames.put(45, 2130837681);
		animationFrames.put(46, 2130837682);
		animationFrames.put(47, 2130837683);
		animationFrames.put(48, 2130837684);
		animationFrames.put(49, 2130837685);
		animationFrames.put(50, 2130837686);
		animationFrames.put(51, 2130837687);
	}
}
