/*
 * Click listener that finishes the given FaceActivity on any click.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

class FaceCloseListener implements View.OnClickListener {
	
    private final FaceActivity activity;
    
	FaceCloseListener(FaceActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
