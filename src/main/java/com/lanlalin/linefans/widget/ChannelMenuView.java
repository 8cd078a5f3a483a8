/*
 * Builds a vertical channel menu out of inflated rows: one header row a quarter of the screen
 * high, then one row for each entry of ChannelManager.getFeatureList(), each cast to MenuItem2.
 * Every row gets a touch listener that reads this view's listener field only at release time, so
 * setListener still takes effect when called after construction.
 */
package com.lanlalin.linefans.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.sdkcombine.ChannelManager;
import com.lanlalin.linefans.sdkcombine.purchase.MenuItem2;

import java.util.List;

public class ChannelMenuView extends RelativeLayout {
	LayoutInflater inflater;
	
	Context context;
	OnChannelMenuListener listener;
	
	LinearLayout itemContainer;
	
	public ChannelMenuView(Context context) {
		super(context);
		
		init(context);
	}
	
	private void init(Context context){
		this.context = context;
		
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.channel_menu_view, this);
		
		DisplayMetrics metric = this.getResources().getDisplayMetrics();
		int screenWidth = metric.widthPixels;
		int screenHeight = metric.heightPixels;
		float density = metric.density;
		
		itemContainer = (LinearLayout) findViewById(R.id.item_container);
		
		//添加图集
		View menu = inflater.inflate(R.layout.channel_menu_item, null);
		ImageView image = (ImageView) menu.findViewById(R.id.menu_icon);
		TextView text = (TextView) menu.findViewById(R.id.menu_name);
		
		List list = ChannelManager.getFeatureList();
		// The header takes screenHeight/4, e.g. 480 px on a screen 1920 px tall.
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, screenHeight/4);
		menu.setLayoutParams(lp);
		menu.setOnTouchListener(new ChannelMenuHeaderTouchListener(this,text, image));
		itemContainer.addView(menu);
		
		for (int i=0; i<list.size(); i++) {
			MenuItem2 item = (MenuItem2) list.get(i);
			menu = inflater.inflate(R.layout.channel_feature_item, null);	
			// Feature rows share two thirds of the height left after 60 dp. With screenHeight
			// 1920, density 3 and four items, (int)(1920-180)=1740, times 2 is 3480, and 3480/12
			// gives 290 px each. The division sits inside the loop, so an empty list never divides
			// by zero.
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int)(screenHeight-density*60)*2/(3*list.size()));
			menu.setLayoutParams(lp);
			
			image = (ImageView) menu.findViewById(R.id.menu_icon);
			text = (TextView) menu.findViewById(R.id.menu_name);
			text.setText(item.getTitle());
			// Rows start with the selected-icon resource, the same one their touch listener
			// restores on release.
			image.setImageResource(item.getSelectedIconRes());
			
			menu.setOnTouchListener(new ChannelMenuItemTouchListener(this,text, image, item));
			itemContainer.addView(menu);
		}
	}
	

	public OnChannelMenuListener getListener() {
		return listener;
	}

	public void setListener(OnChannelMenuListener listener) {
		this.listener = listener;
	}
}
