/*
 * Downloads every icon of one pack under a progress dialog and records the pack as downloaded.
 * downloadPack looks up the pack id in AppState's package list, then, icon by icon, reuses
 * ImageLoader's disk-cached bitmap or fetches it over HTTP and puts it in the memory cache and on
 * disk. onPreExecute shows the dialog and onDownloadResult dismisses it. It then either toasts a
 * failure for an unknown pack, or marks the pack id in AppState and sends an empty message with
 * code 1 to FaceActivity.
 */
package com.lanlalin.linefans.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lanlalin.linefans.image.ImageLoader;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.network.vo.IconItem;
import com.lanlalin.linefans.network.vo.IconPackage;
import com.lanlalin.linefans.ui.FaceActivity;
import com.lanlalin.linefans.ui.base.IActivitySupport;

import java.lang.ref.SoftReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.List;

public class IconPackDownloadTask extends AsyncTask {
    private Context context;
    private ProgressDialog progressDialog;
    private IActivitySupport activity;
    private int packId;
    /**
     * Counts icons found in the cache or fetched without an exception; nothing reads it to pick
     * the result.
     */
    private int downloadedCount;

    public IconPackDownloadTask(IActivitySupport activity, int packId) {
        this.activity = activity;
        this.packId = packId;
        // Dialog and context both come from the activity passed in, so the dialog shown is that
        // activity's own.
        this.progressDialog = activity.getProgressDialog();
        this.context = activity.getContext();
    }

    private Integer downloadPack() {
        IconPackage pkg = null;
        List<IconPackage> packages = AppState.getInstance().getIconPageInfo().getPackages();
        for (IconPackage iconPackage : packages) {
            // -1 is returned only when no package has this id; the list is read as it stands in
            // AppState when the task runs.
            if (iconPackage.getId() == packId) {
                pkg = iconPackage;
                break;
            }
        }

        if (pkg != null) {
            for (Iterator iterator = pkg.getIcons().iterator(); iterator.hasNext();) {
                IconItem item = (IconItem) iterator.next();
                // Example: pack 7 with file "b.png" gives root + "/iconpack/7/b.png", which also
                // keys the cache path and the memory cache.
                String url = String.format("%s/iconpack/%d/%s", XmppManager.getInstance().getApplication()
                        .getWebImageUrlRoot(), pkg.getId(), item.getFile());
                String pathString = ImageLoader.getCacheFilePath(context, url);
                Bitmap bitmap = ImageLoader.getCachedBitmap(pathString, url);
                if (bitmap != null) {
                    downloadedCount++;
                    continue;
                }

                try {
                    URLConnection conn = (new URL(url)).openConnection();
                    // 8000 ms each for connect and read; a timeout lands in the catch, so that
                    // icon is skipped uncounted while the loop goes on.
                    conn.setConnectTimeout(8 * 1000);
                    conn.setReadTimeout(8 * 1000);
                    conn.connect();
                    Bitmap bitmap2 = BitmapFactory.decodeStream(conn.getInputStream(), new Rect(0, 0, 0, 0),
                            ImageLoader.getDecodeOptions());

                    Logger.errorFormat("从网络拿bitMap 大小＝%d url=%s path=%s", ImageLoader.getBitmapSize(bitmap2),
                            url.substring(url.lastIndexOf("/")), pathString.substring(pathString.lastIndexOf("/")));
                    // The entry is cached even if decoding returned null; only a non-null bitmap
                    // reaches disk.
                    ImageLoader.memoryCache.put(url, new SoftReference(bitmap2));
                    if (bitmap2 != null) {
                        ImageLoader.saveBitmap(pathString, bitmap2);
                    }
                    downloadedCount += 1;

                } catch (Exception e) {
                    Logger.debugException(e);
                }
            }
            // 0 is returned once the pack is found, however many icons failed.
            return 0;
        }
        return -1;
    }

    protected Integer runDownload(String... params) {
        return downloadPack();
    }

    protected void onDownloadResult(Integer result) {
        // Dismissed before the switch so the dialog closes for every result.
        progressDialog.dismiss();
        switch (result.intValue()) {
        case -1:
            Toast.makeText(context, "下载表情包失败，请重新下载", Toast.LENGTH_SHORT).show();
            break;
        case 0:
            Toast.makeText(context, "下载表情包成功", Toast.LENGTH_SHORT).show();
            // The pack id is stored as its decimal string, so 7 becomes "7".
            AppState.getInstance().markFaceDownloaded(packId + "");
            XmppManager.getInstance().getApplication().sendEmptyMsgToActivity(FaceActivity.class, 1);
            break;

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
        // Runs on the UI thread before doInBackground starts; the dialog stays up until
        // onDownloadResult.
        progressDialog.setTitle("请稍等");
        progressDialog.setMessage("正在下载表情包...");
        progressDialog.show();
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Object... progress) {
        onProgressStep((Integer[]) progress);
    }
}
