/*
 * Feeds a chat ListView. Adapter position 0 is a synthetic hint row and position n maps to
 * messages[n-1]. Rows are VoiceItemView instances whose view type is the message type, and each
 * row is told whether to show its timestamp from the gap to the previous message. Clicks come back
 * through VoiceItemListener. The adapter records the last two distinct items clicked, so it can
 * mark them as playing, and passes the content without the voice prefix to the ChatActionListener.
 * Item-change callbacks start a FaceDataDownloadTask unless that offset is already pending in the
 * activity.
 */
package com.lanlalin.linefans.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.lanlalin.linefans.task.FaceDataDownloadTask;
import com.lanlalin.linefans.ui.MessageActivity;
import com.lanlalin.linefans.ui.holder.VoiceItemListener;
import com.lanlalin.linefans.ui.holder.VoiceItemView;
import com.lanlalin.linefans.ui.model.ChatMessage;

import java.util.List;
import java.util.Map;

public class MessageListAdapter extends BaseAdapter implements VoiceItemListener{

	private MessageActivity activity;
	private LayoutInflater inflater;
	/**
	 * Raw list of ChatMessage; getView, the time-gap check and insertMessage all cast its
	 * elements.
	 */
	private List messages;
	ListView listView;
	ChatActionListener actionListener;
	/**
	 * Ten minutes in milliseconds (600000).
	 */
	private long timeGapMillis = 10 * 60 * 1000L;
	private long lastLoadTime = 0;
    private boolean loading = false;
    
	public MessageListAdapter(MessageActivity context, List messages,
			ListView listView) {
		super();
		this.listView = listView;
		this.activity = context;
		inflater = LayoutInflater.from(context);
		this.messages = messages;
	}

	@Override
	public int getCount() {
		// One extra row for the hint at position 0.
		return messages.size() +1;
	}


	@Override
	public Object getItem(int position) {
		if(position == 0){
			// Builds a fresh placeholder message with hint text on each call; it is not stored in
			// messages.
			ChatMessage msg = new ChatMessage(-1, -1, "开始跟Ta碰聊吧", 0, -1, -1, null, 0);
			return msg; 
		}
		
		return messages.get(position-1);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		// ListView requires getItemViewType to return a value from 0 to 6, so message types must
		// stay within that range.
		return 7;
	}
	
	@Override
	public int getItemViewType(int position) {
		if (position == 0)
			return 0;

		ChatMessage msg = (ChatMessage) getItem(position);
		return msg.getType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);

		VoiceItemView holder = null;
		ChatMessage item = (ChatMessage) getItem(position);
		int viewType = type;
		// A recycled view is reused only if its type matches; otherwise a new VoiceItemView is
		// built and the old one is dropped.
		if (convertView == null) {
			holder = new VoiceItemView(activity, viewType);
			holder.setListener(this);

		} else {
			holder = (VoiceItemView) convertView;
			if(holder.getType() != type){
				holder = new VoiceItemView(activity, viewType);
				holder.setListener(this);
			}
		}
		
		// Passes the index into messages, so the hint row is bound with -1.
		holder.bind(position - 1, item);//为第一个是提示位置
		holder.setShowTime(isTimeGapSmall(position));

		return holder;
	}
	
	@Override
	public boolean isEnabled(int position) {
		return false;
	}
	
	
	/**
	 * Slot 0 holds the most recently clicked item and slot 1 the one clicked before it.
	 */
	VoiceItemView[] recentViews = new VoiceItemView[2];

	@Override
	public void onItemClick(View convertView) {
		try {
			 boolean newTitle = true;
		        // The clicked view's tag must be the VoiceItemView whose item was clicked.
		        VoiceItemView holder = (VoiceItemView)convertView.getTag();
		        
			  
			            if (recentViews[0] == null) {
			                recentViews[0] = holder;
			            } else {
			                // Clicking a different message shifts slot 0 into slot 1; clicking the
			                // same message again leaves both slots and reports newTitle as false.
			                if (recentViews[0].item.getId() != holder.item
			                        .getId()) {
			                    recentViews[1] = recentViews[0];
			                    recentViews[0] = holder;
			                } else {
			                    newTitle = false;
			                }
			            }
			       

		            if (actionListener != null) {
		                // Action type 0 carries the message content with every VOICE_PREFIX
		                // occurrence removed.
		                actionListener.onAction(0,holder.item.getContent()
	                            .replace(ChatMessage.VOICE_PREFIX, ""), newTitle);
		            }
		      
			       
		} catch (Exception e) {
		}
		
	}
	
	// true when the message at pos is far enough in time from the one before it
	private boolean isTimeGapSmall(int pos){
    	ChatMessage item = null;
 
    	// pre is the messages index of the row at pos and prepre is the message before it. pos 0
    	// and pos 1 both return true. For pos 3 with messages 12 minutes apart, messages[2] minus
    	// messages[1] is 720000, which is at least 600000, so the result is true.
    	int pre = pos - 1;
    	int prepre = pre - 1;
    	if(prepre < 0){
    		return true;
    	}
    	
    if(pre <0 ||pre >= messages.size() ){
    	return true;
    }
   
	item = (ChatMessage) messages.get(pre);
	ChatMessage preItem = (ChatMessage) messages.get(prepre);

	long gap = item.time - preItem.time;
	if (gap < timeGapMillis) {
		return false;
	}

    	return true;
    }
	
	 private void fetchMessages(long offset, Map params) {
		 // Skips empty requests and offsets the activity already lists as pending, so the same
		 // offset is not downloaded twice.
		 if(params.size() ==0){
			 return;
		 }
		 if(activity.pendingMessageIds.contains(offset)){
			return;
		 }

	        FaceDataDownloadTask task = new FaceDataDownloadTask(activity, offset, params);
	        task.execute(new String[0]);
	   

	    }

	public void setActionListener(ChatActionListener l){
		this.actionListener = l;
	}

	
	public void insertMessage(ChatMessage message,int position){
		// A position at or past the end skips the content check, so the message is appended at
		// that position.
		if(messages.size() <=position){
			
		}else{
		// only insert when the content matches the message already at this position
		 ChatMessage temp = (ChatMessage) messages.get(
				 position);
		if(!temp.getContent().equals(message.getContent())){
			return;
		}
		
		}
		messages.add(position, message);
		// Both mutators notify so that getCount and the time-gap checks are recomputed against the
		// current list.
		notifyDataSetChanged();
	}

	public void setMessages(List messages) {
		this.messages = messages;
		notifyDataSetChanged();
	}
	
	public void showRecentFirst(){
		// Only the latest clicked item is marked as playing; hideRecentViews clears both slots'
		// views.
		if (recentViews[0] != null
				) {
			recentViews[0].setPlaying(true);
		}
	}
	
	public void hideRecentViews(){
		if (recentViews[0] != null
				) {
			recentViews[0].setPlaying(false);
		}
		if(recentViews[1] != null){
			recentViews[1].setPlaying(false);
		}
	}

	@Override
	public void onItemChanged(long oldId, Map params) {
		fetchMessages(oldId, params);
	}

	public List getMessages() {
		return messages;
	}
}
