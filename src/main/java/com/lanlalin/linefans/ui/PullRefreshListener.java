/*
 * Pull-to-refresh handler for the keyword topic search screen. When a refresh is allowed, it
 * stamps the current time on the header, asks the server for keyword topics above or below the
 * loaded ones, and a second later sends the screen a "keyword" refresh message through
 * KeywordRefreshTask.
 */
package com.lanlalin.linefans.ui;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.j;
import com.lanlalin.linefans.bitmap.TopicCache;
import com.lanlalin.linefans.network.FetchDirection;
import com.lanlalin.linefans.network.QueryHelper;

import java.util.Timer;

class PullRefreshListener implements j {

	PullRefreshListener(FindPingMiActivity activity) {
		this.activity = activity;
	}
	
	final FindPingMiActivity activity;
	
	@Override
	public void a(PullToRefreshBase refreshView) {
		// The refresh is skipped only when the cached keyword list exists, has no items and has at
		// least one hot entry; a null list, or one that has items, always refreshes, and the null
		// test comes first so the later checks never run on null.
		if (null==TopicCache.getInstance().keywordTopicList || TopicCache.getInstance().keywordTopicList.items.size() != 0 || TopicCache.getInstance().keywordTopicList.hotLists.size() <= 0){
			String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
			
			// Update the LastUpdatedLabel
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			
			if (activity.topicList.n()){
				// The loaded topic ids go with each request, for the up and down directions as
				// topicList.n() and o() allow.
				QueryHelper.askForKeywordTopic(activity.keyword, activity.topicAdapter.getTopicIds(), FetchDirection.up);
			}
			if (activity.topicList.o()){
				QueryHelper.askForKeywordTopic(activity.keyword, activity.topicAdapter.getTopicIds(), FetchDirection.down);
			}
			// Each pull creates its own Timer and fires the task once after 1000 ms.
			Timer timer = new Timer();
			timer.schedule(new KeywordRefreshTask(this), 1000);
		}
		
	}

}
