/*
 * Detail screen for one icon package, picked by the faceid intent extra as an index into the
 * cached package list. It shows the package's cover, name, a fixed usage condition and a preview
 * grid, plus an action button labelled by price type or downloaded state. A successful type 1
 * payment marks the package downloaded in AppState and starts its download. A later message code 1
 * then disables the button and tells FaceActivity to refresh, but only once the user info lists
 * the package.
 */
package com.lanlalin.linefans.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.image.ImageLoader;
import com.lanlalin.linefans.network.vo.IconPackage;
import com.lanlalin.linefans.network.vo.PaymentResult;
import com.lanlalin.linefans.network.vo.XValue;
import com.lanlalin.linefans.task.IconPackDownloadTask;
import com.lanlalin.linefans.ui.base.ActivitySupport;

public class FaceActivity1 extends ActivitySupport {
	ImageView		coverImage;
	Button			actionButton;
	ImageButton		backButton;
	TextView		nameText;
	TextView		limitText;
	GridView		previewGrid;

	IconPackage		iconPackage;
	int				faceId;

	/**
	 * Passing true labels the button by type and enables it; for example, type 2 priced at 30
	 * coins reads 30金币. Passing false shows the downloaded label and disables the button. A type
	 * outside 0 to 2 keeps whatever text the button already had.
	 */
	private void updateButtonState(boolean enabled) {
		if (enabled) {
			if (iconPackage.getType() == 0)
				actionButton.setText("免费");
			else if (iconPackage.getType() == 1)
				actionButton.setText("会员专属");
			else if (iconPackage.getType() == 2)
				actionButton.setText(new StringBuilder().append(iconPackage.getPriceInCoin()).append("金币").toString());

			actionButton.setEnabled(true);
		} else {
			actionButton.setText("己下载");
			actionButton.setEnabled(false);
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_facemanager_details);

		// faceid is a position in getPackages(), not the package id; the package's own getId() is
		// used for URLs and for the downloaded-state key.
		this.faceId = getIntent().getIntExtra("faceid", -1);
		iconPackage = ((IconPackage) AppState.getInstance()
				.getIconPageInfo()
				.getPackages()
				.get(faceId));

		coverImage = ((ImageView) findViewById(R.id.facemanager_banner_cover_img));
		coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
		layoutParams.width = AppState.getInstance().screenWidth;
		// Uses the same 640:222 banner ratio as the list screen, so a 720-pixel screen gives 222 *
		// 720 / 640 = 249.
		layoutParams.height = 222 * AppState.getInstance().screenWidth / 640;
		coverImage.setLayoutParams(layoutParams);

		// The cover sits under the package's numeric id, for example root/iconpack/12/cover.png
		// for id 12 and a cover named cover.png.
		String coverUrl = String.format(
				"%s/iconpack/%d/%s",
				new Object[] {
						XmppManager.getInstance().getApplication().getWebImageUrlRoot(),
						Integer.valueOf(iconPackage.getId()),
						iconPackage.getCover() });
		ImageLoader.displayWithTag(coverUrl, coverImage, context);

		actionButton = ((Button) findViewById(2131034129));

		// Downloaded state is keyed by the id as a string, the same form that markFaceDownloaded
		// writes after a purchase.
		if (AppState.getInstance().isFaceDownloaded(iconPackage.getId() + "")) {
			updateButtonState(false);
		} else {
			updateButtonState(true);
		}
		actionButton.setOnClickListener(new FaceBuyButtonListener(this));

		nameText = ((TextView) findViewById(R.id.mng_face_detail_name_label));
		nameText.setText(iconPackage.getName());

		limitText = ((TextView) findViewById(R.id.mng_face_detail_usercondition_label));
		limitText.setText("无限制");

		backButton = ((ImageButton) findViewById(2131034131));
		backButton.setOnClickListener(new FaceBackListener(this));

		previewGrid = ((GridView) findViewById(2131034163));
		previewGrid.setChoiceMode(0);
		previewGrid.setAdapter(new IconAdapter(this));
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onMessageReceived(Message msg) {
		// The button is locked only when the user info confirms the package; a code 1 that arrives
		// before then changes nothing.
		if (msg.what == 1 && AppState.getInstance()
				.getUserInfo()
				.IconPackagesHaveIndex(iconPackage.getId())) {
			updateButtonState(false);
			XmppManager.getInstance().getApplication().sendEmptyMsgToActivity(
					FaceActivity.class,
					1);
		}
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
		// Other values (the user info pushed after each payment, etc.) are not for this screen.
		if (!PaymentResult.class.equals(value.getClass()))
			return false;
		PaymentResult rep = (PaymentResult) value;
		if (rep.paymentType == 1) {
			if (rep.resultId == 0) {
				showToast("购买成功");
				AppState.getInstance().markFaceDownloaded(iconPackage.getId() + "");
				new IconPackDownloadTask(this, iconPackage.getId()).execute(new String[0]);
			} else if (rep.resultId == 2)
				showToast("金币不足");
			else {
				showToast("购买不成功");
			}
		}
		// Always returns false, even for payments it acted on.
		return false;
	}
}
