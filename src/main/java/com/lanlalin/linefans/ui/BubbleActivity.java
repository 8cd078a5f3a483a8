/*
 * Bubble purchase screen. It reads the cached icon page info, fills a two-column grid through
 * BubbleAdapter, and handles payment results of type 3. After a successful purchase it sets the
 * bubble selection index in AppState to 2 and sends message code 1 to the current activity. When
 * that activity is this screen, code 1 makes the grid redraw from its adapter.
 */
package com.lanlalin.linefans.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.network.vo.IconPageInfo;
import com.lanlalin.linefans.network.vo.PaymentResult;
import com.lanlalin.linefans.network.vo.XValue;
import com.lanlalin.linefans.ui.base.ActivitySupport;

public class BubbleActivity extends ActivitySupport {
	int				selectedIndex	= 0;
	ImageButton		backButton;
	IconPageInfo	iconPageInfo;
	GridView		iconGrid;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bubblemanager);
		this.iconPageInfo = AppState.getInstance().getIconPageInfo();
		// the main cover URL is built but not used here
		String mainCoverUrl = String.format(
				"%s/iconpack/%s",
				new Object[] {
						XmppManager.getInstance()
								.getApplication()
								.getWebImageUrlRoot(),
						this.iconPageInfo.getMainCover() });

		this.backButton = ((ImageButton) findViewById(2131034131));
		this.backButton.setOnClickListener(new BubbleCloseListener(this));

		this.iconGrid = ((GridView) findViewById(2131034163));
		this.iconGrid.setNumColumns(2);
		this.iconGrid.setPadding(-8, 0, 0, 0);
		this.iconGrid.setCacheColorHint(0);
		this.iconGrid.setAdapter(new BubbleAdapter(this));
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onMessageReceived(Message msg) {
		if (msg.what == 1) {
			((BaseAdapter) iconGrid.getAdapter()).notifyDataSetChanged();
		}
		// Always returns false, even after redrawing, so code 1 is reported as not handled.
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_settings:
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onPackageReceived(XValue value) {
		boolean handled = false;

		if (PaymentResult.class.equals(value.getClass())) {
			PaymentResult rep = (PaymentResult) value;
			// Payment results of any other type return false.
			if (rep.paymentType == 3) {
				handled = true;

				// A resultId of 0 takes the success path, 2 shows a toast about coins, and any
				// other value shows a failure toast.
				if (rep.resultId == 0) {
					showToast("购买成功");
					AppState.getInstance().setBubbleSelectIndex(2);
					Message msg = new Message();
					msg.what = 1;
					// The refresh goes through the application rather than straight to the grid,
					// so it reaches whichever activity is current.
					getEimApplication().sendMsgToCurrentActivity(msg);
				} else if (rep.resultId == 2)
					showToast("金币不足");
				else {
					showToast("购买不成功");
				}
			}
		}

		return handled;
	}
}
