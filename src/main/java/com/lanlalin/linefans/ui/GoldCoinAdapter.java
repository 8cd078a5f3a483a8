/*
 * List adapter for the coin recharge screen. It draws each PayItem in rechargeItems as an image, a
 * name and a price button. Pressing the button starts payment for that item through
 * GoldCoinPayListener.
 */
package com.lanlalin.linefans.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.sdkcombine.purchase.PayItem;

class GoldCoinAdapter extends BaseAdapter {

	GoldCoinAdapter(GoldCoinRecharge goldCoinRecharge) {
		activity = goldCoinRecharge;
	}

	final GoldCoinRecharge activity;
	@Override
	public int getCount() {
		return activity.rechargeItems.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId carry no data; the rows are read straight from rechargeItems by
		// position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        // Only the inflated view is reused, with no holder, so the three views are looked up again
        // on every bind.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_goldcoin, null);
        }
        
        ImageView img = (ImageView) convertView.findViewById(R.id.image);
        Button button = (Button) convertView.findViewById(R.id.btn_price);
        TextView txt = (TextView) convertView.findViewById(2131034142);
        
        img.setImageResource(((PayItem) activity.rechargeItems.get(position)).imageRes);
        txt.setText(((PayItem) activity.rechargeItems.get(position)).name);
        // The price is shown after a yen sign, for example "￥6".
        button.setText("￥"+((PayItem) activity.rechargeItems.get(position)).price);
        // A new listener bound to this position replaces the recycled view's old one.
        button.setOnClickListener(new GoldCoinPayListener(this, position));
             
        return convertView;
	}
	
}
