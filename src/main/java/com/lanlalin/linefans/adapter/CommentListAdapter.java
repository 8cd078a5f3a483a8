/*
 * Adapter that reads the owning TopicDetailAdapter's comments list directly, so its count and
 * items follow that shared list. Item ids are the positions themselves. Rows are CommentItemView
 * instances, reused through convertView and bound only to their comment's avatar.
 */
package com.lanlalin.linefans.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanlalin.linefans.ui.model.EvaluateItem;

class CommentListAdapter extends BaseAdapter {
	final TopicDetailAdapter owner;

	CommentListAdapter(TopicDetailAdapter owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.comments.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentItemView cell;
		if (convertView == null) {
			cell = new CommentItemView(owner, owner.activity);
			convertView = cell;
		} else {
			cell = ((CommentItemView) convertView);
		}
		if (position < getCount()) {
			cell.setback((EvaluateItem) owner.comments.get(position));
		}
		return convertView;
	}

}
