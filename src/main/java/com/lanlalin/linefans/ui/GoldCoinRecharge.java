/*
 * Lists gold-coin recharge items for the current channel and keeps the shown coin balance up to
 * date. onCreate takes the items from ChannelManager.getExtraList. On the MM channel, for a user
 * whose isMMUserDo10FenPayment is true, it drops the first entry before building the adapter. A
 * successful PaymentResult of type 2 posts rechargeMessage back to this activity.
 * onMessageReceived then redraws the balance and forwards MemberActivity.REFRESH_MESSAGE. A later
 * PengUsrInfo package can remove a leading PayItem.COIN_1 and redraw the list.
 */
package com.lanlalin.linefans.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.network.vo.PaymentResult;
import com.lanlalin.linefans.network.vo.PengUsrInfo;
import com.lanlalin.linefans.network.vo.XValue;
import com.lanlalin.linefans.sdkcombine.ChannelManager;
import com.lanlalin.linefans.sdkcombine.purchase.PayItem;
import com.lanlalin.linefans.ui.base.ActivitySupport;

import java.util.List;

public class GoldCoinRecharge extends ActivitySupport {

	ImageButton backButton;
	ListView rechargeList;
	TextView titleText;
	
	TextView coinBalanceText;
	
	/**
	 * The removals below act on this list object directly.
	 */
	List rechargeItems;
	BaseAdapter rechargeAdapter;
	
	/**
	 * Message code 1. onPackageReceived sends it to this class after a successful coin purchase so
	 * the balance is redrawn.
	 */
	public static int rechargeMessage = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge);
		
		coinBalanceText = (TextView)this.findViewById(R.id.member_coin_balance);
		// With no user info yet, the balance text keeps its layout default; onResume tries again.
		if(AppState.getInstance().getUserInfo() != null)
			coinBalanceText.setText(String.format("%d 金币", AppState.getInstance().getUserInfo().getCoinCnt()));
		
		backButton = (ImageButton) this.findViewById(R.id.top_back_button);
		titleText = (TextView)this.findViewById(R.id.top_title_text);
		rechargeList = (ListView)this.findViewById(R.id.recharge_list);
		
		backButton.setOnClickListener(new GoldCoinBackListener(this));
		
		rechargeItems = ChannelManager.getExtraList();
		// The entry is removed only when all three checks pass; the null check comes before the
		// flag is read.
		if(ChannelManager.isMmChannel() &&
			AppState.getInstance().getUserInfo() != null &&
			AppState.getInstance().getUserInfo().isMMUserDo10FenPayment())
			rechargeItems.remove(0);
		
		rechargeList.setDivider(null);
		rechargeAdapter = new GoldCoinAdapter(this);
		rechargeList.setAdapter(rechargeAdapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch(id)
        {
        case R.id.action_settings:        	
        	return true;
        }
        return super.onOptionsItemSelected(item);
    }
	
	@Override
	public boolean onMessageReceived(Message msg) {
		// Redraws the balance from AppState, then asks MemberActivity to refresh; returns false in
		// every case.
		if(msg.what == rechargeMessage)
		{
			coinBalanceText.setText(String.format("%d 金币", AppState.getInstance().getUserInfo().getCoinCnt()));
            XmppManager.getInstance().getApplication().sendEmptyMsgToActivity(
                    MemberActivity.class, MemberActivity.REFRESH_MESSAGE);
		}
		return false;
	}
	
	@Override
	public boolean onPackageReceived(XValue xmlObj) {
		// Matches the exact class, so subclasses of PaymentResult are not handled here.
		if(PaymentResult.class.equals(xmlObj.getClass()))
		{
			PaymentResult res = (PaymentResult)xmlObj;
			// Only type 2 is handled here. Result 0 is success, 2 means not enough coins, and any
			// other result is a general failure; all three return true.
			if(res.paymentType == 2)
			{
				if(res.resultId == 0)
				{
					showToast("购买成功");
                    XmppManager.getInstance().getApplication().sendEmptyMsgToActivity(
                            GoldCoinRecharge.class, GoldCoinRecharge.rechargeMessage);
				}
				else if(res.resultId == 2)
				{
					//余额不足
					showToast("金币不足");
				}
				else
				{
					//其他错误
					showToast("购买不成功");
				}
				return true;
			}
		}
		if(PengUsrInfo.class.equals(xmlObj.getClass()))
		{
			if(AppState.getInstance().getUserInfo().isMMUserDo10FenPayment())
			{
				// Unlike onCreate, this check ignores the channel and removes the first entry only
				// if it is the COIN_1 instance. Once that entry is gone, a later package finds
				// another item first and removes nothing.
				if(rechargeItems.get(0) == PayItem.COIN_1)
				{
					rechargeItems.remove(0);
					rechargeAdapter.notifyDataSetChanged();
					return true;
				}
			}
		}
		return false;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the balance each time the screen returns, which covers user info that arrives
		// after onCreate.
		if(AppState.getInstance().getUserInfo() != null)
			coinBalanceText.setText(String.format("%d 金币", AppState.getInstance().getUserInfo().getCoinCnt()));
	}
}
