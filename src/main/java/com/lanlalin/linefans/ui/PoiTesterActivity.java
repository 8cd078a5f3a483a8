/*
 * Screen with keyword and address inputs and a search button, whose click goes to
 * SearchTagClickListener created with this activity. Message code -3000 is the only message
 * handled, and it is just logged. One menu item id is consumed without action and all others go to
 * the base class.
 */
package com.lanlalin.linefans.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.ui.base.ActivitySupport;
import com.lanlalin.linefans.image.Logger;

public class PoiTesterActivity extends ActivitySupport {
	private EditText keywordInput;
	private EditText addressInput;

	private Button searchButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.poi_tester);
		keywordInput = (EditText) findViewById(R.id.keyword);
		addressInput = (EditText) findViewById(R.id.address);
		searchButton = (Button) findViewById(R.id.search_tag);
		searchButton.setOnClickListener(new SearchTagClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onMessageReceived(Message msg) {
		boolean processed = false;
		// The log line reports that the nearby school list was refreshed; no view in this activity
		// changes for it.
		if (msg.what == -3000) {
			processed = true;
			Logger.logFormat("通知更新界面：附近的学校列表刷新了!");
		}
		return processed;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case 2131034573:
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
}
