/*
 * Fetches the face images named in a map from pack id to file-name list, then tells the UI the
 * outcome. doInBackground runs downloadFaces, which matches each pack id against the packages held
 * by AppState and checks ImageLoader's disk cache for each face. It opens a connection only on a
 * cache miss, and stores each new bitmap in the memory cache and on disk. onPostExecute turns the
 * Integer result into a toast on -1 or, on 0, a Message sent either to MessageActivity with the
 * chat id or to whichever activity is current.
 */
package com.lanlalin.linefans.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

import com.lanlalin.linefans.image.ImageLoader;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.network.vo.IconPackage;
import com.lanlalin.linefans.ui.MessageActivity;

import java.lang.ref.SoftReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FaceDataDownloadTask extends AsyncTask {
    private Context context;
    private ProgressDialog progressDialog;
    private Map packIcons;
    /**
     * Counts faces that were already cached or whose request finished without throwing; it is only
     * logged and never decides the result.
     */
    private int downloadedCount;
    /**
     * -1 means no chat: the two-argument constructor leaves it, and onDownloadResult then messages
     * the current activity instead of MessageActivity.
     */
    private long chatId = -1;

    public FaceDataDownloadTask(Context context, Map packIcons) {
        this.packIcons = packIcons;
        // The dialog comes from whichever activity XmppManager's application reports as current at
        // construction time, not from the passed context.
        this.progressDialog = XmppManager.getInstance().getApplication().getCurrentActivity().getProgressDialog();
        this.context = context;
    }

    public FaceDataDownloadTask(Context context, long chatId, Map packIcons) {
        this.chatId = chatId;
        this.packIcons = packIcons;
        this.progressDialog = XmppManager.getInstance().getApplication().getCurrentActivity().getProgressDialog();
        this.context = context;
    }

    private Integer downloadFaces() {
        // The keys must be Integers; any other key type makes toArray throw ArrayStoreException.
        Integer[] keys = (Integer[]) packIcons.keySet().toArray(new Integer[0]);
        for (Integer packId : keys) {
            List faces = (List) packIcons.get(packId);
            IconPackage pkg = null;
            List<IconPackage> packages = AppState.getInstance().getIconPageInfo().getPackages();
            for (IconPackage iconPackage : packages) {
                // The first package with a matching id wins, and the list is scanned again from
                // the start for every pack id.
                if (iconPackage.getId() == packId) {
                    pkg = iconPackage;
                    break;
                }
            }

            // An unknown pack id ends the whole run with -1 at once, so packs later in the key
            // order are not fetched even when earlier ones were.
            if (pkg == null) {
                return -1;
            }

            for (Iterator iterator = faces.iterator(); iterator.hasNext();) {
                String faceName = (String) iterator.next();
                // Example: root "R", pack id 3 and face "a.png" give "R/iconpack/3/a.png", and
                // that URL also keys the disk path and the memory cache.
                String url = String.format("%s/iconpack/%d/%s", XmppManager.getInstance().getApplication()
                        .getWebImageUrlRoot(), pkg.getId(), faceName);
                String imageFilePath = ImageLoader.getCacheFilePath(context, url);
                Bitmap bitmap = ImageLoader.getCachedBitmap(imageFilePath, url);
                if (bitmap != null) {
                    downloadedCount++;
                    continue;
                }

                try {
                    URLConnection conn = (new URL(url)).openConnection();
                    // Connect and read each time out after 8000 ms; a timeout throws into the
                    // catch below, so the face is skipped and not counted.
                    conn.setConnectTimeout(8 * 1000);
                    conn.setReadTimeout(8 * 1000);
                    conn.connect();

                    // Decoding returns null rather than throwing for data that is not an image;
                    // the Rect only receives padding and is then discarded.
                    Bitmap faceBitmap = BitmapFactory.decodeStream(conn.getInputStream(), new Rect(0, 0, 0, 0),
                            ImageLoader.getDecodeOptions());

                    // The substrings keep the last slash, so the log shows "/a.png" for both the
                    // URL and the file path.
                    Logger.errorFormat("从网络拿bitMap 大小＝%d url=%s path=%s", ImageLoader.getBitmapSize(faceBitmap),
                            url.substring(url.lastIndexOf("/")), imageFilePath.substring(imageFilePath.lastIndexOf("/")));
                    // The soft reference is stored even when decoding gave null; only a non-null
                    // bitmap is written to disk, and the face is counted either way.
                    ImageLoader.memoryCache.put(url, new SoftReference(faceBitmap));
                    if (faceBitmap != null) {
                        ImageLoader.saveBitmap(imageFilePath, faceBitmap);
                    }
                    downloadedCount += 1;

                } catch (Exception e) {
                    // A failure for one face is logged and the loop goes on; it never changes the
                    // result from 0.
                    Logger.debugException(e);
                }
            }
        }
        return 0;
    }

    protected Integer runDownload(String... params) {
        return downloadFaces();
    }

    protected void onDownloadResult(Integer result) {
        switch (result.intValue()) {
        case -1:
            Toast.makeText(context, "获取表情数据失败", Toast.LENGTH_SHORT).show();
            break;
        case 0:
            if (chatId != -1) {
                Logger.logFormat("下载需要的表情数据成功，总计 %d", downloadedCount);
                Message msg = Message.obtain();
                msg.what = 5;
                // Code 5 goes to MessageActivity with the chat id boxed as a Long in obj.
                msg.obj = chatId;
                XmppManager.getInstance().getApplication().sendMsgToActivity(MessageActivity.class, msg);
            } else {
                Message msg = Message.obtain();
                // With no chat id only code 784 is sent, with no payload, to the current activity.
                msg.what = 784;
                XmppManager.getInstance().getApplication().sendMsgToCurrentActivity(msg);
            }
        }
        super.onPostExecute(result);
    }

    protected void onProgressStep(Integer... progress) {
    }

    @Override
    protected Object doInBackground(Object... params) {
        return runDownload();
    }

    @Override
    protected void onPostExecute(Object result) {
        onDownloadResult((Integer) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Object... progress) {
        onProgressStep((Integer[]) progress);
    }
}
