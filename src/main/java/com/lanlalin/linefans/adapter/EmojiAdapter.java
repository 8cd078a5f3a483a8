/*
 * Fills a grid with emoji images, one square ImageView per cell. Images are read by position from
 * EmojiTable's resource id array. The cell count is one less than the length of the emoji name
 * array, so the last name gets no cell. Recycled cells are reused through an EmojiViewHolder
 * stored in the view's tag, and each cell is resized to 50 density-independent pixels.
 */
package com.lanlalin.linefans.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixlefen.EmojiTable;

public class EmojiAdapter  extends BaseAdapter{
	private LayoutInflater inflater;
	private Context context;
	
	public EmojiAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return EmojiTable.getEmojiNames().length-1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		
		EmojiViewHolder holder = null;
		if (convertView == null) {
			// The ImageView itself is the row view, so the holder only carries the reference back
			// through the tag.
			holder = new EmojiViewHolder(this);
			
			holder.imageView = new ImageView(context);
			holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

			// Padding is in raw pixels, so it is not scaled by screen density.
			int padding = 5;
			holder.imageView.setPadding(padding, padding, padding, padding);
			convertView = holder.imageView;
			convertView.setTag(holder);
		} else {
			holder = (EmojiViewHolder) convertView.getTag();

		}
		// Position indexes the resource id array directly, so that array must have at least
		// getCount() entries.
		holder.imageView.setImageResource(EmojiTable.getEmojiResIds()[position]);
		
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		
		// Converts 50dp to pixels; for example, a density of 2.0 gives a 100 by 100 pixel cell.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams((int) (50*dm.density), (int) (50*dm.density));
		holder.imageView.setLayoutParams(params);

		return convertView;
	}


}
