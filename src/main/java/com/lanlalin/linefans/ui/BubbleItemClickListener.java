/*
 * Handles a tap on a bubble cell or its price button according to priceType. VIP-only bubbles
 * toggle selection for VIP users; other users get a dialog offering membership. Coin bubbles
 * toggle selection if already owned; otherwise they show a low-balance dialog or request a
 * purchase. Any other type toggles freely. Message 1 then goes to the current activity.
 */
package com.lanlalin.linefans.ui;

import android.os.Message;
import android.view.View;

import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.bitmap.BubbleItem;
import com.lanlalin.linefans.network.QueryHelper;
import com.lanlalin.linefans.widget.ConfirmDialog;

class BubbleItemClickListener implements View.OnClickListener {

	final BubbleAdapter adapter;
	private final BubbleItem bubble;

	BubbleItemClickListener(BubbleAdapter adapter,BubbleItem bubble) {
		this.adapter = adapter;
		this.bubble = bubble;
	}

	@Override
	public void onClick(View v) {
		if(bubble.priceType == 1){
			if(AppState.getInstance().getUserInfo().isVip()){
				// Toggle: tapping the selected bubble clears the index to -1, and tapping another
				// selects it.
				if(AppState.getInstance().getBubbleSelectIndex() == bubble.id){
					AppState.getInstance().setBubbleSelectIndex(-1);
				}else{
					AppState.getInstance().setBubbleSelectIndex(bubble.id);
				}
			}else{
				ConfirmDialog dialog = new ConfirmDialog(this.adapter.activity.context);
				dialog.setTitleText("气泡");
				dialog.setMessage("您现在还不是会员,是否开通会员?");
				dialog.setListener(new MemberRechargeCallback(this));
				dialog.show();
			}
		}else if(bubble.priceType == 2){
			// Owned bubbles are kept as string ids, so id 7 is checked as "7".
			if(!AppState.getInstance().getUserInfo().getBubbleList().contains(bubble.id+"")){
				// Example: a balance of 8 against a price of 10 opens the low-balance dialog; 10
				// or more sends the purchase.
				if(AppState.getInstance().getUserInfo().getCoinCnt() < bubble.price){
					// This is the ConfirmDialog in this package, not the widget one used for VIP.
					new com.lanlalin.linefans.ui.ConfirmDialog(this.adapter.activity,1,0).show();
				}else{
					QueryHelper.buyBubble(bubble.id);
				}
			}else{
				if(AppState.getInstance().getBubbleSelectIndex() == bubble.id){
					AppState.getInstance().setBubbleSelectIndex(-1);
				}else{
					AppState.getInstance().setBubbleSelectIndex(bubble.id);
				}
			}
		}else{
			if(AppState.getInstance().getBubbleSelectIndex() == bubble.id){
				AppState.getInstance().setBubbleSelectIndex(-1);
			}else{
				AppState.getInstance().setBubbleSelectIndex(bubble.id);
			}
		}
		
		
		// Posted on every path, including those that only opened a dialog.
		Message msg = new Message();
		msg.what = 1;
		this.adapter.activity.getEimApplication().sendMsgToCurrentActivity(msg);
	}

}
