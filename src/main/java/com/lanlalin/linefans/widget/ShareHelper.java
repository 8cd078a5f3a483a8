/*
 * Lazily created singleton that draws a topic into an off-screen copy of the share layout, saves
 * it as a JPEG and opens the one-key share menu with it. getInstance builds the view from the
 * application held by XmppManager and lays it out at full screen size. showTopic binds a TopicItem
 * and lays the view out again. share then draws the view into a bitmap, writes it to a fixed file
 * path and passes that path and the text to the share menu, so showTopic must run first for the
 * image to show that topic.
 */
package com.lanlalin.linefans.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.ui.holder.TopicHolder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareHelper {

    View contentView;
    TopicHolder previewHelper;
    int screenWidth;
    int screenHeight;
    
    static ShareHelper instance=null;
    
    
    public static ShareHelper getInstance() {
		if(instance==null){
			instance=new ShareHelper();
			instance.initView(XmppManager.getInstance().getApplication());
		}
		return instance;
	}
    
	private void initView(Context context){
		this.context=context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.dialog_share_layout, null);
		
		previewHelper=new TopicHolder();
		previewHelper.bindViews(contentView);
		
		screenWidth=context.getResources().getDisplayMetrics().widthPixels;
		screenHeight=context.getResources().getDisplayMetrics().heightPixels;
		// The view is never attached to a window, so it is measured with EXACTLY specs and laid
		// out here by hand to give it the screen's size before it is drawn.
		contentView.measure(View.MeasureSpec.makeMeasureSpec(screenWidth,View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.EXACTLY));
		contentView.layout(0, 0, screenWidth, screenHeight);

	}
	
	
	Context context;
	
	/**
	 * The any argument becomes the share text, and imagePath is attached as the picture.
	 */
	private void showShareMenu(Context context,String any,String imagePath) {
		ShareSDK.initSDK(context);
		OnekeyShare oks = new OnekeyShare();
		
		oks.disableSSOWhenAuthorize();
		
		oks.setNotification(R.drawable.ic_launcher, context.getString(R.string.app_name));
		
		oks.setTitle(context.getString(R.string.share));
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://share.example/index ");
		// text是分享文本
		oks.setText(any);
		// imagePath是图片的本地路径
		oks.setImagePath(imagePath);
		oks.setUrl("http://share.example/index ");
		// comment是对这条分享的评论
		oks.setComment("来自示例应用");
		// site是分享此内容的网站名称
		
		oks.setSite(context.getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		
		oks.setSiteUrl("http://share.example/index ");

		// 启动分享GUI
		oks.show(context);
	}
	
    
    private Bitmap captureScreen() {
        Bitmap bitmap = Bitmap.createBitmap(screenWidth, screenHeight,
                Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.save();
        // The solid fill shows through wherever the layout draws nothing.
        canvas.drawColor(0xff880000);
        // 把PreView中的内容绘制到Canvas中
        contentView.draw(canvas);
        canvas.restore();
        return bitmap;
    }
	
	private void saveScreenshot() {
		// Any existing file is deleted and then rewritten. Failures are only printed, so share
		// still opens the menu with the same path.
		File file = new File("/sdcard/", "test.jpg");
		if (file.exists()) {
			 file.delete();
			}
		try {
			FileOutputStream output = new FileOutputStream(file);
			Bitmap bitmap = captureScreen();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
			output.flush();
			output.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
    public void showTopic(TopicItem topicItem)
    {
    	previewHelper.bindWithLayout(topicItem, false);
		contentView.measure(View.MeasureSpec.makeMeasureSpec(screenWidth,View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.EXACTLY));
		contentView.layout(0, 0, screenWidth, screenHeight);
    }
	
    public void share(String content)
    {
    	// The screenshot has to be written before showShareMenu passes its path on.
    	saveScreenshot();
    	
    	showShareMenu(context,content+"(http://share.example/index)","/sdcard/test.jpg");
    }
}
