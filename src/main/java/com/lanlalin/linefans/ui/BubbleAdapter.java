/*
 * Adapter for the bubble styles in AppState.bubbleItems. Each cell shows the bubble image, a price
 * button whose background and label follow priceType, and a selection icon. The icon is visible
 * when the item's id equals AppState's selected bubble index. Every bind attaches a fresh
 * BubbleItemClickListener to both the price button and the cell, so tapping either runs the same
 * buy-or-select logic.
 */
package com.lanlalin.linefans.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.bitmap.BubbleItem;

class BubbleAdapter extends BaseAdapter{

	final BubbleActivity activity;

	BubbleAdapter(BubbleActivity activity){
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return AppState.getInstance().bubbleItems.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the BubbleItem; code that needs the item reads
		// AppState.bubbleItems directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BubbleViewHolder holder;
		BubbleItem item = AppState.getInstance().bubbleItems.get(position);
		View view = null;
		// A holder is created only with a new view and travels in its tag, so a recycled view
		// skips the findViewById calls.
		if (convertView == null) {
			holder = new BubbleViewHolder(this.activity);
			view = this.activity.getLayoutInflater().inflate(2130903070, null);
			holder.image = (ImageView) view.findViewById(R.id.bubble_big_image);
			holder.priceButton = (Button) view.findViewById(R.id.bubble_price_button);
			holder.selectedIcon = (ImageButton)view.findViewById(R.id.bubble_select_icon);
			view.setTag(holder);
			// Each new cell is square, with sides half the screen width.
			view.setLayoutParams(new AbsListView.LayoutParams(AppState.getInstance().screenWidth / 2,
					AppState.getInstance().screenWidth / 2));
		}else{
			holder = (BubbleViewHolder)convertView.getTag();
			view = convertView;
		}
		holder.image.setImageResource(AppState.getInstance().bubbleItems.get(position).imageRes);
		// price type: 0 free, 2 coins, 1 VIP only
		if(item.priceType == 0 ){
			holder.priceButton.setBackgroundResource(2130837531);
			holder.priceButton.setText("免费");
		}else if(item.priceType == 2 ){
			holder.priceButton.setBackgroundResource(2130837533);
			holder.priceButton.setText("10金币");
		}else if(item.priceType == 1){
			holder.priceButton.setBackgroundResource(2130837532);
			holder.priceButton.setText("VIP");
		}

		// Compares the item id, not the position. The click listener stores -1 to mean no bubble
		// selected.
		if(AppState.getInstance().getBubbleSelectIndex() == item.id){
			holder.selectedIcon.setVisibility(View.VISIBLE);
		}else{
			holder.selectedIcon.setVisibility(View.INVISIBLE);
		}
		// A new listener on every bind, because it must hold this position's item even when the
		// view is recycled.
		BubbleItemClickListener listener = new BubbleItemClickListener(this,item);
		holder.priceButton.setOnClickListener(listener);
		view.setOnClickListener(listener);

		return view;
	}
}
