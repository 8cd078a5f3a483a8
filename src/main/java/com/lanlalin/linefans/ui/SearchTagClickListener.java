/*
 * On click, starts a keyword search through the shared PoiSearchManager with the fixed string
 * 大学;学院 and the value 120.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

import com.lanlalin.linefans.sdkcombine.search.PoiSearchManager;

class SearchTagClickListener implements View.OnClickListener {
	
	final PoiTesterActivity activity;
	
	SearchTagClickListener(PoiTesterActivity poitesteractivity){
		activity = poitesteractivity;
	}
	@Override
	public void onClick(View v) {        
        PoiSearchManager.getInstance().searchKeywords("大学;学院", 120);
    }
}
