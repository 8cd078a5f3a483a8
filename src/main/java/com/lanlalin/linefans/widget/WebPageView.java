/*
 * Inflated view that pairs a WebView with a progress bar to show an outside page. It enables
 * JavaScript, turns off file access and built-in zoom controls, bypasses the cache, and installs a
 * client that keeps navigation inside the view. loadUrl loads only the first URL it is given.
 */
package com.lanlalin.linefans.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lanlalin.linefans.R;

/**
 * 外部链接浏览视图
 */
class WebPageView extends RelativeLayout {
	
	final TopicAdapter host;
	
	public ProgressBar progressBar;
	public WebView webView;
	boolean loaded = false;

	@SuppressLint("SetJavaScriptEnabled")
	public WebPageView(TopicAdapter host, Context context) {
		super(context);
		this.host = host;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.include_topic_weibo_web, this);
		this.webView = (WebView) findViewById(R.id.web_box);
		this.progressBar = (ProgressBar) findViewById(R.id.processing_bar);
		// 启用javascript
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(false);
		settings.setBuiltInZoomControls(false);
		// 不使用缓存
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 设置Web视图
		webView.setWebViewClient(new WebPageClient(this));
	}
	
	public void loadUrl(String url){
		// loaded is set after the first call and never cleared, so later calls do nothing whatever
		// URL they pass.
		if(!this.loaded){
			this.webView.loadUrl(url);
			this.loaded = true;
		}
	}

}
