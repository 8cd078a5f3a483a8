/*
 * Sets up the database helper, bitmap cache, map SDK and image loader at start. It keeps a
 * registry of live ActivitySupport screens and routes messages to their HandlerSupport handlers.
 * Screens register through addActivity and setCurrentActivity. dispatchPackage fans one pushed
 * XValue out to every registered screen, while the sendMsg and sendEmptyMsg methods target either
 * the current screen or the first screen of a given class. getXConfig resolves the XMPP endpoint,
 * from resources or from an HTTP lookup, and caches it. The static mcontext set in onCreate feeds
 * the lazily created shared DbUtils and HttpUtils.
 */
package com.lanlalin.linefans.ui.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.bitmap.Settings2;
import com.lanlalin.linefans.bitmap.TopicCache;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.image.VersionUtil;
import com.lanlalin.linefans.network.vo.XValue;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.lanlalin.linefans.sdkcombine.ChannelManager;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class EimApplication extends Application {
    // Packages are dispatched to it from the XMPP listener thread while screens come and go on the main thread.
    public List activityList = new CopyOnWriteArrayList();
    /**
     * Assigned in onCreate and read when SingletoHolder is first initialized, so the shared
     * DbUtils depends on onCreate having run before the first getter call.
     */
    static Context mcontext;
    /**
     * Single slot filled by setCurrentActivity; the two sendMsg...ToCurrentActivity methods log
     * and drop their message while it is null.
     */
    private ActivitySupport currentActivity = null;
    /**
     * Filled by the first successful getXConfig call. A failed lookup leaves it null, so a later
     * call tries again.
     */
    private Settings2 xconfig = null;

    private ImageLoaderConfiguration imageLoaderConfig;

    private DisplayImageOptions displayImageOptions;

    @Override
    public void onTrimMemory(int level) {
        Log.d("getView"," onTrimMemory ... level:"+level);
    }

    @Override
    public void onLowMemory() {
        Log.d("getView"," onLowMemory ... ");
    }

    /**
     * The first call here or to getHttpUtilsInstance initializes SingletoHolder, which creates
     * both shared instances at the same moment.
     */
    public static DbUtils getDbUtilsInstance() {
        return SingletoHolder.getDbInstance();
    }

    public static HttpUtils getHttpUtilsInstance() {
        return SingletoHolder.getHttpUtilsInstance();
    }

    /**
     * 添加Activity到容器中
     */
    public void addActivity(ActivitySupport activity) {
        activityList.add(activity);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 获得上下文信息
        mcontext = EimApplication.this;
        // The local database is read (getLoginConfig) before any login, so it is set up here.
        com.lanlalin.linefans.db.MainDbHelper.init(this);
        // Background templates, portrait frames and icons that the topic screens index into.
        com.lanlalin.linefans.bitmap.BitmapCache.init(this);
        // The map SDK is given the application context rather than this, after the database and
        // bitmap cache are ready.
        SDKInitializer.initialize(getApplicationContext());

        // The image disk cache lives under the external storage root in lanlalin/cache/. mkdirs
        // also creates a missing lanlalin parent folder.
        String sdcardPath = Environment.getExternalStorageDirectory() + File.separator;
        String pengpath = sdcardPath + "lanlalin" + File.separator;
        pengpath+="cache/";

        File pengcacheDir = new File(pengpath);
        if (!pengcacheDir.exists()) {
            pengcacheDir.mkdirs();
        }


        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).build();


        // LIFO queue order starts the most recently requested image first. Denying multiple sizes
        // keeps one decoded size per image URI in memory. The thread pool size is left at the
        // library default.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .denyCacheImageMultipleSizesInMemory()
                .defaultDisplayImageOptions(defaultOptions)
                .diskCache(new UnlimitedDiskCache(pengcacheDir))
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .threadPriority(3)
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config);


    }

    /**
     * XMPP is disconnected before any screen is finished. The copy-on-write iterator walks a
     * snapshot, so changes to the list during finish do not disturb the loop.
     */
    public void exit() {
        XmppManager.getInstance().disconnect();
        Iterator it = activityList.iterator();
        while (it.hasNext()) {
            Activity temp = (Activity) it.next();
            temp.finish();
        }
    }

    /**
     * The resource flag is read on every call, but a cached xconfig is returned whatever the flag
     * says. With the flag off, host, port and service name come from resources. With it on, they
     * come from an HTTP GET to the DNS host carrying channel and version parameters. Any HTTP or
     * parse failure returns null without caching.
     */
    public Settings2 getXConfig(ActivitySupport activitySupport) {
        boolean dnsOpen = activitySupport.getResources().getBoolean(
                R.bool.xmpp_useDomainConnect);
        if (xconfig != null) {
            return xconfig;
        }

        String host;
        int port;
        String serviceName;
        if (!dnsOpen) {
            host = activitySupport.getResources().getString(R.string.xmpp_host);
            port = activitySupport.getResources().getInteger(R.integer.xmpp_port);
            serviceName = activitySupport.getResources().getString(R.string.xmpp_serviceName);
        } else {
            String dnsServerHost = activitySupport.getResources().getString(R.string.xmpp_dnsServerHost);
            List<NameValuePair> params = new LinkedList<NameValuePair>();
            params.add(new BasicNameValuePair("chanel", String.valueOf(ChannelManager.getChannel())));
            params.add(new BasicNameValuePair("versionName", VersionUtil.getVersionName(activitySupport)));
            params.add(new BasicNameValuePair("versionCode", String.valueOf(VersionUtil.getVersionCode(activitySupport))));
            String paramStr = URLEncodedUtils.format(
                    params, HTTP.UTF_8);

            // The port 8080 and the path are fixed; only the host comes from resources.
            String url = "http://" + dnsServerHost + ":8080/PengReceiver/PengDNS";
            HttpGet request = new HttpGet(url + "?" + paramStr);
            HttpClient client = new DefaultHttpClient();
            try {
                HttpResponse resp = client.execute(request);
                Logger.debugFormat("resCode = " + resp.getStatusLine().getStatusCode());
                String result = EntityUtils.toString(resp.getEntity(), "utf-8");
                Logger.debugFormat("result = " + result);
                try {
                    // 返回格式: host;port;serviceName
                    String[] datas = result.split(";");
                    // Example: a body "h;5222;svc" gives host "h", port 5222 and serviceName
                    // "svc". A body with fewer than three fields, or a port that is not a number,
                    // falls into the catch and returns null.
                    host = datas[0].trim();
                    port = Integer.parseInt(datas[1].trim());
                    serviceName = datas[2].trim();
                } catch (Exception ex) {
                    Logger.debugException(ex);
                    return null;
                }
            } catch (ClientProtocolException e) {
                Logger.debugException(e);
                return null;
            } catch (IOException e) {
                Logger.debugException(e);
                return null;
            }
        }
        xconfig = new Settings2();
        xconfig.setHost(host);
        xconfig.setPort(port);
        // The service name is stored in the user field of Settings2 and read back through getUser.
        xconfig.setUser(serviceName);
        Logger.logFormat("init xconfig success ! host(%s) port(%d) serviceName(%s)", xconfig.getHost(), xconfig.getPort(), xconfig.getUser());

        return xconfig;
    }

    /**
     * 应用重启
     */
    public void restartApplication() {
        // Both static caches are cleared before relaunching, so the new start sees empty state.
        // CLEAR_TOP closes screens above an existing launcher instance instead of stacking another
        // copy.
        TopicCache.reset();
        AppState.reset();
        final Intent intent = getPackageManager().getLaunchIntentForPackage(
                getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * 用于获取设备信息
     */
    public static String getDeviceInfo(Context context) {
        // Returns a JSON string with keys mac and device_id. Any exception along the way is
        // printed and the method returns null.
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            WifiManager wifi = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            String device_id = tm.getDeviceId();
            String mac = wifi.getConnectionInfo().getMacAddress();

            // mac is stored before the fallback chain. The mac key therefore holds the Wi-Fi
            // address even when device_id later takes that same value or ANDROID_ID.
            json.put("mac", mac);

            // 优先使用设备号，其次MAC地址，最后ANDROID_ID
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }
            if (TextUtils.isEmpty(device_id)) {
                device_id = android.provider.Settings.Secure.getString(
                        context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }

            json.put("device_id", device_id);

            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Held only for its getter and setter; nothing in this class reads it.
     */
    private String hostname;// 服务器地址
    private String webImageUrlRoot;// 服务器图片根目录地址
    private String webImageOuterUrlRoot;// 服务器图片外部根目录地址

    /**
     * 初始化图像相关地址
     *
     * @param webImageOuterUrlRoot 服务器以外路径根目录地址
     * @param webImageUrlRoot      服务器图片根目录地址
     */
    public void InitImageUrl(String webImageOuterUrlRoot, String webImageUrlRoot) {
        // Both roots are stored as given, with no null or format checks.
        this.webImageOuterUrlRoot = webImageOuterUrlRoot;
        this.webImageUrlRoot = webImageUrlRoot;
    }


    // 消息推送回掉处理
    public void dispatchPackage(XValue vo) {
        // The template message is never sent itself. Each screen gets its own copy, because an
        // Android Message can sit in only one queue at a time. A failure for one screen is logged
        // and the loop continues with the rest.
        Message msg = Message.obtain();
        msg.what = HandlerSupport.HandlerSupport_Msg_What_HandlerPackage;
        msg.obj = vo;
        for (Iterator it = activityList.iterator(); it.hasNext(); ) {
            try {
                ActivitySupport a = (ActivitySupport) it.next();
                Message clone = Message.obtain();
                clone.copyFrom(msg);
                a.getHandlerSupport().sendMessage(clone);
            } catch (Exception ex) {
                Logger.debugException(ex);
            }

        }
    }

    /**
     * 保存当前界面
     */
    public void setCurrentActivity(ActivitySupport currentActivity) {
        this.currentActivity = currentActivity;
    }

    /**
     * 获得当前界面
     */
    public ActivitySupport getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Only the what code is sent. With no current screen, the call logs an error and does nothing.
     */
    public void sendEmptyMsgToCurrentActivity(int what) {
        if (currentActivity == null) {
            Logger.errorFormat("CurrentActivity为null,不能发送msg");
            return;
        }
        currentActivity.getHandlerSupport().sendEmptyMessage(what);
    }

    /**
     * Picks the first registered screen whose runtime class equals the given class exactly;
     * subclasses do not match. If none matches, the message is dropped with an error log.
     */
    public void sendEmptyMsgToActivity(Class activity, int what) {
        ActivitySupport selectActivity = null;
        for (Iterator iterator = activityList.iterator(); iterator.hasNext(); ) {
            ActivitySupport activitySupport = (ActivitySupport) iterator.next();
            Class c = activitySupport.getClass();
            if (c.equals(activity)) {
                selectActivity = activitySupport;
                break;
            }
        }
        if (selectActivity == null) {
            Logger.errorFormat("SelectActivity为null,不能发送msg");
            return;
        }
        selectActivity.getHandlerSupport().sendEmptyMessage(what);
    }

    /**
     * The caller's Message object is queued as it is, so it must not already be sitting in another
     * queue.
     */
    public void sendMsgToCurrentActivity(Message msg) {
        if (currentActivity == null) {
            Logger.errorFormat("CurrentActivity为null,不能发送msg");
            return;
        }
        currentActivity.getHandlerSupport().sendMessage(msg);
    }

    /**
     * Same lookup as sendEmptyMsgToActivity. The caller's Message goes to a single handler without
     * copying.
     */
    public void sendMsgToActivity(Class activity, Message msg) {
        ActivitySupport selectActivity = null;
        for (Iterator iterator = activityList.iterator(); iterator.hasNext(); ) {
            ActivitySupport activitySupport = (ActivitySupport) iterator.next();
            Class c = activitySupport.getClass();
            if (c.equals(activity)) {
                selectActivity = activitySupport;
                break;
            }
        }
        if (selectActivity == null) {
            Logger.errorFormat("SelectActivity为null,不能发送msg");
            return;
        }
        selectActivity.getHandlerSupport().sendMessage(msg);
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    /*************************************
     * 系统信息
     ************************************/
    public String getWebImageOuterUrlRoot() {
        return webImageOuterUrlRoot;
    }

    public String getWebImageUrlRoot() {
        return webImageUrlRoot;
    }

    /**
     * Built on the first call only. The memory cache is 20971520 bytes (20 × 1024 × 1024), the
     * disk cache is 50 MiB capped at 100 files, three threads are used, and decoded images are at
     * most 480×800. The result is also passed to ImageLoader.init.
     */
    public ImageLoaderConfiguration getImageLoaderConfig() {
        if (imageLoaderConfig == null) {
            imageLoaderConfig = new ImageLoaderConfiguration.Builder(
                    getBaseContext())
                    .memoryCacheExtraOptions(480, 800)
                    .threadPoolSize(3)
                    .threadPriority(3)
                    .denyCacheImageMultipleSizesInMemory()
                    .memoryCacheSize(20971520)
                    .diskCacheSize(50 * 1024 * 1024)
                    .diskCacheFileCount(100)
                    .writeDebugLogs()
                    .build();


            ImageLoader.getInstance().init(imageLoaderConfig);
        }
        return imageLoaderConfig;
    }

    /**
     * Created once and reused. Images are cached on disk but not in memory, decoded as RGB_565 and
     * stretched to the target size. Loading waits 10 ms and images fade in over 100 ms. The
     * loading and empty-URI placeholders share one drawable.
     */
    public DisplayImageOptions getDisplayImageOptions() {
        if (displayImageOptions == null) {
            displayImageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.image_top_ic)
                    .showImageForEmptyUri(R.drawable.image_top_ic)
                    .showImageOnFail(2130837786)
                    .cacheInMemory(false).cacheOnDisk(true).considerExifParams(true)
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565)
                    .considerExifParams(true).delayBeforeLoading(10)
                    .resetViewBeforeLoading(false).displayer(new FadeInBitmapDisplayer(100)).build();
        }
        return displayImageOptions;
    }

    /**
     * Java initializes this holder only on the first use of one of its getters. That creates both
     * the HttpUtils built with 20000 and the lanlalin.db database together.
     */
    static final class SingletoHolder {
        private final static HttpUtils httpUtilsInstance = new HttpUtils(20 * 1000);
        private final static DbUtils dbInstance = DbUtils
                .create(mcontext, "lanlalin.db");

        private SingletoHolder() {
        }

        public static final DbUtils getDbInstance() {
            return dbInstance;
        }

        public static final HttpUtils getHttpUtilsInstance() {
            // Runs on every get, not once, before the shared instance is returned.
            httpUtilsInstance.a(5);
            return httpUtilsInstance;
        }
    }
}
