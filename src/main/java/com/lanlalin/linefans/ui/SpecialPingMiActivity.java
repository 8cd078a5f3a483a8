package com.lanlalin.linefans.ui;

import android.os.Bundle;
import android.os.Message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.TopicCache;
import com.lanlalin.linefans.network.vo.SubjectTopicList;
import com.lanlalin.linefans.network.vo.TopicValueUpdate;
import com.lanlalin.linefans.network.vo.XValue;
import com.lanlalin.linefans.ui.base.ActivitySupport;

import java.util.List;

/**
 * The current special subject (专题): a header row with publish/share and the subject's topics from
 * TopicCache.subjectInfo. Pulling up asks for older topics, the refresh button for newer ones.
 */
public class SpecialPingMiActivity extends ActivitySupport {
	PullToRefreshListView topicList;
	TopicListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_special_pingmi);
		findViewById(R.id.special_close).setOnClickListener(new SpecialCloseClickListener(this));
		findViewById(R.id.special_refresh).setOnClickListener(new SpecialRefreshClickListener(this));
		topicList = (PullToRefreshListView) findViewById(R.id.special_topic_list);
		topicList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		topicList.setOnRefreshListener(new SpecialRefreshListener(this));
		adapter = new TopicListAdapter(this);
		topicList.setAdapter(adapter);
	}

	/** The subject's topic ids, for the detail screen's paging. */
	long[] getTopicIds() {
		List<Long> ids = TopicCache.getInstance().subjectInfo.getIds();
		long[] l = new long[ids.size()];
		for (int i = 0; i < l.length; i++) {
			l[i] = ids.get(i);
		}
		return l;
	}

	@Override
	public boolean onMessageReceived(Message msg) {
		// 1: a pull has run for a second; 2: the refresh button's request had half a second.
		if (msg.what == 1) {
			topicList.onRefreshComplete();
		}
		adapter.notifyDataSetChanged();
		return msg.what == 1 || msg.what == 2;
	}

	@Override
	public boolean onPackageReceived(XValue data) {
		if (SubjectTopicList.class.equals(data.getClass()) || TopicValueUpdate.class.equals(data.getClass())) {
			adapter.notifyDataSetChanged();
			return true;
		}
		return false;
	}
}
