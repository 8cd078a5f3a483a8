/*
 * Store list screen. It loads the cached icon page info and builds an auto-scrolling banner of
 * gallery images above a single-choice list filled by FaceAdapter. A Timer runs FaceTimerTask
 * every five seconds after a five-second delay. Message code 2 moves the banner one page on,
 * wrapping back to the first, and code 1 redraws the list. A successful type 1 payment starts
 * IconPackDownloadTask, and onDestroy cancels the timer.
 */
package com.lanlalin.linefans.ui;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.adapter.BannerPagerAdapter;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.image.ImageLoader;
import com.lanlalin.linefans.network.vo.IconPageInfo;
import com.lanlalin.linefans.network.vo.PaymentResult;
import com.lanlalin.linefans.network.vo.XValue;
import com.lanlalin.linefans.task.IconPackDownloadTask;
import com.lanlalin.linefans.ui.base.ActivitySupport;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class FaceActivity extends ActivitySupport {
	int					selectedIndex	= 0;
	List				packages;
	ImageButton			backButton;
	IconPageInfo		iconPageInfo;
	View				galleryContainer;

	ListView			faceList;
	ViewPager			galleryPager;
	BannerPagerAdapter	galleryAdapter;

	int					galleryCount	= 0;
	int					currentPage		= 0;
	Timer				autoScrollTimer	= null;

	private void setupGallery() {
		galleryContainer = findViewById(R.id.banner_img_gallery);
		galleryPager = (ViewPager) galleryContainer.findViewById(R.id.view_pager_gallery);

		// The banner keeps a 640:222 ratio to the screen width, so a 1080-pixel screen gives 222 *
		// 1080 / 640 = 374 pixels. Multiplying before dividing matters: 222 / 640 alone would be 0
		// in integer math.
		int galleryHeight = 222 * AppState.getInstance().screenWidth / 640;
		ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, galleryHeight);
		// The container's own layout params are resized in place; the params built above are used
		// only for the image views.
		galleryContainer.getLayoutParams().height = galleryHeight;

		List<View> items = new ArrayList<View>();
		galleryCount = iconPageInfo.galleryList.size();
		for (int i = 0; i < galleryCount; i++) {
			ImageView imageView = new ImageView(context);
			imageView.setLayoutParams(params);
			// The placeholder is set before ImageLoader is given this page's gallery URL.
			imageView.setImageResource(R.drawable.ic_default_gallery_pic);
			String imageUrl = String.format(
					"%s/iconpack/Gallery/%s",
					new Object[] {
							XmppManager.getInstance().getApplication().getWebImageUrlRoot(),
							iconPageInfo.galleryList.get(i) });
			ImageLoader.displayWithTag(imageUrl, imageView, context);
			items.add(imageView);
		}

		galleryPager.setEnabled(false);
		galleryAdapter = new BannerPagerAdapter(items, galleryContainer, context);
		galleryPager.setAdapter(galleryAdapter);
		// initDots runs after the adapter is attached and before the first scrollToPage, which
		// selects a dot through that adapter.
		galleryAdapter.initDots();
		scrollToPage(currentPage);
		galleryPager.setOnPageChangeListener(galleryAdapter);

		// The null check stops a repeated call from scheduling a second timer.
		if (autoScrollTimer == null) {
			autoScrollTimer = new Timer();
			autoScrollTimer.schedule(new FaceTimerTask(this), 5000L, 5000L);
		}
	}

	// Shows currentPage; the argument itself is not read.
	public void scrollToPage(int page) {
		galleryAdapter.setSelectedDot(currentPage);
		galleryPager.setCurrentItem(currentPage);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_facemanager);

		this.iconPageInfo = AppState.getInstance().getIconPageInfo();
		this.packages = this.iconPageInfo.getPackages();

		this.setupGallery();

		// the main cover URL is built but not used here
		String mainCoverUrl = String.format(
				"%s/iconpack/%s",
				new Object[] {
						XmppManager.getInstance().getApplication().getWebImageUrlRoot(),
						this.iconPageInfo.getMainCover() });

		this.backButton = ((ImageButton) findViewById(2131034131));
		this.backButton.setOnClickListener(new FaceCloseListener(this));

		this.faceList = ((ListView) findViewById(R.id.facemanager_list));
		this.faceList.setChoiceMode(1);
		this.faceList.setCacheColorHint(0);
		this.faceList.setAdapter(new FaceAdapter(this));
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public void onDestroy() {
		// Cancelling the timer stops further ticks after the screen is gone.
		if (autoScrollTimer != null)
			autoScrollTimer.cancel();
		super.onDestroy();
	}

	@Override
	public boolean onMessageReceived(Message msg) {
		if (msg.what == 1) {
			((BaseAdapter) faceList.getAdapter()).notifyDataSetChanged();
		} else if (msg.what == 2) {
			// The next page is counted from the pager's current item, not from currentPage, and
			// wraps with the modulo. With 3 images, item 2 gives (1 + 2) % 3 = 0, which is the
			// first image.
			currentPage = (1 + galleryPager.getCurrentItem()) % galleryCount;
			scrollToPage(currentPage);
		}
		// Both codes still return false, so they are reported as not handled.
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
			if (rep.paymentType == 1) {
				handled = true;

				if (rep.resultId == 0) {
					showToast("购买成功");
					// IconPackDownloadTask receives this activity and selectedIndex, which starts
					// at 0.
					new IconPackDownloadTask(this, selectedIndex).execute(new String[0]);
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
