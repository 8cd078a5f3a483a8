/*
 * Handles a buy button in the pack list, with the same type rules as the detail screen. It first
 * records the pack id in the activity's selectedIndex. VIP users get member-only packs marked and
 * downloaded; others are asked about membership. Coin packs open a recharge or purchase dialog
 * depending on the balance, and other types download at once. Dialog listeners get this object so
 * they can reach the activity through adapter.activity.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.network.vo.IconPackage;
import com.lanlalin.linefans.task.IconPackDownloadTask;
import com.lanlalin.linefans.widget.ConfirmDialog;

class FaceBuyClickListener implements View.OnClickListener {

	FaceBuyClickListener(FaceAdapter adapter, IconPackage pack) {
		this.adapter = adapter;
		this.pack = pack;
	}

	final FaceAdapter adapter;
	private final IconPackage pack;

	@Override
	public void onClick(final View v) {
		// The field takes the pack id, not a list position.
		adapter.activity.selectedIndex = pack.getId();
		if (pack.getType() == 1) {
			
			// Here the VIP path both marks the pack and starts its download task.
			if (AppState.getInstance().getUserInfo().isVip()) {
				AppState.getInstance().markFaceDownloaded(pack.getId()+"");
				new IconPackDownloadTask(adapter.activity, pack.getId()).execute();
			} else {
				final ConfirmDialog confirmDialog = new ConfirmDialog(adapter.activity.context);
				confirmDialog.setTitleText("表情");
				confirmDialog.setMessage("您现在还不是会员,是否开通会员?");
				confirmDialog.setListener(new MemberRechargeConfirmListener(this));
				confirmDialog.show();
			}
			
		} else if (pack.getType() == 2) {
			// Equal balance and price count as enough coins and lead to the purchase dialog.
			if (AppState.getInstance().getUserInfo().getCoinCnt()<pack.getPriceInCoin()) {
				final ConfirmDialog confirmDialog = new ConfirmDialog(adapter.activity.context);
				confirmDialog.setTitleText("表情");
				confirmDialog.setMessage("金币不足,是否充值?");
				confirmDialog.setListener(new GoldCoinRechargeConfirmListener(this));
				confirmDialog.show();
			} else {
				final ConfirmDialog confirmDialog = new ConfirmDialog(adapter.activity.context);
				confirmDialog.setTitleText("表情");
				confirmDialog.setMessage("是否购买?");
				confirmDialog.setListener(new BuyFaceConfirmListener(this, pack));
				confirmDialog.show();
			}
		} else {
			//下载表情包
			AppState.getInstance().markFaceDownloaded(pack.getId()+"");
			// The pack is marked downloaded before the task runs, so the list shows it as
			// downloaded while the fetch is still under way.
			new IconPackDownloadTask(adapter.activity, pack.getId()).execute();
			
		}
	}
	

}
