/*
 * WebView client for the link view. Page start, page finish and load errors run the default
 * handling and then log a verbose message. Every link navigation is loaded again in the same
 * WebView instead of leaving it.
 */
package com.lanlalin.linefans.widget;

import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanlalin.linefans.image.Logger;

class WebPageClient extends WebViewClient {
	
	final WebPageView owner;
	
	WebPageClient(WebPageView owner){
		super();
		this.owner = owner;
	}

	@JavascriptInterface
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		Logger.verboseFormat("web onPageFinished");
	}

	@JavascriptInterface
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		Logger.verboseFormat("web onPageStarted");
	}

	@JavascriptInterface
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		Logger.verboseFormat("web onReceivedError");
	}

	@JavascriptInterface
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true tells the WebView this load is handled here, so it skips its own
		// navigation; the loadUrl call above performs it instead.
		return true;
	}
	
}
