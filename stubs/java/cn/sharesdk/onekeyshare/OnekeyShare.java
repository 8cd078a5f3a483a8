// Stand-in for ShareSDK's one-key share menu: show() opens Android's share sheet (ACTION_SEND) with
// the title, text, link and comment; the image file is attached on systems that allow file URIs
// (before Android 7), otherwise only the text is shared.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.io.File;

public class OnekeyShare {
    private String title;
    private String titleUrl;
    private String text;
    private String imagePath;
    private String url;
    private String comment;
    private String site;
    private String siteUrl;
    private int notificationIcon;
    private String notificationTitle;
    private boolean ssoDisabled;

    /** Sign-in through other apps is not used by the stand-in; recorded only. */
    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setNotification(int icon, String title) {
        notificationIcon = icon;
        notificationTitle = title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    /** Opens the share sheet. */
    public void show(Context context) {
        StringBuilder body = new StringBuilder();
        append(body, text);
        append(body, url != null ? url : (titleUrl != null ? titleUrl : siteUrl));
        append(body, comment);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.putExtra(Intent.EXTRA_SUBJECT, title != null ? title : (site != null ? site : notificationTitle));
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        File image = imagePath == null ? null : new File(imagePath);
        if (image != null && image.isFile() && Build.VERSION.SDK_INT < 24) {
            send.setType("image/jpeg");
            send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
        } else {
            send.setType("text/plain");
        }
        Intent chooser = Intent.createChooser(send, title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    private static void append(StringBuilder body, String part) {
        if (part != null && part.trim().length() > 0) {
            if (body.length() > 0) {
                body.append('\n');
            }
            body.append(part.trim());
        }
    }
}
