/*
 * View for one topic group that inflates its layout into itself. setData shows the title, loads
 * the background icon through ImageLoader and paints a rounded rectangle in the group's color.
 */
package com.lanlalin.linefans.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.image.ImageLoader;
import com.lanlalin.linefans.network.vo.TopicGroupItem;

public class TopicGroupItemView  extends RelativeLayout {
	
	Context context;
	LayoutInflater inflater;

	
	public TopicGroupItemView(Context context) {
		super(context);
		init(context);
	}
    
	private void init(Context context){
		this.context=context;
		
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.layout_item_topic_group, this);

		iconView=(ImageView) findViewById(R.id.icon);
		titleView=(TextView) findViewById(2131034337);
		background=(RelativeLayout) findViewById(R.id.background);
	}
	
	
	ImageView iconView;
	TextView titleView;
	RelativeLayout background;
	
	public void setData(TopicGroupItem data){
		titleView.setText(data.title);
		
		// CENTER_INSIDE shrinks the icon to fit without cropping and never enlarges it.
		iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		ImageLoader.displayBackground(data.bgIcon, iconView, context);
		
		// OR-ing with 0xFF000000 forces full alpha, so a stored color of 0x3366CC becomes the
		// opaque 0xFF3366CC.
		background.setBackgroundDrawable(new RoundRectDrawable(this,(0xFF000000 | data.bgColor)));
	}

}
