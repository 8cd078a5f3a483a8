/*
 * Builds the membership list. Row 0 is a VIP summary card and each later row is a purchasable
 * entry from the activity's items list. Two view types keep recycled rows of each layout apart,
 * and each view is tagged with its own holder class. Item rows read items at position minus one.
 * The buttons get new listeners on every bind, and these listeners reach the activity through this
 * adapter.
 */
package com.lanlalin.linefans.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.AppState;

class MemberListAdapter extends BaseAdapter {

    final MemberActivity activity;

    MemberListAdapter(final MemberActivity activity) {
        this.activity = activity;
    }

    public int getCount() {
        // The extra row is the VIP card, so an empty items list still shows the card.
        return activity.items.size() + 1;
    }

    public Object getItem(int position) {
        // Neither an item object nor an id is exposed; getView reads items by position itself.
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }
    
    @Override
    public int getViewTypeCount() {
    	// This must match the two values getItemViewType returns, so a card view is only recycled
    	// into row 0 and an item view only into the other rows.
    	return 2;
    }
    
    @Override
    public int getItemViewType(int position) {
    	if(position == 0) {
    		return 0;
    	} else {
    		return 1;
    	}
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	ItemViewHolder holder = null;
    	VipViewHolder holder2 = null;
    	
        // A new row is inflated and its views are looked up once, then stored in the tag for later
        // binds.
        if (convertView == null) {
        	
        	if(position == 0) {
        		
        		holder2 = new VipViewHolder(activity);
        		convertView = activity.getLayoutInflater().inflate( R.layout.vip_item, null);
        		holder2.dayCount = (TextView) convertView.findViewById(R.id.vip_day_count);
        		holder2.coinCount = (TextView) convertView.findViewById(R.id.vip_coin_count);
        		holder2.rechargeButton = (Button) convertView.findViewById(R.id.coin_recharge_button);
        		holder2.goldRechargeButton = (Button) convertView.findViewById(R.id.gold_coin_recharge_button);
        		holder2.iconView = (ImageView) convertView.findViewById(R.id.icon);
        		holder2.vipBadge = (ImageView) convertView.findViewById(R.id.vip_badge);

        		convertView.setTag(holder2);
        	} else {
        		
        		holder = new ItemViewHolder(activity);
	            convertView = activity.getLayoutInflater().inflate( R.layout.item, null);

	            holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
	            holder.priceButton = (Button) convertView.findViewById(R.id.buy_price);
	            holder.nameText = (TextView) convertView.findViewById(R.id.item_name);

	            convertView.setTag(holder);
        	}
        } else {
        	// Because of the view type split, a recycled view at position 0 carries a
        	// VipViewHolder and any other view carries an ItemViewHolder, so each cast matches its
        	// tag.
        	if(position == 0) {
        		holder2 = (VipViewHolder) convertView.getTag();
        	} else {
        		holder = (ItemViewHolder) convertView.getTag();
        	}
        }

        if(position == 0) {
        	
        	
        	// These defaults stop a recycled card from keeping the previous state. Both a negative
        	// remaining time and a non-VIP user leave them in place.
        	holder2.dayCount.setText("0天");
        	holder2.vipBadge.setVisibility(View.INVISIBLE);

        	long restTime = AppState.getInstance().getUserInfo().getVipRestTime();

        	if(restTime < 0) {
        		
        		holder2.dayCount.setText("0天");
        		holder2.vipBadge.setVisibility(View.INVISIBLE);

        	} else {
        		if(AppState.getInstance().getUserInfo().isVip()) {

	            	// Whole days come from integer division: a restTime of 250 with oneDayMillis
	            	// 100 shows 2.
	            	holder2.dayCount.setText(restTime / AppState.getInstance().oneDayMillis + "天");
	            	holder2.vipBadge.setVisibility(View.VISIBLE);

        		}
        	}
        	
        	holder2.coinCount.setText(AppState.getInstance().getUserInfo().getCoinCnt() + "金币");
        	// The card's buttons get fresh listeners on every bind.
        	holder2.rechargeButton.setOnClickListener(new OpenRechargeListener(this));
        	holder2.goldRechargeButton.setOnClickListener(new OpenGoldRechargeListener(this));
        } else {
        	
        	// Positions are shifted by one for the card, so position 3 shows items.get(2).
        	holder.iconView.setImageResource(activity.items.get(position - 1).imageRes);
            holder.nameText.setText(activity.items.get(position - 1).name);
            holder.priceButton.setText("￥" + activity.items.get(position - 1).price);
            // The listener stores the row position, not the item index; PayItemListener subtracts
            // the one itself.
            holder.priceButton.setOnClickListener(new PayItemListener(this, position));
        }
        
        return convertView;
    }
}
