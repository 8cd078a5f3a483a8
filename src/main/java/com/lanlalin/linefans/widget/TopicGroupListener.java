/*
 * Callbacks from TopicGroupView: onAddClick for its back button, and onLongPress with a comment's
 * floor and text.
 */
package com.lanlalin.linefans.widget;

public interface TopicGroupListener {

	public void onAddClick();
	
	public void onLongPress(int floor,String comment);
	
	
	
}
