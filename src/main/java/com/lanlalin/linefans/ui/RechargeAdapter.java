/*
 * Lists the recharge products of the MemberRecharge activity, one row per item in the shared item
 * layout. Each row's price button starts payment for that row.
 */
package com.lanlalin.linefans.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlalin.linefans.R;

class RechargeAdapter extends BaseAdapter {

	final MemberRecharge activity;

    RechargeAdapter(MemberRecharge activity) {
    	this.activity = activity;
    }

    public int getCount() {
        // There is no header row, so list positions map straight to indices in items.
        return activity.items.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	
            
    		// Any recycled row is reused as it is, since all rows share one layout.
    		if(convertView == null) {
    			convertView = activity.getLayoutInflater().inflate( R.layout.item, null);
    		}

			// The views are looked up again on every bind, because no holder is kept in the tag.
			ImageView iconView = (ImageView) convertView.findViewById(R.id.icon);
			Button priceButton = (Button) convertView.findViewById(R.id.buy_price);
			TextView nameText = (TextView) convertView.findViewById(R.id.item_name);

	        iconView.setImageResource(activity.items.get(position).imageRes);
	        nameText.setText(activity.items.get(position).name);
	        priceButton.setText("￥" + activity.items.get(position).price);
	        // A new listener is made on each bind with the current position, so a recycled row
	        // pays for the item it now shows.
	        priceButton.setOnClickListener(new RechargePayListener(this, position));
            
    	
        return convertView;
    }
}
