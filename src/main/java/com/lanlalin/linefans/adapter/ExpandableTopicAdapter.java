/*
 * Expandable list adapter over a list of ReplyPage groups, each holding UserInfo children in its
 * items list. Group rows show the page's nextCursor as a title beside an action button and reuse
 * rows through a CommentRowHolder stored as the view tag. Child rows use topic_comment_row, and
 * the group's total field picks which fields are shown, so all children of one group share one
 * layout variant. Group and child ids are their positions.
 */
package com.lanlalin.linefans.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlalin.linefans.R;

import java.util.List;

public class ExpandableTopicAdapter extends BaseExpandableListAdapter {

	private Context context;
	private LayoutInflater inflater = null;
	private List groups;

	public ExpandableTopicAdapter(Context context, List groups) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.groups = groups;
	}

	public Object getChild(int groupPos, int childPos) {
		// Throws if either index is out of range; the cast to ReplyPage requires every group to be
		// one.
		return ((ReplyPage) groups.get(groupPos)).items.get(childPos);
	}

	public long getChildId(int groupPos, int childPos) {
		return childPos;
	}

	public View getChildView(int groupPos, int childPos, boolean isLastChild,
			View convertView, ViewGroup parent) {

		// total picks the row variant: 1 shows name and account and hides the nickname and forward
		// button; 2 shows name and nickname and hides the age field; 3 is like 2 but also hides
		// the head icon. Any other total returns convertView exactly as passed in, which may be
		// null.
		switch (((ReplyPage) groups.get(groupPos)).total) {
		case 1:
			// Each call inflates a new row and ignores convertView, so child rows are never
			// recycled here.
			convertView = inflater.inflate(R.layout.topic_comment_row, null);
			ImageView headIcon = ((ImageView) convertView
					.findViewById(R.id.imageViewTopicComHeadIcon));
			((TextView) convertView.findViewById(R.id.textViewTopicComUserName))
					.setText(((UserInfo) ((ReplyPage) groups.get(groupPos)).items
							.get(childPos)).name);
			((TextView) convertView
					.findViewById(R.id.textViewTopicComUserNickName))
					.setVisibility(View.GONE);
			((TextView) convertView.findViewById(R.id.textViewTopicComAge))
					.setText(((UserInfo) ((ReplyPage) groups.get(groupPos)).items
							.get(childPos)).account);
			((Button) convertView.findViewById(R.id.buttonTopicComForward))
					.setVisibility(View.GONE);
			break;

		case 2:
			convertView = inflater.inflate(R.layout.topic_comment_row, null);
			ImageView headIconTwo = ((ImageView) convertView
					.findViewById(R.id.imageViewTopicComHeadIcon));
			((TextView) convertView.findViewById(R.id.textViewTopicComUserName))
					.setText(((UserInfo) ((ReplyPage) groups.get(groupPos)).items
							.get(childPos)).name);
			((TextView) convertView
					.findViewById(R.id.textViewTopicComUserNickName))
					.setText(((UserInfo) ((ReplyPage) groups.get(groupPos)).items
							.get(childPos)).nickName);
			((TextView) convertView.findViewById(R.id.textViewTopicComAge))
					.setVisibility(View.GONE);
			// The forward button is only looked up, so it stays visible with no click handler set
			// here.
			Button forward = ((Button) convertView.findViewById(R.id.buttonTopicComForward));
			break;

		case 3:
			convertView = inflater.inflate(R.layout.topic_comment_row, null);
			ImageView headIconThree = ((ImageView) convertView
					.findViewById(R.id.imageViewTopicComHeadIcon));
			headIconThree.setVisibility(View.GONE);
			((TextView) convertView.findViewById(R.id.textViewTopicComUserName))
					.setText(((UserInfo) ((ReplyPage) groups.get(groupPos)).items
							.get(childPos)).name);
			((TextView) convertView
					.findViewById(R.id.textViewTopicComUserNickName))
					.setText(((UserInfo) ((ReplyPage) groups.get(groupPos)).items
							.get(childPos)).nickName);
			((TextView) convertView.findViewById(R.id.textViewTopicComAge))
					.setVisibility(View.GONE);
			Button forwardDetail = ((Button) convertView.findViewById(R.id.buttonTopicComForward));
			break;

		}
		return convertView;

	}

	public int getChildrenCount(int groupPos) {
		// The count comes straight from the page's items list, the same list getChild and
		// getChildView index into.
		return ((ReplyPage) groups.get(groupPos)).items.size();
	}

	public Object getGroup(int groupPos) {
		return groups.get(groupPos);
	}

	public int getGroupCount() {
		return groups.size();
	}

	public long getGroupId(int groupPos) {
		return groupPos;
	}

	public View getGroupView(int groupPos, boolean isExpanded,
			View convertView, ViewGroup parent) {

		CommentRowHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.topic_comment_group_row,
					null);

			holder = new CommentRowHolder(this);
			holder.titleView = ((TextView) convertView
					.findViewById(R.id.textviewCommentGroupTitile));
			holder.actionButton = ((Button) convertView
					.findViewById(R.id.btnCommentGroupHide));
			convertView.setTag(holder);
		} else {
			holder = (CommentRowHolder) convertView.getTag();
		}
		// The title text is the page's nextCursor.
		holder.titleView.setText(((ReplyPage) groups.get(groupPos)).nextCursor);
		// The listener is set again on every bind, so a recycled group row never keeps the
		// previous group's handler.
		holder.actionButton
				.setOnClickListener(new PlaceholderClickListener(this));
		return convertView;
	}

	public boolean hasStableIds() {
		return true;
	}

	public boolean isChildSelectable(int groupPos, int childPos) {

		return true;

	}

}
