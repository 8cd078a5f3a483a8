/*
 * Pull-to-refresh header with a container whose height follows the drag, plus an arrow, a progress
 * bar and a hint. setVisiableHeight resizes the container. setState records the new state and
 * posts it, along with the old one, to XListViewHeaderHandler, which updates the arrow, spinner,
 * animations and hint text.
 */
package com.lanlalin.linefans.widget;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.image.DensityUtil;

public class XListViewHeader extends LinearLayout {
	
	ImageView arrowImage;
    ProgressBar progressBar;
    TextView hintText;
    /**
     * The handler reads 0 as normal, 1 as ready to release and 2 as loading.
     */
    int state = 0;

    Animation rotateUp;
    Animation rotateDown;

    /**
     * Both arrow flips last 180 ms.
     */
    private final int rotateDuration = 180;

    Handler handler = new XListViewHeaderHandler(this);
    
    private LinearLayout container;
    private Context context;

    public XListViewHeader(Context context) {
        super(context);
        this.context = context;
		init(context);
    }
    
    private void init(Context context) {
    	LayoutParams lp = new LayoutParams(
    			ViewGroup.LayoutParams.FILL_PARENT, 0);
    	container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.channel_albums_header, null);
    	addView(container, lp);
    	// Bottom gravity places the container at the header's bottom edge.
    	setGravity(Gravity.BOTTOM);
    	
    	arrowImage = (ImageView) findViewById(R.id.xlistview_header_arrow);
        hintText = (TextView) findViewById(R.id.xlistview_header_hint_textview);
        progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);

        rotateUp = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setDuration(rotateDuration);
        // fillAfter keeps the arrow flipped once rotateUp ends, which matches rotateDown starting
        // from -180.
        rotateUp.setFillAfter(true);
        rotateDown = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setDuration(rotateDuration);
        rotateDown.setFillAfter(true);
	}

    public int getVisiableHeight() {
        return container.getHeight();
    }

    public void setState(int state) {
        // Repeated states are dropped, so every message this method sends carries a previous state
        // different from its new one.
        if (state == this.state) {
            return;
        }
        // the previous state travels in arg1, since this.state is updated before the message is handled
        handler.sendMessage(handler.obtainMessage(state, this.state, 0));
        this.state = state;
    }

    public void setVisiableHeight(int height) {
		if (height < 0) {
			height = 0;
		}
		
		// Heights are clamped to the range 0 to 70 dip; a height of -5 becomes 0.
		int maxHeight = DensityUtil.dipToPx(context, 70);
		if (height > maxHeight) {
			height = maxHeight;
		}
		
		LinearLayout.LayoutParams lp = 
				(LinearLayout.LayoutParams) container.getLayoutParams();
		lp.height = height;
		container.setLayoutParams(lp);
	}
}
