package com.lanlalin.linefans.ui;

import android.content.Intent;
import android.view.View;

/**
 * Row click handler for the pack list that opens FaceActivity1 for the selected row.
 */
class FaceItemClickListener implements View.OnClickListener {

	FaceItemClickListener(FaceAdapter adapter, int faceId) {
		this.adapter = adapter;
		this.faceId = faceId;
	}
	
	final FaceAdapter adapter;
	private final int faceId;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity.getContext(),FaceActivity1.class);
		// FaceAdapter passes the row position as faceId, so the "faceid" extra carries that
		// position.
		intent.putExtra("faceid", faceId);
		adapter.activity.startActivity(intent);
	}

}
