/*
 * Shows purchasable permission items in a recharge list and reports type 0 payment results. A
 * successful purchase shows a toast and sends MemberActivity.REFRESH_MESSAGE so that screen
 * redraws as well. Result 1 and any other result show failure toasts. onResume redraws this list
 * each time the screen returns.
 */
package com.lanlalin.linefans.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.network.vo.PaymentResult;
import com.lanlalin.linefans.network.vo.XValue;
import com.lanlalin.linefans.sdkcombine.ChannelManager;
import com.lanlalin.linefans.sdkcombine.purchase.PayItem;
import com.lanlalin.linefans.ui.base.ActivitySupport;

import java.util.List;

public class MemberRecharge extends ActivitySupport {

	ImageButton backButton;
	ListView rechargeList;
	List<PayItem> items;
	
	BaseAdapter rechargeAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		
		backButton = (ImageButton) this.findViewById(R.id.top_back_button);
		rechargeList = (ListView)this.findViewById(R.id.recharge_list);
		
		backButton.setOnClickListener(new FinishRechargeListener(this));
		// Same source as MemberActivity's list, ChannelManager.getPermissionList.
		items = ChannelManager.getPermissionList();
		rechargeList.setDivider(null);
		rechargeAdapter = new RechargeAdapter(this);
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
	public boolean onPackageReceived(XValue xmlObj) {
		// Any PaymentResult returns true, including types other than 0, which get no toast; every
		// other package returns false.
		if(PaymentResult.class.equals(xmlObj.getClass())){
			PaymentResult res = (PaymentResult)xmlObj;
			if(res.paymentType == 0){
				if(res.resultId == 0){
					showToast("购买成功");
					XmppManager.getInstance().getApplication().sendEmptyMsgToActivity(
                            MemberActivity.class, MemberActivity.REFRESH_MESSAGE);
				}else if(res.resultId == 1){
					showToast("金额不足");
				}else{
					showToast("购买不成功");
				}
			}
		}else return false;
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		rechargeAdapter.notifyDataSetChanged();
	}
}
