/*
 * Runs a four-page image guide in a ViewPager, with a row of four dots under it and a start
 * button. Each dot is tagged with its index 0 to 3 and shares one tab listener. Page changes go to
 * a separate listener, and both listeners receive the activity. At startup page 0 is selected, the
 * first dot gets the tab_dot4 image, and the start button is present but invisible.
 */
package com.lanlalin.linefans.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.ui.base.ActivitySupport;

public class GuidanceActivity extends ActivitySupport {

	ViewPager pager;
	/**
	 * Both arrays have exactly four slots, matching the four dots and the loop bound below.
	 */
	ImageView[] pageImages;
	ImageView[] dotImages;
	public Button startButton;
	/**
	 * Starts at 0 to match the pager's first page.
	 */
	int currentIndex = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guidance);
		
		pager = (ViewPager)this.findViewById(R.id.guidance_pager);
		startButton = (Button)this.findViewById(R.id.btn_start);
		pageImages=new ImageView[4];
		dotImages=new ImageView[4];

		dotImages[0]=(ImageView)this.findViewById(R.id.dot0);
		dotImages[1]=(ImageView)this.findViewById(R.id.dot1);
		dotImages[2]=(ImageView)this.findViewById(R.id.dot2);
		dotImages[3]=(ImageView)this.findViewById(R.id.dot3);
		
		// Each page is a plain ImageView created in code; CENTER_CROP fills the page and crops any
		// overflow.
		pageImages[0]=new ImageView(context);
		pageImages[0].setScaleType(ScaleType.CENTER_CROP);
		pageImages[0].setImageResource(R.drawable.usgud0);

		pageImages[1]=new ImageView(context);   
		pageImages[1].setScaleType(ScaleType.CENTER_CROP);
		pageImages[1].setImageResource(R.drawable.usgud1);

		pageImages[2]=new ImageView(context);  
		pageImages[2].setScaleType(ScaleType.CENTER_CROP);
		pageImages[2].setImageResource(R.drawable.usgud2);

		pageImages[3]=new ImageView(context);  
		pageImages[3].setScaleType(ScaleType.CENTER_CROP);
		pageImages[3].setImageResource(R.drawable.usgud3);
		
		//init the Adapter for guidance page
		pager.setAdapter(new GuidancePagerAdapter(this));
		GuidanceStartClickListener startListener = new GuidanceStartClickListener(this);
		pager.setOnPageChangeListener(new GuidancePageChangeListener(this));
		GuidanceTabClickListener tabListener = new GuidanceTabClickListener(this);
		for(int i=0;i<4;i++)
		{
			// The tag holds the dot's page index as an Integer, so the single shared listener can
			// tell which dot was tapped.
			dotImages[i].setTag(i);
			dotImages[i].setOnClickListener(tabListener);
		}
		pager.setCurrentItem(0);
		// Only dot 0 gets this image at startup, matching the page selected just above.
		dotImages[0].setImageResource(R.drawable.tab_dot4);
		startButton.setOnClickListener(startListener);
		// The button starts invisible even though its listener is already attached.
		startButton.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch(id)
        {
        case R.id.action_settings:        	
        	return true;
        }
        return super.onOptionsItemSelected(item);
    }
	
}
