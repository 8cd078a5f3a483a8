/*
 * Lazily created singleton that holds process-wide state: screen metrics, several
 * SharedPreferences files, the last known location, and objects pushed by the server such as user
 * info, icon pages, the game package and the blacklist. getInstance builds the object and runs
 * init, which reads display metrics, opens the preference files, seeds emoji URLs, builds bubble
 * items and styles, and creates storage folders; XmppManager's application must already exist by
 * then. handleServerValue stores or acts on incoming values by their exact class. A matching
 * PengUsrInfo then calls refreshIconCache, which needs iconPageInfo to have arrived first. The
 * icon helpers turn bracketed keys in text into image spans, and they report icons that are not
 * cached yet so the caller can fetch them.
 */
package com.lanlalin.linefans.bitmap;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.ixlefen.EmojiTable;
import com.lanlalin.linefans.config.ResDefineManager;
import com.lanlalin.linefans.db.MainDbHelper;
import com.lanlalin.linefans.db.TopicDao;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.image.ImageLoader;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.image.StringUtils;
import com.lanlalin.linefans.network.vo.GamePackage;
import com.lanlalin.linefans.network.vo.IconItem;
import com.lanlalin.linefans.network.vo.IconPackage;
import com.lanlalin.linefans.network.vo.IconPageInfo;
import com.lanlalin.linefans.network.vo.PaymentResult;
import com.lanlalin.linefans.network.vo.PengUsrInfo;
import com.lanlalin.linefans.network.vo.PengmiDBOperation;
import com.lanlalin.linefans.network.vo.PengmiNickname;
import com.lanlalin.linefans.network.vo.PengmiPassword;
import com.lanlalin.linefans.network.vo.PengmiRegItem;
import com.lanlalin.linefans.network.vo.ResDefine;
import com.lanlalin.linefans.network.vo.SchoolRecommandedTopicList;
import com.lanlalin.linefans.network.vo.TopicError;
import com.lanlalin.linefans.network.vo.TopicGroupItem;
import com.lanlalin.linefans.network.vo.UserBlackList;
import com.lanlalin.linefans.network.vo.XValue;
import com.umeng.message.UmengRegistrar;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppState {
	private static AppState instance = null;
	/**
	 * Static, so it outlives reset(); every init appends four more styles to this list.
	 */
	public static List textStyles = new LinkedList();

	/**
	 * Built once when the object is constructed; cacheDir, recorderDir and voiceMessageDir all
	 * derive from it, but createDirs only creates the recorder and voice message folders.
	 */
	public String baseDir = Environment.getExternalStorageDirectory() + File.separator + "lanlalin"
			+ File.separator;
	public String cacheDir = baseDir + "cache/";
	public String recorderDir = baseDir + "recorder/";;
	public String voiceMessageDir = baseDir + "voicemessage/";

	private PengUsrInfo userInfo;
	private IconPageInfo iconPageInfo;
	private GamePackage gamePackage;
	public UserBlackList blackList = new UserBlackList();

	public boolean firstLaunch = true;

	public int screenWidth, screenHeight;
	public int statusBarHeight;
	public float screenDensity;
	private BDLocation location;
	private String password;
	/**
	 * Starts at -1, so isLocationExpired reports true until setLastUpdateTime is called.
	 */
	private long lastUpdateTime = -1;
	public long lastSync = 0;
	public int defaultCount = 4;
	/**
	 * 24 * 60 * 60 * 1000 = 86,400,000 ms.
	 */
	public static long oneDayMillis = 24 * 60 * 60 * 1000;

	/**
	 * 记录图标下载的url
	 */
	public Map iconUrls;
	/**
	 * Replaced with a new empty map each time initPrefs runs.
	 */
	public Map iconCache;

	public TopicGroupItem topicGroup;

	/**
	 * The five preference files opened in initPrefs, all in mode 0 (private); clearPrefs wipes all
	 * of them except refreshTimePrefs.
	 */
	private SharedPreferences faceUrlPrefs, faceDownloadPrefs, otherDataPrefs, firstPlayPrefs,
			refreshTimePrefs;

	/**
	 * Private; instances come only from getInstance, which also runs init.
	 */
	private AppState() {
	}

	/**
	 * Must run before any preference getter or setter, because every one of them dereferences
	 * these fields.
	 */
	private void initPrefs() {
		iconCache = new HashMap();
		faceUrlPrefs = XmppManager.getInstance().getApplication().getBaseContext()
				.getSharedPreferences("FaceImageUrl", 0);
		faceDownloadPrefs = XmppManager.getInstance().getApplication().getBaseContext()
				.getSharedPreferences("DownLoadFace", 0);
		otherDataPrefs = XmppManager.getInstance().getApplication().getBaseContext()
				.getSharedPreferences("otherData", 0);
		firstPlayPrefs = XmppManager.getInstance().getApplication().getBaseContext()
				.getSharedPreferences("fristplay", 0);
		refreshTimePrefs = XmppManager.getInstance().getApplication().getBaseContext()
				.getSharedPreferences("refRefreshTime", 0);

		for (int i = 0; i < EmojiTable.getEmojiResIds().length; i++) {
			cacheFaceUrl(EmojiTable.getEmojiNames()[i], "drawable://"
					+ EmojiTable.getEmojiResIds()[i]);
		}
		iconUrls = new HashMap();
	}

	/**
	 * 初始化需要存储的目录
	 */
	private void createDirs() {
		File file = new File(this.recorderDir);
		if (!file.exists()) {
			file.mkdirs();
		}
		file = new File(this.voiceMessageDir);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	/**
	 * Reverses getCityKey's "city#street" form by dropping the '#'. For example,
	 * "Beijing#Chaoyang" becomes "BeijingChaoyang", and "#b" becomes "b". Text with no '#' comes
	 * back unchanged, as does the unknown-city key. Two or more '#' characters, or a trailing '#'
	 * ("a#" splits to one part), yield the unknown-city key.
	 */
	public static String stripHash(String text) {
		if (text.equals("火星") || text.indexOf("#") < 0) {
			return text;
		}

		String str[] = text.split("#");

		if (str.length == 2) {
			return str[0] + str[1];
		}
		return "火星";
	}

	/**
	 * Creates and initialises on the first call. After reset() the next call builds a fresh
	 * instance and rereads metrics and preferences.
	 */
	public static AppState getInstance() {
		if (instance == null) {
			instance = new AppState();
			instance.init();
		}

		return instance;
	}

	/**
	 * Only drops the reference; the static textStyles list keeps its contents.
	 */
	public static void reset() {
		instance = null;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Takes the connection's user id and keeps the part before '@', so "pm_abc@host/res" gives
	 * "pm_abc"; a null id or one of six characters or fewer returns null.
	 */
	public static String getUserName() {
		String username = XmppManager.getInstance().getConnection().getUser();
		if (username == null || username.length() <= 6)
			return null;

		final int colonIndex = username.indexOf("@");
		username = username.substring(0, colonIndex);

		return username;
	}

	/**
	 * 返回评论次数
	 * 
	 * @return
	 */
	public int getCommentCount() {
		return firstPlayPrefs.getInt("commentCount", 0);
	}

	/**
	 * Metrics are read first because getBubbleHeight depends on screenWidth. initPrefs then has to
	 * run before anything that reads the preference fields.
	 */
	public void init() {

		Context context = XmppManager.getInstance().getApplication().getBaseContext();
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		this.screenWidth = displayMetrics.widthPixels;
		this.screenHeight = displayMetrics.heightPixels;
		this.screenDensity = displayMetrics.density;
		// 获取通知栏的高度
		this.statusBarHeight = this.getStatusBarHeight();
		this.initPrefs();
		initBubbleItems();
		// 初始化气泡预览样式
		initBubbleStyles(context);
		this.createDirs();
	}

	/**
	 * Looks up the platform's internal status_bar_height dimension id by reflection and converts
	 * it to pixels; any failure prints the stack trace and returns 0.
	 */
	public int getStatusBarHeight() {
		Class<?> c = null;
		Object obj = null;
		Field field = null;
		int x = 0, statusBarHeight = 0;
		try {
			Context context = XmppManager.getInstance().getApplication().getBaseContext();
			c = Class.forName("com.android.internal.R$dimen");
			obj = c.newInstance();
			field = c.getField("status_bar_height");
			x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return statusBarHeight;
	}

	public PengUsrInfo getUserInfo() {
		return userInfo;
	}

	public IconPageInfo getIconPageInfo() {
		return iconPageInfo;
	}

	public GamePackage getGamePackage() {
		return gamePackage;
	}

	/**
	 * 获取第i个开放的表情的真实索引
	 * 
	 * @param i
	 * @return
	 */
	public int getFaceIndex(int i) {
		int length = this.faceDownloadPrefs.getAll().size();
		int[] openFaceIndexs = new int[length];
		int index = 0;

		for (Map.Entry<String, ?> entryMap : faceDownloadPrefs.getAll().entrySet()) {
			if (Boolean.parseBoolean(entryMap.getValue().toString())) {
				openFaceIndexs[index++] = Integer.valueOf(entryMap.getKey()) - 1;
			}
		}

		Arrays.sort(openFaceIndexs);

		return openFaceIndexs[i];
	}

	/**
	 * A packageID of -1 means a bundled emoji looked up by category in EmojiTable.emojiIds, and an
	 * unknown category returns null. Any other id, or a decode that gave null, searches
	 * iconPageInfo's packages by id and then their icons by showCharsquence. Reaching that search
	 * requires iconPageInfo to be set. On a disk-cache miss the file name is added under the
	 * package id in packageAndFile and null is returned, so the caller can download the file and
	 * redraw.
	 */
	public Bitmap loadIcon(final int packageID, final String category, Map packageAndFile) {
		Bitmap bitmap = null;
		IconPackage iconPackage = null;
		IconItem iconItem = null;

		if (packageID == -1) {
			Integer rid = (Integer) EmojiTable.emojiIds.get(category);
			if (rid == null)
				return null;

			bitmap = BitmapFactory.decodeResource(XmppManager.getInstance().getApplication()
					.getResources(), rid, ImageLoader.getDecodeOptions());

		}
		if (bitmap == null) {
			for (IconPackage item : (List<IconPackage>) AppState.getInstance().getIconPageInfo()
					.getPackages()) {
				if (item.getId() == packageID) {
					iconPackage = item;
					break;
				}
			}

			if (iconPackage == null)
				return null;

			// 这里需要通过类别查找,而不是通过索引
			for (IconItem item : (List<IconItem>) iconPackage.getIcons()) {
				if (item.getShowCharsquence().equals(category)) {
					iconItem = item;
					break;
				}
			}

			if (iconItem == null)
				return null;

			// For example, package 3 with file "a.png" gives "<root>/iconpack/3/a.png", which is
			// also the key for the cache file path.
			String url = String.format("%s/iconpack/%d/%s", XmppManager.getInstance()
					.getApplication().getWebImageUrlRoot(), iconPackage.getId(), iconItem.getFile());
			bitmap = ImageLoader.getCachedBitmap(ImageLoader.getCacheFilePath(XmppManager
					.getInstance().getApplication(), url), url);

			if (bitmap == null) {
				List filesInPackage = (List) packageAndFile.get(iconPackage.getId());
				if (filesInPackage == null) {
					filesInPackage = new ArrayList();
					packageAndFile.put(iconPackage.getId(), filesInPackage);
				}
				filesInPackage.add(iconItem.getFile());
			}
		}
		return bitmap;
	}

	/**
	 * Only the first character is tried as a package id. "3smile" gives package 3 and category
	 * "smile". "smile" fails to parse, keeps -1 and uses the whole key as the category. An empty
	 * key returns null.
	 */
	public Bitmap loadIconByKey(String key, Map packageAndFile) {
		int packageID = -1;

		if (key.length() <= 0)
			return null;

		String strPackageID = key.substring(0, 1);
		try {
			// 如果没有id的表情，id为-1
			packageID = Integer.parseInt(strPackageID);
		} catch (Exception e) {
		}

		if (packageID != -1) {
			key = key.substring(1);
		}
		return loadIcon(packageID, key, packageAndFile);
	}

	/**
	 * Push registration id from UmengRegistrar for the application context.
	 */
	public String getPushToken() {
		return UmengRegistrar.getRegistrationId(XmppManager.getInstance().getApplication());
	}

	/**
	 * The regex uses lookarounds, so each match is the text inside [ ] without the brackets. The
	 * span is widened by one character on each side so the image replaces the brackets too. For
	 * example, in "hi[3a]" the match "3a" spans 3 to 5, and the image covers 2 to 6. The method
	 * returns package id → file names that were not cached.
	 */
	public Map setTextWithIcons(TextView view, String text, int width, int height) {
		Map listOfPackages = new HashMap();
		XmppManager.getInstance().getApplication();
		SpannableString span = new SpannableString(text);
		Pattern pattern = Pattern.compile("(?<=\\[)[^\\]]+(?=\\])");
		Matcher matcher = pattern.matcher(text);

		while (matcher.find()) {
			int startIndex = matcher.start();
			int endIndex = matcher.end();
			Bitmap bitmap = loadIconByKey(matcher.group(), listOfPackages);

			if (bitmap != null) {
				Drawable drawable = null;

				drawable = new BitmapDrawable(bitmap);
				drawable.setBounds(0, 0, width, height);
				ImageSpan imageSpan = new ImageSpan(drawable);
				span.setSpan(imageSpan, startIndex - 1, endIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		view.setText(span);

		return listOfPackages;
	}

	/**
	 * Same as setTextWithIcons, except that layoutType 3 or 4 draws each icon at twice the
	 * bitmap's own size (24x24 becomes 48x48) and ignores width and height.
	 */
	public Map setTextWithScaledIcons(TextView view, String text, int width, int height,
			int layoutType) {
		Map listOfPackages = new HashMap();
		XmppManager.getInstance().getApplication();
		SpannableString span = new SpannableString(text);
		Pattern pattern = Pattern.compile("(?<=\\[)[^\\]]+(?=\\])");
		Matcher matcher = pattern.matcher(text);

		while (matcher.find()) {
			int startIndex = matcher.start();
			int endIndex = matcher.end();
			Bitmap bitmap = loadIconByKey(matcher.group(), listOfPackages);

			if (bitmap != null) {
				Drawable drawable = null;

				drawable = new BitmapDrawable(bitmap);
				if (layoutType == 3 || layoutType == 4) {
					drawable.setBounds(0, 0, bitmap.getWidth() * 2, bitmap.getHeight() * 2);
				} else
					drawable.setBounds(0, 0, width, height);
				ImageSpan imageSpan = new ImageSpan(drawable);
				span.setSpan(imageSpan, startIndex - 1, endIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		view.setText(span);

		return listOfPackages;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	/**
	 * Adds white-on-black and black-on-white with the default typeface (null), then the same two
	 * pairs with the heitis font loaded from assets.
	 */
	public void initBubbleStyles(Context context) {
		textStyles.add(new TextStyle(this, null, Color.WHITE, Color.BLACK));
		textStyles.add(new TextStyle(this, null, Color.BLACK, Color.WHITE));

		textStyles.add(new TextStyle(this, Typeface.createFromAsset(context.getAssets(),
				"fonts/heitis.ttf"), Color.WHITE, Color.BLACK));
		textStyles.add(new TextStyle(this, Typeface.createFromAsset(context.getAssets(),
				"fonts/heitis.ttf"), Color.BLACK, Color.WHITE));
	}

	public void setLocation(BDLocation location) {
		this.location = location;
	}

	/**
	 * Writes only when the lookup returns the "" default, so a key that already holds a value
	 * keeps it. This method also serves the emoji seeding in initPrefs and cacheIconUrls.
	 */
	public void cacheFaceUrl(String key, String value) {
		Editor editor = this.faceUrlPrefs.edit();
		if (this.faceUrlPrefs.getString(key, "") == "") {
			editor.putString(key, value);
			editor.apply();
		}

	}

	/**
	 * 标记遇见校花或校草列表下是否有数据
	 * 
	 * @param need
	 */
	public void setTopicSchoolTag(boolean need) {
		Editor editor = otherDataPrefs.edit();
		editor.putBoolean("topicSchoolTag", need);
		editor.apply();
	}

	/**
	 * 服务器推送消息处理(有些还需要进入某个activity中处理)
	 * 
	 * @param _value
	 * @return 是否在这个方法中处理,用于判断是否继续further的消息处理
	 */
	public boolean handleServerValue(XValue _value) {
		// Matches by exact class equality, so a subclass of any listed type falls through to
		// false. A true return means the value was consumed here and needs no further handling.
		if (SchoolRecommandedTopicList.class.equals(_value.getClass())) {
			SchoolRecommandedTopicList schoolTopicsList = (SchoolRecommandedTopicList) _value;
			Logger.logFormat("遇见校草：" + schoolTopicsList.handsomeBoyTopics.size());
			Logger.logFormat("遇见校花：" + schoolTopicsList.prettyGirlTopics.size());

			return true;
		} else if (ResDefine.class.equals(_value.getClass())) {
			ResDefineManager.setResDefine((ResDefine) _value);
			return true;
		} else if (TopicError.class.equals(_value.getClass())) {
			TopicError topicError = (TopicError) _value;
			// Only a cancel-type error with etag 1 is forwarded to the current activity, as a
			// Message carrying the error text; every TopicError is still reported as handled.
			if (topicError.getType().equals(TopicError.Type.tcancel)
					&& topicError.getEtag() == 1) {
				Message msg = new Message();
				msg.what = -9001;
				msg.obj = topicError.getText();
				XmppManager.getInstance().getApplication().sendMsgToCurrentActivity(msg);
				Logger.logFormat("错误提示信息： %s", topicError.getText());
			}
			return true;
		} else if (PengmiDBOperation.class.equals(_value.getClass())) {
			PengmiDBOperation op = (PengmiDBOperation) _value;
			// Op type 0 drops and recreates all tables through MainDbHelper; other op types are
			// accepted but do nothing.
			if (op.getOpType() == 0) {
				MainDbHelper.getInstance().dropTables();
				MainDbHelper.getInstance().createTables();
				Logger.verboseFormat("服务通知重建数据库");
			}
			return true;
		} else if (PengmiRegItem.class.equals(_value.getClass())) {
			PengmiRegItem pengmiRegItem = (PengmiRegItem) _value;
			Logger.logFormat("... 来的太晚 ...  pengmiRegItem username(%s) password(%s)",
					pengmiRegItem.username, "***");
			return true;			
		} else if (PengUsrInfo.class.equals(_value.getClass())) {
			PengUsrInfo peng = (PengUsrInfo) _value;
			String userName = AppState.getUserName();
			Logger.logFormat("碰密信息(%s) 当前帐号(%s)", peng.toString(), userName);
			// A profile for another account returns false so later handlers can use it. Accepting
			// one requires iconPageInfo and this profile's icon package set for the
			// refreshIconCache call below.
			if (peng.getUsername().equals(userName)) {
				userInfo = peng;
				if (firstLaunch) {
					firstLaunch = false;
				}

				refreshIconCache();
				return true;
			} else {
				return false;
			}
		} else if (PengmiNickname.class.equals(_value.getClass())) {
			// Never consumed here, so nickname updates always go on to further handling.
			return false;
		} else if (PengmiPassword.class.equals(_value.getClass())) {
			PengmiPassword pengmiPassword = (PengmiPassword) _value;
			if (pengmiPassword.errorCode == PengmiPassword.errorCode_success) {
				AppState.getInstance().setPassword(pengmiPassword.password);
			}
			return true;
		} else if (IconPageInfo.class.equals(_value.getClass())) {
			iconPageInfo = (IconPageInfo) _value;
			return true;
		} else if (GamePackage.class.equals(_value.getClass())) {
			gamePackage = (GamePackage) _value;
			return true;
		} else if (UserBlackList.class.equals(_value.getClass())) {
			blackList = (UserBlackList) _value;
			return true;
		} else if (PaymentResult.class.equals(_value.getClass())) {
			PaymentResult paymentResult = (PaymentResult) _value;
			// An empty or missing trade id leaves the stored payments untouched.
			if (!StringUtils.isEmpty(paymentResult.tradeId)) {
				TopicDao.deletePayment(paymentResult.tradeId);
				Logger.logFormat("清除支付确认项 %s", paymentResult.tradeId);
			}
			return true;
		}

		return false;
	}

	/**
	 * 设置气泡选择的索引
	 * 
	 * @param checkStatus
	 */
	public void setBubbleSelectIndex(int checkStatus) {
		Editor editor = otherDataPrefs.edit();
		editor.putInt("bubbleSelectIndex", checkStatus);
		editor.apply();
	}

	/**
	 * True once more than 60,000 ms have passed since setLastUpdateTime.
	 */
	public boolean isLocationExpired() {
		return (System.currentTimeMillis() - lastUpdateTime) > 60 * 1000;
	}

	/**
	 * 判断表情是否在用户的配置文件中
	 * 
	 * @param faceImageName
	 * @return
	 */
	public boolean isFaceDownloaded(String faceImageName) {
		return faceDownloadPrefs.getBoolean(faceImageName, false);
	}

	public void setPublishCount(int count) {
		Editor publishEditor = this.firstPlayPrefs.edit();
		publishEditor.putInt("publishCount", count);
		publishEditor.apply();
	}

	public void markFaceDownloaded(String faceImageName) {
		// Idempotent; the editor is only committed when the flag is not yet true.
		if (!isFaceDownloaded(faceImageName)) {
			Editor editor = faceDownloadPrefs.edit();
			editor.putBoolean(faceImageName, true);
			editor.apply();
		}
	}

	/**
	 * Bounds and ratio used by getBubbleHeight; cachedBubbleHeight 0 means not yet computed.
	 */
	private int minBubbleHeight = 60;
	private int maxBubbleHeight = 180;
	private int cachedBubbleHeight = 0;
	private float bubbleHeightRatio = 0.1f;

	/**
	 * 10% of screen width, clamped to 60..180 and cached. For example, 1080 gives 108, 480 gives
	 * 48 raised to 60, and 2160 gives 216 cut to 180. Without metrics it returns 60 without
	 * caching, so a later call can still compute.
	 */
	public int getBubbleHeight() {
		if (cachedBubbleHeight == 0) {
			if (screenWidth <= 0 || screenHeight <= 0)
				return minBubbleHeight;
			int height = (int) (bubbleHeightRatio * screenWidth);
			height = Math.max(minBubbleHeight, height);
			height = Math.min(maxBubbleHeight, height);
			cachedBubbleHeight = height;
		}

		return cachedBubbleHeight;
	}

	public void setCommentCount(int count) {
		Editor commentEditor = this.firstPlayPrefs.edit();
		commentEditor.putInt("commentCount", count);
		commentEditor.apply();
	}

	public List<BubbleItem> bubbleItems;

	/**
	 * 气泡样式大全
	 */
	public void initBubbleItems() {
		bubbleItems = new LinkedList<BubbleItem>();
		bubbleItems.add(new BubbleItem(this, 1, 2130837563, 2130837977, 2130837978, 2130837979,
				2130837980, 0, 0));
		bubbleItems.add(new BubbleItem(this, 2, 2130837564, 2130837969, 2130837970, 2130837971,
				2130837972, 2, 10));
		bubbleItems.add(new BubbleItem(this, 3, 2130837565, 2130837973, 2130837974, 2130837975,
				2130837976, 1, 0));
	}

	/**
	 * Strips a leading "pm_", so "pm_abc" becomes "abc"; other names are returned as they are.
	 */
	public String getPlainUserName() {
		String username = this.getUserName();

		if (username.startsWith("pm_")) {
			return username.substring("pm_".length());
		}

		return username;
	}

	/**
	 * 标记某一项已经执行过
	 * 
	 * @param key
	 */
	public void markFirstPlayed(String key) {
		Editor firstPlayEditor = this.firstPlayPrefs.edit();
		firstPlayEditor.putBoolean(key, true);
		firstPlayEditor.apply();
	}

	/**
	 * 判断某一项是否执行过
	 * 
	 * @param key
	 * @return
	 */
	public boolean isFirstPlayed(String key) {
		return firstPlayPrefs.getBoolean(key, false);
	}

	/**
	 * The three refresh-time setters use commit(), which writes synchronously, unlike the apply()
	 * used elsewhere in this class.
	 */
	public void setNewlyRefreshTime(String time) {
		Editor newlyRefreshPrefs = this.refreshTimePrefs.edit();
		newlyRefreshPrefs.putString("newly_refRefreshTime", time);
		newlyRefreshPrefs.commit();
	}

	public void setIntentRefreshTime(String time) {
		Editor intentRefreshPrefs = this.refreshTimePrefs.edit();
		intentRefreshPrefs.putString("Intent_refRefreshTime", time);
		intentRefreshPrefs.commit();
	}

	public void setNearlyRefreshTime(String time) {
		Editor nearlyRefreshPrefs = this.refreshTimePrefs.edit();
		nearlyRefreshPrefs.putString("Nearly_refRefreshTime", time);
		nearlyRefreshPrefs.commit();
	}

	/**
	 * A stored value of another type makes getString throw; that exception is caught and reported
	 * as "".
	 */
	public String getNewlyRefreshTime() {
		try {
			return this.refreshTimePrefs.getString("newly_refRefreshTime", "");
		} catch (Exception e) {
			return "";
		}

	}

	public String getIntentRefreshTime() {
		try {
			return this.refreshTimePrefs.getString("Intent_refRefreshTime", "");
		} catch (Exception e) {
			return "";
		}
	}

	public String getNearlyRefreshTime() {
		try {
			return this.refreshTimePrefs.getString("Nearly_refRefreshTime", "");
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 调试函数：遍历用户配置文件中的url
	 */
	public void scanFaceUrls() {
		Map<String, ?> faceUrls = this.faceUrlPrefs.getAll();
		for (String key : faceUrls.keySet()) {
			String value = (String) faceUrls.get(key);
		}
	}

	public double getLongitude() {
		return AppState.getInstance().location != null ? AppState.getInstance().location
				.getLongitude() : 0;
	}

	public double getLatitude() {
		return AppState.getInstance().location != null ? AppState.getInstance().location
				.getLatitude() : 0;
	}

	public int getCityCode() {
		// The city code string must be numeric, or Integer.valueOf throws NumberFormatException.
		return AppState.getInstance().location != null ? Integer.valueOf(AppState.getInstance()
				.location.getCityCode()) : 0;
	}

	private static final String UNKNOWN_CITY_KEY = "火星";

	/**
	 * Produces "city#street", which stripHash later flattens. The street part can itself be the
	 * unknown-city key when the street is blank. With no location, or when the city is unknown, it
	 * returns the unknown-city key alone.
	 */
	public String getCityKey() {
		String cityKey;
		if (AppState.getInstance().location != null) {
			String cityName = AppState.getInstance().getCity();
			String street = getInstance().getStreet();
			if (cityName.equals(UNKNOWN_CITY_KEY)) {
				cityKey = UNKNOWN_CITY_KEY;
			} else {
				cityKey = String.format("%s%s%s", cityName, "#", street);
			}
		} else {
			cityKey = UNKNOWN_CITY_KEY;
		}

		return cityKey;
	}

	/**
	 * Null, blank or missing-location values all map to the unknown-city key; getCity and
	 * getStreet follow the same rule.
	 */
	public String getProvince() {
		String province = location != null ? location.getProvince() : UNKNOWN_CITY_KEY;
		return (province == null || province.trim().length() == 0) ? UNKNOWN_CITY_KEY : province;
	}

	public String getCity() {
		String city = location != null ? location.getCity() : UNKNOWN_CITY_KEY;
		return (city == null || city.trim().length() == 0) ? UNKNOWN_CITY_KEY : city;
	}

	public String getStreet() {
		String street = location != null ? location.getStreet() : UNKNOWN_CITY_KEY;
		return (street == null || street.trim().length() == 0) ? UNKNOWN_CITY_KEY : street;
	}

	public void clearPrefs() {
		this.faceUrlPrefs.edit().clear().apply();
		this.faceDownloadPrefs.edit().clear().apply();
		this.otherDataPrefs.edit().clear().apply();
		this.firstPlayPrefs.edit().clear().apply();
	}

	/**
	 * 读取所有存在用户配置文件中的图标表情的索引
	 * 
	 * @return 返回图标表情索引集合
	 */
	public Set getEnabledFaceIndexes() {
		// Same true-valued, 0-based keys as getFaceIndex, returned unordered; keys must parse as
		// integers.
		Set s = new HashSet();
		for (Map.Entry<String, ?> entryMap : faceDownloadPrefs.getAll().entrySet()) {
			if (Boolean.parseBoolean(entryMap.getValue().toString())) {
				s.add(Integer.valueOf(entryMap.getKey()) - 1);
			}
		}

		return s;
	}

	public int getBubbleSelectIndex() {
		return otherDataPrefs.getInt("bubbleSelectIndex", -1);
	}

	public boolean hasTopicSchoolTag() {
		return otherDataPrefs.getBoolean("topicSchoolTag", false);
	}

	public Map iconCaches = new HashMap();

	
	/**
	 * Persists a URL for every icon in every package under the key package id + showCharsquence
	 * (for example "3smile"), which is the same form loadIconByKey parses. Entries that already
	 * have a value are left as they are.
	 */
	public void cacheIconUrls() {
		List iconPacks = this.getIconPageInfo().getPackages();
		for (int i = 0; i < iconPacks.size(); i++) {
			IconPackage iconPackage = (IconPackage) iconPacks.get(i);
			List icons = ((IconPackage) iconPacks.get(i)).getIcons();
			for (int j = 0; j < icons.size(); j++) {
				IconItem iconItem = (IconItem) icons.get(j);
				String url = String.format("%s/iconpack/%d/%s", XmppManager.getInstance()
						.getApplication().getWebImageUrlRoot(), iconPackage.getId(),
						iconItem.getFile());
				this.cacheFaceUrl(iconPackage.getId() + iconItem.getShowCharsquence(), url);
			}
		}
	}

	/**
	 * Rebuilds iconUrls from the user's icon package set, using each id as an index into the
	 * packages list, then persists the URLs of all packages. iconPageInfo and userInfo must both
	 * be set first.
	 */
	public void refreshIconCache() {
		iconUrls = new HashMap();
		List packages = AppState.getInstance().getIconPageInfo().getPackages();
		Set packageIds = AppState.getInstance().getUserInfo().getIconPackages();
		
		for (Iterator it = packageIds.iterator(); it.hasNext();) {
			IconPackage iconPackage = (IconPackage) packages.get((Integer) it.next());
			for (int i = 0; i < iconPackage.getIcons().size(); ++i) {
				IconItem iconItem = (IconItem) iconPackage.getIcons().get(i);
				String url = String.format("%s/iconpack/%d/%s", XmppManager.getInstance()
						.getApplication().getWebImageUrlRoot(), iconPackage.getId(),
						((IconItem) iconPackage.getIcons().get(i)).getFile());
				iconUrls.put(iconPackage.getId() + iconItem.getShowCharsquence(), url);
			}
		}
		cacheIconUrls();
		scanFaceUrls();
	}

	public int getPublishCount() {
		return this.firstPlayPrefs.getInt("publishCount", 0);
	}
}
