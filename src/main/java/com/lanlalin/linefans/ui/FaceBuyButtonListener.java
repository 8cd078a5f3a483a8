/*
 * Handles the buy button on the single-pack screen, FaceActivity1, and branches on the pack type.
 * Member-only packs go straight through for VIP users and ask everyone else about membership. Coin
 * packs check the balance and open either a recharge or a purchase dialog. Every other type is
 * marked downloaded and fetched at once. The dialog listeners reach the activity back through this
 * object's activity field.
 */
package com.lanlalin.linefans.ui;

import android.os.Message;
import android.view.View;

import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.task.IconPackDownloadTask;
import com.lanlalin.linefans.widget.ConfirmDialog;

class FaceBuyButtonListener implements View.OnClickListener {

	FaceBuyButtonListener(FaceActivity1 activity) {
		this.activity = activity;
	}
	
	final FaceActivity1 activity;

	@Override
	public void onClick(final View v) {
		// Type 1 is the member-only pack.
		if (activity.iconPackage.getType() == 1) {
			
			if (AppState.getInstance().getUserInfo().isVip()) {
				AppState.getInstance().markFaceDownloaded(activity.iconPackage.getId()+"");
				Message msg = new Message();
				msg.what = 1;
				// The message is handed straight to onMessageReceived on the click thread rather
				// than posted, so the screen updates before onClick returns.
				activity.onMessageReceived(msg);
			} else {
				final ConfirmDialog confirmDialog = new ConfirmDialog(activity.context);
				confirmDialog.setTitleText("表情");
				confirmDialog.setMessage("您现在还不是会员,是否开通会员?");
				confirmDialog.setListener(new FaceMemberListener(this));
				confirmDialog.show();
			}
			
		} else if (activity.iconPackage.getType() == 2) {
			// The check is strictly less-than, so a balance equal to the price goes to the
			// purchase dialog: 50 coins against a price of 50 asks to buy.
			if (AppState.getInstance().getUserInfo().getCoinCnt()<activity.iconPackage.getPriceInCoin()) {
				final ConfirmDialog confirmDialog = new ConfirmDialog(activity.context);
				confirmDialog.setTitleText("表情");
				confirmDialog.setMessage("金币不足,是否充值?");
				confirmDialog.setListener(new FaceCoinListener(this));
				confirmDialog.show();
			} else {
				final ConfirmDialog confirmDialog = new ConfirmDialog(activity.context);
				confirmDialog.setTitleText("表情");
				confirmDialog.setMessage("是否购买?");
				confirmDialog.setListener(new FaceBuyConfirmListener(this));
				confirmDialog.show();
			}
		} else {
			//下载表情包
			AppState.getInstance().markFaceDownloaded(activity.iconPackage.getId()+"");
			Message msg = new Message();
			msg.what = 1;
			activity.onMessageReceived(msg);
			// The pack is marked downloaded and the screen notified before the download task
			// starts, so the button changes state at once.
			new IconPackDownloadTask(activity, activity.iconPackage.getId()).execute();
			
		}
	}
	

}
