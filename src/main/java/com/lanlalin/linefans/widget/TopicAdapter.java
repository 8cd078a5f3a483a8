/*
 * Adapter for a TopicGroupView's list that reads relativeTopics, evaluates and topicGroup directly
 * from the owner. Rows 0 to 2 are fixed: the publisher header, the web page and the reply tab bar.
 * From row 3 on, the list shows related topics when showMode is true and comments when it is
 * false. In comment mode, zero or one comment adds an extra row, which getView fills with a hint
 * text and image instead of a comment. Each bind attaches new listener objects that wrap the
 * adapter and the row's item, so clicks reach the owner's context and listener.
 */
package com.lanlalin.linefans.widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.bitmap.BitmapCache;
import com.lanlalin.linefans.network.vo.TopicEvaluaterItem;
import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.ui.holder.ReplyItemHolder;
import com.lanlalin.linefans.ui.holder.TopicHolder;

import java.util.Map;

public class TopicAdapter extends BaseAdapter{

	/**
	 * The owner's lists back every row and the adapter keeps no copy, so any change to them needs
	 * notifyDataSetChanged before the list shows it.
	 */
	final TopicGroupView owner;

	boolean showMode=true;//true时显示相关话题，false时显示评论
    
	public TopicAdapter(TopicGroupView owner) {
		super();
		this.owner = owner;
		
		
	}
	
	/**
	 * Switching modes changes both the count and the type of every row from 3 on, so the list is
	 * refreshed straight away.
	 */
	public void setMode(boolean showMode) {
		this.showMode = showMode;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		int num=0;
		if(showMode){
			// Related-topic mode gives three fixed rows plus one per topic; for example, 4 topics
			// give 7 rows.
			num=3+owner.relativeTopics.size();
		}else{
		    // Comment mode adds one hint row for 0 or 1 comments, giving 4 or 5 rows. With 2 or
		    // more comments the count is 3 plus the number of comments; for example, 5 comments
		    // give 8.
		    if(owner.evaluates.size()==1) num=3+(owner.evaluates.size()+1);
		    else if(owner.evaluates.size()==0) num=3+(owner.evaluates.size()+1);
		    else num=3+owner.evaluates.size();
		} 
		// With no related topics and no evaluates, the count becomes 2 in either mode, so only
		// the publisher and web page rows show.
		if(owner.relativeTopics.size()==0 && owner.evaluates.size()==0){
			num=2;
		}
		return num;
	}

	@Override
	public Object getItem(int position) {
		// Rows are built from the owner's lists by position, so no item object and no stable id
		// are given.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return -1;
	}

	@Override
	public int getItemViewType(int position) {
		// Types 0 to 2 match the fixed rows. Later rows are type 3 or 4 depending on the mode, so
		// a recycled topic row is never handed to a comment position.
		if(position==0){
			return 0;
		}else if(position==1){
			return 1;
		}else if(position==2){
			return 2;
		}else{
			if(showMode){
				return 3;
			}else{
				return 4;
			}
		}
	}

