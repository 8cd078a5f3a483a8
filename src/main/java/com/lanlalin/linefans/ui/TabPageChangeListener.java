/*
 * Reacts to page changes in MyPingMiActivity's pager. It slides the cursor image under the new
 * tab, highlights that tab's text view and asks the server for the page's data: page 0 loads
 * published topics, page 1 message tips and page 2 favorites.
 */
package com.lanlalin.linefans.ui;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.network.QueryHelper;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	final MyPingMiActivity activity;
	int tabWidth;
	int secondTabOffset;
	
	public TabPageChangeListener(MyPingMiActivity mypingmiactivity) {
		activity = mypingmiactivity;
		// tabWidth is the x distance the cursor moves per page index.
		tabWidth = activity.cursorPosition * 2 + activity.cursorOffset;
		secondTabOffset = tabWidth * 2;
	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}

	@Override
	public void onPageScrolled(int i, float f, int j) {
	}

	@Override
	public void onPageSelected(int position) {
		// The start x uses tabIndex before it is overwritten. With tabWidth 240, going from page 0
		// to 2 slides from 0 to 480, and fill-after keeps the cursor there.
		Animation animation = new TranslateAnimation(tabWidth * activity.tabIndex, tabWidth * position, 0F, 0F);
		activity.tabIndex = position;
		animation.setFillAfter(true);
		animation.setDuration(300L);
		activity.cursorImage.startAnimation(animation);
		
		for (int i = 0; i < activity.tabViews.size(); i++) {
			((TextView) activity.tabViews.get(i)).setTextColor(-1);
			((TextView) activity.tabViews.get(i)).setSelected(false);
		}

		((TextView) activity.tabViews.get(position)).setTextColor(-16777216);
		((TextView) activity.tabViews.get(position)).setSelected(true);
		// Pages 0 and 2 request their full list only while their adapter is empty.
		switch (position) {
		case 0:
			// 请求我的发布
			if (activity.newestAdapter.getCount() <= 0)
				QueryHelper.askForMyPublishTopicList(activity.newestAdapter.getTopicIds(), -1L);
			break;
			
		case 1:
			QueryHelper.askForMyMsgTipsList(activity.messageAdapter.getTopicIds());
			// 请求消息提示后，就认为所有消息都读过了
			activity.messageAdapter.clearUnread();
			Logger.logFormat("此处请求我的消息提示");
			break;
			
		case 2:
			// 请求我的收藏
			if (activity.favoriteAdapter.getCount() <= 0)
				QueryHelper.askForMyFavoriteTopicList(activity.favoriteAdapter.getTopicIds(), -1L);
			else {
				// When favorites are already loaded, only their order is requested for the current
				// IDs.
				QueryHelper.askForMyFavoriteTopicOrder(activity.favoriteAdapter.getTopicIds());
			}
			break;
		}
	}
}
