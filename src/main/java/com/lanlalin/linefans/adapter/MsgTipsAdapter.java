/*
 * Feeds message tips to a pull-to-refresh list, kept sorted newest first by MsgTipTimeComparator.
 * The list is a private copy: the constructor copies the given tips and refresh replaces them with
 * TopicCache's msgTipsList, so cache changes appear only after refresh. getView builds each row's
 * title from the tip's event type, colours the sender's name pink while clntStatus is 0, and shows
 * a relative age from formatTimeAgo. It also attaches click and long-click listeners that open the
 * topic or reveal the delete button.
 */
package com.lanlalin.linefans.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.TopicCache;
import com.lanlalin.linefans.image.ImageLoader;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.image.StringUtils;
import com.lanlalin.linefans.network.vo.MsgTips;
import com.lanlalin.linefans.network.vo.MsgTips.EventType;
import com.lanlalin.linefans.ui.base.ActivitySupport;
import com.lanlalin.linefans.ui.holder.MsgTipHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class MsgTipsAdapter extends BaseAdapter {

	private List msgTips = new ArrayList();
	private Comparator comparator = new MsgTipTimeComparator(this);
	
	/**
	 * Package-visible so the row listeners can start activities and reach the handler through it.
	 */
	ActivitySupport activity;
	private PullToRefreshListView listView;
	private LayoutInflater inflater;

	public MsgTipsAdapter(ActivitySupport activity,
			PullToRefreshListView listView, List tips) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.listView = listView;
		this.msgTips.addAll(tips);
		
		if( tips.size() > 0 )
			Collections.sort(msgTips, comparator);
	}

	// 格式：刚刚、15分钟前、20小时前、5天前、6月前、很久之前
	public static String formatTimeAgo(final long time) {
		String timeAgo = "";
		long now = System.currentTimeMillis();
		// Counts whole minutes elapsed. A time in the future gives a negative value and falls into
		// the first branch.
		long diff = (now - time) / (60 * 1000);// 多少分钟

		if (diff < 5)
			timeAgo = "刚刚";
		else if ((diff >= 5 && diff < 60))
			timeAgo = String.format("%d分钟前", diff);
		else if (diff < 60 * 24) {
			// Integer division truncates: 90 minutes gives 1小时前, and 1439 minutes gives 23小时前.
			diff = diff / 60;
			timeAgo = String.format("%d小时前", diff);
		} else if (diff < 60 * 24 * 30) {
			diff = diff / (60 * 24);
			timeAgo = String.format("%d天前", diff);
		} else if (diff < 60 * 24 * 30 * 12) {
			diff = diff / (60 * 24 * 30);
			timeAgo = String.format("%d月前", diff);
		} else {
			timeAgo = "很久之前";
		}

		return timeAgo;
	}
	
	/**把str截断：超过max个字符时只保留前5个字符并加上"..."*/
	public static String truncate(String str, int max){
		
		if( !StringUtils.isEmpty(str) ) {
			
			char[] arr = str.toCharArray();
			
			// For str "abcdefg", max 5 returns "abcde..." and max 10 returns "abcdefg" unchanged.
			// When StringUtils.isEmpty reports the string empty, the result is "".
			int ellipse = 5;
			int maxVisibleChars = max;
			boolean needEllipse = false;
			if( arr.length > maxVisibleChars ) {
				needEllipse = true;
				maxVisibleChars = ellipse;
			} 			
			
			int visibleCount = 0;
			StringBuilder sb = new StringBuilder();
			for( char each : arr ) {
				if( visibleCount >= maxVisibleChars ) {
					break;
				} else {
					sb.append(each);
					visibleCount++;
				}
			}
			
			if(needEllipse){
				sb.append("...");
			}
			
			return sb.toString();
		} else {
			return "";
		}
		
	}

	/**
	 * Returns distinct topic ids as strings, in the list's newest-first order, keeping the first
	 * occurrence of each. The contains check makes this quadratic in the tip count.
	 */
	public List getTopicIds() {
		List ids = new ArrayList();
		Iterator itr = this.msgTips.iterator();
		while( itr.hasNext() ) {
			MsgTips each = (MsgTips)itr.next();
			String topicId = String.valueOf(each.topicId);
			if( !ids.contains(topicId) ) {
				ids.add(topicId);
			}
		}
		return ids;
	}
	
    public void refresh() {
        
    	// Copies TopicCache.msgTipsList element by element, so later changes to the cache list do
    	// not reach this adapter until the next refresh.
    	this.msgTips.clear();
    	Iterator itrMsgTips = TopicCache.getInstance().msgTipsList.iterator();
    	while( itrMsgTips.hasNext() ) {
    	    MsgTips each = (MsgTips)itrMsgTips.next();
    		msgTips.add(each);
    	}
    	
		if( msgTips.size() > 0 )
			Collections.sort(msgTips, comparator);
    	
    	Logger.logFormat("刷新MsgTips，总计： %d", this.msgTips.size() );
    	notifyDataSetChanged();
    }

	/** 标记所有提示为已读（clntStatus=1），并保存 */
	public void clearUnread() {
		Iterator itr = this.msgTips.iterator();
		while( itr.hasNext() ) {
			// Each tip goes through updateMsgTips, the same call MsgTipClickListener makes when a
			// tip is opened. The rows are then redrawn to pick up any status change.
			TopicCache.getInstance().updateMsgTips((MsgTips)itr.next());
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return msgTips.size();
	}

	@Override
	public Object getItem(int position) {
		return msgTips.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MsgTips item = (MsgTips) msgTips.get(position);
		MsgTipHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_msg_tips, null);
			holder = new MsgTipHolder();
			convertView.setTag(holder);

			holder.container = convertView;
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.item_msg_tips_avatar);
			holder.title = (TextView) convertView
					.findViewById(R.id.item_msg_tips_title);
			holder.content = (TextView) convertView
					.findViewById(R.id.item_msg_tips_content);

			holder.actionButton = (Button) convertView
					.findViewById(R.id.item_msg_tips_btn);
		} else {
			holder = (MsgTipHolder) convertView.getTag();
		}

		// A recycled row may carry a button revealed by an earlier long press. Hiding it on every
		// bind keeps the delete button tied to the row being shown.
		holder.actionButton.setVisibility(View.INVISIBLE);

		holder.tips = item;

		ImageLoader.displayWebImage(item.topicBg, holder.avatar, activity);

		// New listeners are made on every bind so they hold this position's holder and tip, not
		// those of a recycled row.
		View.OnLongClickListener lsnLongClick = new MsgTipLongClickListener(this, this, holder);
		convertView.setOnLongClickListener(lsnLongClick);
		MsgTipClickListener l = new MsgTipClickListener(this, item);
		holder.container.setOnClickListener(l);

		if (item.event == EventType.someone_zan_your_topic) {
			String desc = String.format("%s对你的碰密表示喜欢", item.someone);
			
			if ( item.clntStatus == 0 ) {
				SpannableStringBuilder builder = new SpannableStringBuilder(
						desc);
				ForegroundColorSpan span = new ForegroundColorSpan(
						Color.parseColor("#FF8699"));
				// desc begins with item.someone, so the span from 0 to its length colours exactly
				// the sender's name.
				builder.setSpan(span, 0, item.someone.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				holder.title.setText(builder);
			} else {
				holder.title.setText(desc);
			}
		} else if (item.event == EventType.someone_evaluate_your_topic) {
			// truncate(..., 5) keeps the quote short: comment text over 5 chars is cut to its
			// first 5 plus "...".
			String desc = String.format("%s评论了你的碰密：\"%s\"", item.someone, truncate(item.contentOfEval, 5) );
			if (item.clntStatus == 0 ) {

				Spannable span = new SpannableStringBuilder(desc);
				
				ForegroundColorSpan colorSpan = null;
				
				colorSpan = new ForegroundColorSpan(Color.parseColor("#FF8699"));
				span.setSpan(colorSpan, 0, item.someone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				
				holder.title.setText(span);

			} else {
				holder.title.setText(desc);
			}
		} else if (item.event == EventType.someone_evaluate_your_eval) {
			
			String desc = String.format("%s评论了你的评论：\"%s\"", item.someone, truncate(item.contentOfEval, 5) );
			
			if ( item.clntStatus == 0 ) {
				Spannable span = new SpannableStringBuilder(desc);
				ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF8699"));
				span.setSpan(colorSpan, 0, item.someone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				holder.title.setText(span);

			} else {
				holder.title.setText(desc);
			}
		} else if (item.event == EventType.you_evaluate_someone_eval) {
			// This event names no sender, so it is never highlighted, whatever its clntStatus.
			String desc = String.format("你评论了别人的评论:\"%s\"", truncate(item.contentOfEval, 5));
			holder.title.setText(desc);
		} else if (item.event == EventType.someone_zan100_your_eval) {
			String desc = String.format("%s对你的评论表示喜欢", item.someone);
			
			if ( item.clntStatus == 0 ) {
				SpannableStringBuilder builder = new SpannableStringBuilder(
						desc);
				ForegroundColorSpan span = new ForegroundColorSpan(
						Color.parseColor("#FF8699"));
				builder.setSpan(span, 0, item.someone.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				holder.title.setText(builder);
			} else {
				holder.title.setText(desc);
			}
		} else {
			// Unknown event types still get placeholder text, so a recycled row's old title is not
			// left in place.
			holder.title.setText("未确定消息类型 ... ");
		}
		
		String timeAgo = formatTimeAgo(item.time);
		holder.content.setText(timeAgo);

		return convertView;
	}

}
