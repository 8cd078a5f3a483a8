package com.lanlalin.linefans.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.lanlalin.imageloader.ImageLoaderHelper;
import com.lanlalin.linefans.im.XmppManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Static front of com.lanlalin.imageloader.ImageLoaderHelper, plus the file and memory cache that
 * the face and icon-pack downloads fill. A topic bg "abc" is fetched from the outer web root as
 * "/abc.jpg" (as TopicDetailActivity.loadTopicImage does); other names are files under the web
 * image root; a full URL is used as it is.
 */
public class ImageLoader {

	/** url to bitmap; the downloads put their decoded bitmaps here. */
	public static final Map<String, SoftReference<Bitmap>> memoryCache = Collections
			.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

	private static String topicBgUrl(String bg) {
		if (bg == null || bg.startsWith("http"))
			return bg;
		return XmppManager.getInstance().getApplication().getWebImageOuterUrlRoot() + "/" + bg + ".jpg";
	}

	private static String webFileUrl(String name) {
		if (name == null || name.startsWith("http"))
			return name;
		return XmppManager.getInstance().getApplication().getWebImageUrlRoot() + "/" + name;
	}

	/** bg is a topic background name. */
	public static void displayImage(String bg, ImageView imageView, Context context) {
		ImageLoaderHelper.getInstance(context).displayImage(topicBgUrl(bg), imageView);
	}

	public static void displayWebImage(String bg, ImageView imageView, Context context) {
		displayImage(bg, imageView, context);
	}

	/** The blurred form of a topic background. */
	public static void displayBlurred(String bg, ImageView imageView, Context context) {
		ImageLoaderHelper.getInstance(context).displayImageWithTransform(topicBgUrl(bg), imageView);
	}

	/** url is complete; it is also kept as the view's tag. */
	public static void displayWithTag(String url, ImageView imageView, Context context) {
		imageView.setTag(url);
		ImageLoaderHelper.getInstance(context).displayImage(url, imageView);
	}

	/** name is a file under the web image root, as TopicGroupItem.bgIcon. */
	public static void displayBackground(String name, ImageView imageView, Context context) {
		ImageLoaderHelper.getInstance(context).displayImage(webFileUrl(name), imageView);
	}

	public static BitmapFactory.Options getDecodeOptions() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		return options;
	}

	/** The file under the app cache that holds url, for example .../images/1a2b3c_a.png. */
	public static String getCacheFilePath(Context context, String url) {
		File dir = new File(context.getCacheDir(), "images");
		dir.mkdirs();
		String name = url.substring(url.lastIndexOf('/') + 1);
		return new File(dir, Integer.toHexString(url.hashCode()) + "_" + name).getPath();
	}

	/** From memory, else from the file at path; null when neither has it. */
	public static Bitmap getCachedBitmap(String path, String url) {
		SoftReference<Bitmap> ref = memoryCache.get(url);
		Bitmap bitmap = ref == null ? null : ref.get();
		if (bitmap == null && path != null && new File(path).exists()) {
			bitmap = BitmapFactory.decodeFile(path, getDecodeOptions());
			if (bitmap != null)
				memoryCache.put(url, new SoftReference<Bitmap>(bitmap));
		}
		return bitmap;
	}

	public static void saveBitmap(String path, Bitmap bitmap) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(path);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			Logger.debugException(e);
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (Exception e) {
			}
		}
	}

	/** Bytes held by the bitmap, 0 for null. */
	public static int getBitmapSize(Bitmap bitmap) {
		return bitmap == null ? 0 : bitmap.getRowBytes() * bitmap.getHeight();
	}
}
