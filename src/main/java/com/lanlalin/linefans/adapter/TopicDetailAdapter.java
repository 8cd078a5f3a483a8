/*
 * Drives the topic detail list. Position 0 is a header with the topic text, a gender icon, the age
 * of the topic and a background image. Every later position is a reply row built on
 * ReplyItemHolder, filled from the shared comments list, with placeholder rows when there are no
 * comments or exactly two. Each bound reply row gets fresh listeners for tap, long press, touch
 * highlight, chat and zan, all holding this adapter and the row's entry. animateHeader fades parts
 * of the header, relying on the animating flag that the fade listeners set and clear to keep fades
 * from overlapping.
 */
package com.lanlalin.linefans.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.bitmap.BitmapCache;
import com.lanlalin.linefans.bitmap.TextStyle;
import com.lanlalin.linefans.image.ImageLoader;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.task.FaceDataDownloadTask;
import com.lanlalin.linefans.ui.base.ActivitySupport;
import com.lanlalin.linefans.ui.holder.HorizontalListHolder;
import com.lanlalin.linefans.ui.holder.ReplyItemHolder;
import com.lanlalin.linefans.ui.model.EvaluateItem;
import com.lanlalin.linefans.ui.model.LocatedTopicItem;
import com.lanlalin.linefans.widget.HorizontalListView;
import com.lanlalin.linefans.widget.StrokeTextView;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TopicDetailAdapter extends BaseAdapter {
	/**
	 * Host activity, used as the Context for inflation, image loading and chat intents, and as the
	 * route to the application for reply messages.
	 */
	ActivitySupport activity;
	public LocatedTopicItem topic;
	Timer timer;
	public List comments;
	private LayoutInflater inflater;
	/**
	 * Height given to the header's divider_layout: screen height minus the status bar and 120 dp
	 * scaled by density, set once in the constructor.
	 */
	private float listHeight = 0;
	/**
	 * True while a header fade runs; set and cleared by FadeInListener and FadeOutListener and
	 * checked by animateHeader.
	 */
	boolean animating = false;
	/**
	 * Holder of the most recently created or recycled header; null until position 0 is first
	 * bound, so animateHeader does nothing before that.
	 */
	HorizontalListHolder headerHolder = null;
	TimerTask refreshTask = new TopicRefreshTask(this);
	private BaseAdapter commentAdapter = new CommentListAdapter(this);
	public TopicDetailAdapter(ActivitySupport activity, LocatedTopicItem item, List comments) {

		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		float dencity = AppState.getInstance().screenDensity;
		int normalMargin = 120;
		int statusBarHeight = getStatusBarHeight(activity);
		int screenHeight = AppState.getInstance().screenHeight;
		// Example: a 1920 px screen, a 72 px status bar and density 3 give 1920 - 72 - 360 = 1488
		// px.
		listHeight = screenHeight - statusBarHeight - normalMargin * dencity;
		// A null item logs and returns before timer, topic and comments are assigned, so all three
		// stay null.
		if (item == null) {
			Logger.errorFormat("TopicItem is null , itemId = %d", (Object) null);
			return;
		}
		this.timer = new Timer();
		topic = item;
		this.comments = comments;
	}

	/**
	 * Starts a FaceDataDownloadTask with the map returned by setTextWithIcons; an empty map starts
	 * no task.
	 */
	private void loadUserInfos(Map userInfos) {
		if (userInfos.size() == 0) {
			return;
		}
		FaceDataDownloadTask faceDownloadTask = new FaceDataDownloadTask(activity, userInfos);
		faceDownloadTask.execute(new String[0]);
	}

	// Reads the status bar height from the internal dimen resource via reflection.
	public static int getStatusBarHeight(Context context) {
		Class<?> c = null;
		Object obj = null;
		Field field = null;
		int statuBarHeight = 0;
		try {
			// Loads the platform's internal dimen class and reads the integer resource id of
			// status_bar_height. That id is then resolved to pixels against this context's
			// resources.
			c = Class.forName("com.android.internal.R$dimen");
			obj = c.newInstance();
			field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			statuBarHeight = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statuBarHeight;
	}

	// An empty list still shows the header and a placeholder row; two entries get an extra hint row.
	@Override
	public int getCount() {
		if (comments.size() != 0) {
			// With one comment the count is 1, so only the header appears. With n of 3 or more the
			// count is n: the header plus n - 1 reply rows.
			if (comments.size() == 2) {
				return 3;
			} else {
				return comments.size();
			}
		} else {
			return 2;
		}
	}

	/**
	 * Fades the header's count, arrow and title out when show is false and in when it is true. One
	 * 300 ms AlphaAnimation is shared by the three views.
	 */
	public void animateHeader(View view, int first, long lastSyncTime, boolean show) {
		// Runs only when the first visible position is the header, a header has been bound and no
		// fade is in progress; otherwise the call is ignored.
		if (getItemViewType(first) == 0 && headerHolder != null && !animating) {
			if (show == false) {
				AlphaAnimation alpha = new AlphaAnimation(1F, 0F);
				alpha.setDuration(300L);
				alpha.setAnimationListener(new FadeOutListener(this));
				headerHolder.count.clearAnimation();
				headerHolder.count.setAnimation(alpha);
				headerHolder.arrow.clearAnimation();
				headerHolder.arrow.setAnimation(alpha);
				headerHolder.title.clearAnimation();
				headerHolder.title.setAnimation(alpha);
				// Only the title's visibility changes here. Count and arrow are hidden by
				// FadeOutListener when the fade ends.
				headerHolder.title.setVisibility(View.INVISIBLE);
			} else {
				AlphaAnimation alpha = new AlphaAnimation(0F, 1F);
				alpha.setDuration(300L);
				alpha.setAnimationListener(new FadeInListener(this));
				headerHolder.count.clearAnimation();
				headerHolder.count.setAnimation(alpha);
				headerHolder.arrow.clearAnimation();
				headerHolder.arrow.setAnimation(alpha);
				headerHolder.title.clearAnimation();
				headerHolder.title.setAnimation(alpha);
				headerHolder.title.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return -1;
	}

	/**
	 * Two view types keep recycling from handing a reply layout to the header or the reverse: type
	 * 0 for position 0, type 1 for every other position.
	 */
	public int getViewTypeCount() {
		return 2;
	}

	public int getItemViewType(int position) {
		if (position == 0) {
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * Creates or recycles the row view, then binds it: the header from topic, and reply rows from
	 * comments or a placeholder depending on the list size.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup gropu) {
		ReplyItemHolder commentItem = null;
		if (convertView == null) {
			if (getItemViewType(position) == 0) {
				headerHolder = new HorizontalListHolder();
				headerHolder.divider = inflater.inflate(R.layout.add_comment_header, null);
				// The header is square, with the screen width on each side.
				headerHolder.divider.setLayoutParams(new AbsListView.LayoutParams(AppState.getInstance().screenWidth, AppState.getInstance().screenWidth));
				headerHolder.icon = (ImageView) headerHolder.divider.findViewById(R.id.avatar_icon);
				headerHolder.title = (TextView) headerHolder.divider.findViewById(R.id.title);
				headerHolder.arrow = (ImageView) headerHolder.divider.findViewById(R.id.arrow);
				headerHolder.subtitle = (TextView) headerHolder.divider.findViewById(R.id.sub_title);
				headerHolder.count = (TextView) headerHolder.divider.findViewById(R.id.count);
				headerHolder.list = (HorizontalListView) headerHolder.divider.findViewById(R.id.list);
				RelativeLayout temp2 = (RelativeLayout) headerHolder.divider.findViewById(R.id.divider_layout);
				// The divider area inside the header takes listHeight, computed in the
				// constructor.
				temp2.getLayoutParams().height = (int) listHeight;

				commentItem = null;
				convertView = headerHolder.divider;
				convertView.setTag(headerHolder);
				// The topic's bg image is loaded into the header icon only when the header view is
				// created, not when it is rebound.
				ImageLoader.displayImage(topic.bg, headerHolder.icon, activity);
			} else if (getItemViewType(position) == 1) {
				convertView = inflater.inflate(R.layout.reply_item_layout, null);
				commentItem = new ReplyItemHolder(convertView);
				convertView.setTag(commentItem);
			} else if (getItemViewType(position) == 2) {
				convertView = inflater.inflate(R.layout.loading, null);
			} else if (getItemViewType(position) == 3) {
				convertView = inflater.inflate(R.layout.loading_older, null);
			} else if (getItemViewType(position) == 4) {
				convertView = inflater.inflate(R.layout.loading_more, null);
			}
		} else {
			// Recycled views carry their holder in the tag, set when they were created.
			if (getItemViewType(position) == 0) {
				headerHolder = (HorizontalListHolder) convertView.getTag();
			} else if (getItemViewType(position) == 1) {
				commentItem = (ReplyItemHolder) convertView.getTag();
			}
		}
		if (getItemViewType(position) == 0) {
			headerHolder.title.setText(topic.content);
			
			// The style index is typeFaceId modulo the style count, or 0 when typeFaceId is 0 or
			// negative; with 5 styles, typeFaceId 12 selects style 2.
			int styleIdx = 0;
			if (topic.typeFaceId > 0) {
				styleIdx = topic.typeFaceId % AppState.textStyles.size();
			}
			// A sexTag of 0 shows the boy icon; any other value shows the girl icon.
			if (topic.sexTag == 0) {
				headerHolder.arrow.setImageResource(R.drawable.boy);
			} else {
				headerHolder.arrow.setImageResource(R.drawable.girl);
			}
			((StrokeTextView) headerHolder.title).setMyTypeface(((TextStyle) AppState.textStyles.get(styleIdx)).typeface);
			headerHolder.title.setTextColor(((TextStyle) AppState.textStyles.get(styleIdx)).foreColor);
			((StrokeTextView) headerHolder.title).setStrokColor(((TextStyle) AppState.textStyles.get(styleIdx)).backColor);
			
			headerHolder.subtitle.setText(topic.formatTimeAgo());
			if (comments.size() == 1) {
				headerHolder.count.setText("上滑查看更多");
			} else if (comments.size() == 0) {
				headerHolder.count.setText("");
			} else {
				headerHolder.count.setText("上滑查看更多");
			}
			
			headerHolder.count.setText("");
		} else if (getItemViewType(position) == 1) {
			
			// With zero comments, the single reply row becomes an empty-state placeholder with the
			// sofa image. Every reply part is hidden and the row is sized to the screen height
			// minus the square header and 80 dp.
			if (comments.size() == 0) {
				commentItem.hintText.setVisibility(View.VISIBLE);
				commentItem.hintText.setText("暂时还没有评论，抢个沙发吧!");
				// Example: 1920 px high, 1080 px wide and density 3 give 1920 - 1080 - 240 = 600
				// px.
				commentItem.rowView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (AppState.getInstance().screenHeight - AppState.getInstance().screenWidth - 80 * AppState.getInstance().screenDensity)));
				commentItem.emptyIcon.setVisibility(View.VISIBLE);
				commentItem.emptyIcon.setImageResource(R.drawable.empty_sofa);
				commentItem.messageText.setVisibility(View.INVISIBLE);
				commentItem.timeText.setVisibility(View.INVISIBLE);
				commentItem.floorText.setVisibility(View.INVISIBLE);
				commentItem.portraitView.setVisibility(View.INVISIBLE);
				commentItem.portraitFrame.setVisibility(View.INVISIBLE);
				commentItem.zanLayout.setVisibility(View.INVISIBLE);
				commentItem.placeLayout.setVisibility(View.INVISIBLE);
				commentItem.divider.setVisibility(View.INVISIBLE);
				commentItem.showContent = false;
			} else if ((comments.size() == 2) && (position == 2)) {
				commentItem.rowView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
				commentItem.hintText.setVisibility(View.VISIBLE);
				commentItem.hintText.setText("沙发没了,抢个小板凳坐坐吧!");
				commentItem.emptyIcon.setVisibility(View.VISIBLE);
				commentItem.emptyIcon.setImageResource(R.drawable.empty_chair);
				commentItem.messageText.setVisibility(View.INVISIBLE);
				commentItem.timeText.setVisibility(View.INVISIBLE);
				commentItem.floorText.setVisibility(View.INVISIBLE);
				commentItem.portraitView.setVisibility(View.INVISIBLE);
				commentItem.portraitFrame.setVisibility(View.INVISIBLE);
				commentItem.zanLayout.setVisibility(View.INVISIBLE);
				commentItem.placeLayout.setVisibility(View.INVISIBLE);
				commentItem.divider.setVisibility(View.VISIBLE);
				commentItem.showContent = false;
			} else {
				// Normal reply rows restore every reply part and hide the hint parts, undoing any
				// placeholder state left on a recycled view.
				commentItem.rowView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
				commentItem.hintText.setVisibility(View.INVISIBLE);
				commentItem.emptyIcon.setVisibility(View.INVISIBLE);
				commentItem.messageText.setVisibility(View.VISIBLE);
				commentItem.timeText.setVisibility(View.VISIBLE);
				commentItem.floorText.setVisibility(View.VISIBLE);
				commentItem.portraitView.setVisibility(View.VISIBLE);
				commentItem.portraitFrame.setVisibility(View.VISIBLE);
				commentItem.zanLayout.setVisibility(View.VISIBLE);
				commentItem.placeLayout.setVisibility(View.VISIBLE);
				commentItem.divider.setVisibility(View.VISIBLE);
				commentItem.showContent = true;
			}
			// Row p displays comments[p], while comments[p - 1] only decides whether its divider
			// shows; with 4 comments, rows 1 to 3 show entries 1 to 3.
			if ((comments.size() > 0) && commentItem.showContent) {
				EvaluateItem comment = (EvaluateItem) comments.get(position - 1);
				EvaluateItem nextComment = (EvaluateItem) comments.get(position);
				if (nextComment == null) {
					// A null entry returns the row view without binding any comment to it.
					return convertView;
				}
				// The divider is reset to visible on each bind and hidden when the previous
				// entry's username is empty.
				commentItem.divider.setVisibility(View.VISIBLE);
				if (comment != null && "".equals(comment.username)) {
					commentItem.divider.setVisibility(View.INVISIBLE);
				}
				commentItem.messageText.setText(nextComment.msg);
				commentItem.timeText.setText(nextComment.formatTimeAgo());
				// Replies whose username matches the topic's publisher get the original-poster
				// label instead of a nickname.
				if ((topic.publisher.contentEquals(nextComment.username)) && nextComment.username.contentEquals(topic.publisher)) {
					commentItem.floorText.setText("楼主");
				} else {
					commentItem.floorText.setText(nextComment.nick);
				}
				// The coin icon switches to its done image once isMyMoneyZanDone is true for this
				// reply.
				if (!nextComment.isMyMoneyZanDone()) {
					commentItem.genderIcon.setImageResource(R.drawable.gold);
				} else {
					commentItem.genderIcon.setImageResource(R.drawable.gold_done);
				}
				Logger.verboseFormat("msg = %s portraitIdx = %s ... portraitColorIdx = %s", nextComment.msg, nextComment.portraitIdx, nextComment.bgColorIdx);
				if (nextComment.portraitIdx == 51) {
					commentItem.portraitView.setVisibility(View.INVISIBLE);
				} else {
					commentItem.portraitView.setVisibility(View.VISIBLE);
					// The portrait is chosen by bgColorIdx modulo the icon count; index 9 with 4
					// icons picks icon 1.
					commentItem.portraitView.setImageResource((Integer) BitmapCache.indexIcons.get(nextComment.bgColorIdx % BitmapCache.indexIcons.size()));
				}
				// The frame background is chosen by portraitIdx modulo the animationFrames size,
				// even when the portrait itself is hidden.
				commentItem.portraitFrame.setBackgroundResource((Integer) BitmapCache.animationFrames.get(nextComment.portraitIdx % BitmapCache.animationFrames.size()));
				if (nextComment.userVipLevel > 0) {
					commentItem.zanMark.setVisibility(View.VISIBLE);
				} else {
					commentItem.zanMark.setVisibility(View.INVISIBLE);
				}
				// The message text goes to messageText with both size arguments at the full bubble
				// height, and the returned map is handed to loadUserInfos.
				Map userInfos = AppState.getInstance().setTextWithIcons(commentItem.messageText, nextComment.msg, AppState.getInstance().getBubbleHeight() * 1, AppState.getInstance().getBubbleHeight()
						* 1);
				loadUserInfos(userInfos);
				// New listeners are attached on every bind, each capturing this row's entry, so a
				// recycled view acts on the reply it currently shows.
				commentItem.rowView.setOnLongClickListener(new ReplyLongClickListener(this, nextComment));
				commentItem.rowView.setOnClickListener(new ReplyClickListener(this, nextComment));
				commentItem.rowView.setOnTouchListener(new TouchHighlightListener(this));
				commentItem.portraitFrame.setOnClickListener(new ChatClickListener(this, nextComment));
				commentItem.genderIcon.setOnClickListener(new ZanClickListener(this, nextComment));
				commentItem.zanText.setText(nextComment.formatZanCount());
				// Otherwise the quoted line is shown, prefixed with two spaces and a bar, at half
				// the bubble height, and its map also goes to loadUserInfos.
				if (nextComment.attachFloor == -1) {
					commentItem.placeLayout.setVisibility(View.INVISIBLE);
				} else {
					final String attachtext = String.format("  |%s", nextComment.attachEvaluate);
					commentItem.placeText.setText(attachtext);
					Map userInfos2 = AppState.getInstance().setTextWithIcons(commentItem.placeText, attachtext, (int) (AppState.getInstance().getBubbleHeight() * 0.5f),
							(int) (AppState.getInstance().getBubbleHeight() * 0.5f));
					loadUserInfos(userInfos2);
				}
			}
		}
		return convertView;
	}

}