	@Override
	public int getViewTypeCount() {
		// This must cover all five values that getItemViewType returns, or recycling could hand
		// back a view of the wrong class.
		return 5;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(getItemViewType(position)==0){
			PublisherView view;
			// The publisher text is set only when the view is created; a recycled header keeps
			// what it already shows.
			if(convertView==null){
				view=new PublisherView(this,owner.context);
				view.setPublisher(owner.topicGroup.publisher,owner.topicGroup.publisherNick);
				return view;
			}else{
				view=(PublisherView) convertView;
				return view;
			}
		}else if(getItemViewType(position)==1){
			WebPageView view;
			if(convertView==null){
				// The page is loaded only when the view is created; a reused view is not reloaded.
				view=new WebPageView(this,owner.context);
				view.loadUrl(owner.topicGroup.relativeUrl);
			}else{
				view=(WebPageView) convertView;
			}
			return view;
		}else if(getItemViewType(position)==2){
			ReplyTabView view;
			if(convertView==null){
				view=new ReplyTabView(this,owner.context);
			}else{
				view=(ReplyTabView) convertView;
			}
			return view;
		}else if(getItemViewType(position)==3){
			TopicHolder hoder;
			View view;
			if(convertView==null){
				view=owner.inflater.inflate(R.layout.layout_item_topic_brief, null);
				hoder=new TopicHolder();
				view.setTag(hoder);
				hoder.bindViews(view);
			}else{
				view=convertView;
				hoder=(TopicHolder) convertView.getTag();
			}
			
			// Row 3 maps to the first related topic, so the index is the position minus the three
			// fixed rows. The cast expects the list to hold TopicItem.
			Object object=owner.relativeTopics.get(position-3);
			TopicItem item=(TopicItem) object;
			
			hoder.bind(item);
			
			// New listeners are set on every bind so that a recycled row acts on the item it now
			// shows, not on the one it held before.
			hoder.commentIcon.setOnClickListener(new TopicTitleClickListener(this,item));
			view.setOnClickListener(new TopicItemClickListener(this,item));
			hoder.zanIcon.setOnClickListener(new TopicZanClickListener(this,item));
			hoder.moreButton.setOnClickListener(new TopicMoreClickListener(this,item));
			return view;
		}else if(getItemViewType(position)==4){
			View view;
			ReplyItemHolder holder;
			if(convertView==null){
				view=owner.inflater.inflate(R.layout.layout_item_reply1, null);
				holder=new ReplyItemHolder(view);
				
				view.setTag(holder);
			}else{
				view=convertView;
				holder=(ReplyItemHolder) view.getTag();
			}
			
			if(owner.evaluates.size()==0)//评论数为0时为情况1： 第一条评论(点赞首评或评论首评)
			{
				// With zero comments, only the hint is visible. The comment views are set to
				// INVISIBLE, so they still take up their space in the row.
				holder.hintText.setVisibility(View.VISIBLE);
				holder.hintText.setText("暂时还没有评论，抢个沙发吧!");
				
				holder.hintImage.setVisibility(View.VISIBLE);
				holder.hintImage.setImageResource(R.drawable.rotateanim);  
				
				holder.messageText.setVisibility(View.INVISIBLE);
				holder.timeText.setVisibility(View.INVISIBLE);
				holder.nickText.setVisibility(View.INVISIBLE);
				holder.portraitBackground.setVisibility(View.INVISIBLE);
				holder.portraitView.setVisibility(View.INVISIBLE);
				holder.zanLayout.setVisibility(View.INVISIBLE);
				holder.attachLayout.setVisibility(View.INVISIBLE);
				holder.dividerView.setVisibility(View.INVISIBLE);
				// With showContent false, the binding block below skips this row.
				holder.showContent=false;
			}else if(owner.evaluates.size()==1 && position==4) // 当评论数为1时为情况2： 没有回复的单条评论(点赞首评或评论首评)
			{				
				// With one comment, row 3 shows that comment and row 4 is the extra hint row that
				// getCount added.
				holder.itemLayout.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				holder.hintText.setVisibility(View.VISIBLE);
				holder.hintText.setText("沙发没了,抢个小板凳坐坐吧!");
				
				holder.hintImage.setVisibility(View.VISIBLE);
				holder.hintImage.setImageResource(R.drawable.empty_detailpage);
				
				holder.messageText.setVisibility(View.INVISIBLE);
				holder.timeText.setVisibility(View.INVISIBLE);
				holder.nickText.setVisibility(View.INVISIBLE);
				holder.portraitBackground.setVisibility(View.INVISIBLE);
				holder.portraitView.setVisibility(View.INVISIBLE);
				holder.zanLayout.setVisibility(View.INVISIBLE);
				holder.attachLayout.setVisibility(View.INVISIBLE);
				holder.dividerView.setVisibility(View.VISIBLE);
				holder.showContent=false;
				
			}else	//当评论数大于1为情况3： 正常评论页面
			{
				// The layout params are reset in this case too, because a recycled view may come
				// from either hint case.
				holder.itemLayout.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				holder.hintText.setVisibility(View.INVISIBLE);
				holder.hintImage.setVisibility(View.INVISIBLE);
				
				holder.messageText.setVisibility(View.VISIBLE);
				holder.timeText.setVisibility(View.VISIBLE);
				holder.nickText.setVisibility(View.VISIBLE);
				holder.portraitBackground.setVisibility(View.VISIBLE);
				holder.portraitView.setVisibility(View.VISIBLE);
				holder.zanLayout.setVisibility(View.VISIBLE);
				holder.attachLayout.setVisibility(View.VISIBLE);
				holder.dividerView.setVisibility(View.VISIBLE);
				holder.showContent=true;
			}
			
			
			if(position==3)	//当position==3时是情况3中的回复大分割线, 不显示这条分隔线
			{
				holder.dividerView.setVisibility(View.INVISIBLE);
			}else
			{
				holder.dividerView.setVisibility(View.VISIBLE);
			}
			if(owner.evaluates.size()>0 )	//情况3,在有评论列表时设置每一条评论的按钮行为
			{	
				// position - 3 is the comment index: row 3 is comment 0 and row 7 is comment 4.
				if(holder.showContent==true && position-3 <= owner.evaluates.size())
				{
    			Object object1=owner.evaluates.get(position-3);
    			TopicEvaluaterItem item1=(TopicEvaluaterItem) object1;
    			// A null entry makes getView return null for this row.
    			if(item1==null) return null;

				TopicEvaluaterItem emptyItem=null;
				if(emptyItem!=null && emptyItem.username=="") holder.dividerView.setVisibility(View.INVISIBLE);
				
				
				holder.messageText.setText(((TopicEvaluaterItem)item1).msg);
				holder.timeText.setText(((TopicEvaluaterItem)item1).getFormattedTime());
				// The publisher and commenter names are compared in both directions. When they
				// match, a fixed label is shown instead of the commenter's nick.
				if(owner.topicGroup.publisher.contentEquals(((TopicEvaluaterItem)item1).username)
						&& (((TopicEvaluaterItem)item1).username).contentEquals (owner.topicGroup.publisher))
				{
					holder.nickText.setText("楼主");
				}else
				{
					holder.nickText.setText(((TopicEvaluaterItem)item1).nick);
				}
				// The like icon switches to the done selector once isMyMoneyZanDone returns true.
				if(((TopicEvaluaterItem)item1).isMyMoneyZanDone()==false) 
					holder.zanButton.setImageResource(R.drawable.btn_like_selector);
				else
					holder.zanButton.setImageResource(R.drawable.btn_like_done_selector);
				
				if(((TopicEvaluaterItem)item1).portraitIdx!=51 ) //51是空头像
				{	
				   holder.portraitBackground.setVisibility(View.VISIBLE);
				   // The indexes wrap with modulo over the cached resource lists; with 8 icons, a
				   // bgColorIdx of 10 picks entry 2.
				   holder.portraitBackground.setImageResource(
					   (Integer) BitmapCache.indexIcons.get(
						  ((TopicEvaluaterItem)item1).bgColorIdx % BitmapCache.indexIcons.size()));
				}else{
					holder.portraitBackground.setVisibility(View.INVISIBLE);
				}
				
				holder.portraitView.setBackgroundResource(
					(Integer) BitmapCache.animationFrames.get(
					   ((TopicEvaluaterItem)item1).portraitIdx % BitmapCache.animationFrames.size()));

				// vipIcon visibility is set on every bind, so a recycled row never keeps a badge
				// from another comment.
				if(  ((TopicEvaluaterItem)item1).userVipLevel>0 )
				  holder.vipIcon.setVisibility(View.VISIBLE);
				else
				  holder.vipIcon.setVisibility(View.INVISIBLE);

				Map faceDatas;
				// setTextWithIcons fills the message at the full bubble height and returns a map
				// of face data. loadImages starts a download task only when that map is not empty.
				faceDatas = AppState.getInstance().setTextWithIcons
							  (holder.messageText,((TopicEvaluaterItem)item1).msg,
										  AppState.getInstance().getBubbleHeight()*1,
										  AppState.getInstance().getBubbleHeight()*1);
				owner.loadImages(faceDatas);
				
			    // A long press reports this comment to the owner's listener. Setting a click
			    // listener makes the row clickable, and the touch listener returns false, so both
			    // still fire while it tints the row.
			    holder.itemLayout.setOnLongClickListener(new EvaluateLongClickListener(this,item1));	
			    holder.itemLayout.setOnClickListener(new EmptyClickListener(this));
			    holder.itemLayout.setOnTouchListener(new HighlightTouchListener(this));	
				holder.zanButton.setOnClickListener(new EvaluateZanClickListener(this,item1));				
				holder.zanCountText.setText(item1.zanCnt + "");

                // An attachFloor of -1 hides the attached block. Otherwise the attached text gets
                // a leading bar and icons at half the bubble height; a height of 40 gives 20.
                if( item1.attachFloor == -1) holder.attachLayout.setVisibility(View.INVISIBLE);
                else{
				String text = String.format("  |%s", ((TopicEvaluaterItem) item1).attachEvaluate);
				holder.attachText.setText(text);
				 
                faceDatas = AppState.getInstance().setTextWithIcons(
					              holder.attachText,text,
					 		      (int)(AppState.getInstance().getBubbleHeight()*0.5F),
					 		      (int)(AppState.getInstance().getBubbleHeight()*0.5F));
                
				owner.loadImages(faceDatas);	
                }			
			   }//end of if(... position-3 <= owner.evaluates.size())
			}
			return view;
		}
		// Returned only for a type outside 0 to 4, which getItemViewType never produces.
		return null;
	}


}
