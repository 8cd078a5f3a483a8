/*
 * Adapter that shows each item's toString in a single TextView row. The list starts empty and is
 * replaced wholesale by setDataSource. Rows are recycled through a TextHolder kept in each view's
 * tag.
 */
package com.lanlalin.linefans.adapter;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.ui.base.ActivitySupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示列表数据的Adapter实现类
 */
public class TextListAdapter extends BaseAdapter {
	private List items = new ArrayList();

	private LayoutInflater inflater;

	private ActivitySupport activity;

	public TextListAdapter(ActivitySupport activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(this.activity);
	}

	public void setDataSource(List items) {
		// Null or empty input is ignored, so once data is shown this method cannot clear it.
		if (items == null || items.size() == 0)
			return;
		// Keeps the caller's list rather than a copy, so later changes to that list show up on the
		// next redraw.
		this.items = items;
		notifyDataSetChanged();
		Logger.logFormat("resetDataSource done ...");
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return -1;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Every item is shown through its toString, so any object type works.
		final String textInfo = getItem(position).toString();

		TextHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.common_textitem, null);

			holder = new TextHolder();
			holder.setTextView((TextView) view.findViewById(R.id.common_textitem_text));

			// The recycled branch below depends on this tag holding the TextHolder.
			view.setTag(holder);
		} else {
			holder = (TextHolder) view.getTag();
		}

		Message msg = Message.obtain();
		msg.what = 1;
		msg.obj = textInfo;
		holder.getTextView().setText(textInfo);

		return view;
	}
}
