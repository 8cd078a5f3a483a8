/*
 * Shows the membership items from ChannelManager.getPermissionList in a list and redraws it when
 * purchases or refresh requests arrive. The list redraws on REFRESH_MESSAGE, which
 * GoldCoinRecharge and MemberRecharge send, when a type 0 or type 2 PaymentResult succeeds, and on
 * every onResume. Type 0 results get a toast for each outcome; type 2 results get one only on
 * success.
 */
package com.lanlalin.linefans.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.network.vo.PaymentResult;
import com.lanlalin.linefans.network.vo.XValue;
import com.lanlalin.linefans.sdkcombine.ChannelManager;
import com.lanlalin.linefans.sdkcombine.purchase.PayItem;
import com.lanlalin.linefans.ui.base.ActivitySupport;

import java.util.List;

public class MemberActivity extends ActivitySupport {

	ImageButton backButton;
	
	ListView memberList;
	/**
	 * Loaded once in onCreate; MemberListAdapter receives only the activity.
	 */
	List<PayItem> items;
	BaseAdapter memberAdapter = null;
	
	/**
	 * Code 1. Other screens send it through sendEmptyMsgToActivity to ask this list to redraw.
	 */
	public static int REFRESH_MESSAGE = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member);
		
		backButton = (ImageButton) this.findViewById(R.id.top_back_button);
		memberList = (ListView)this.findViewById(R.id.recharge_list);
		
		backButton.setOnClickListener(new MemberCloseClickListener(this));
		items = ChannelManager.getPermissionList();
		memberList.setDivider(null);
		memberList.setCacheColorHint(0);
		memberAdapter = new MemberListAdapter(this);
		memberList.setAdapter(memberAdapter);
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
		// Redraws only while user info exists; returns false either way.
		if(msg.what == REFRESH_MESSAGE && AppState.getInstance().getUserInfo() != null)
			memberAdapter.notifyDataSetChanged();
		return false;
	}
	
	@Override
	public boolean onPackageReceived(XValue xmlObj) {
		if(PaymentResult.class.equals(xmlObj.getClass()))
		{
			PaymentResult res = (PaymentResult)xmlObj;
			// For type 0, result 0 is success, 1 means not enough coins, and anything else is a
			// failure; this branch always returns true.
			if(res.paymentType == 0)
			{
				if(res.resultId == 0)
				{
					showToast("购买成功");
					if(AppState.getInstance().getUserInfo() != null)
						memberAdapter.notifyDataSetChanged();
				}
				else if(res.resultId == 1)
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
			else if(res.paymentType == 2){
				if(res.resultId == 0)
				{
					showToast("购买成功");
					if(AppState.getInstance().getUserInfo() != null)
						memberAdapter.notifyDataSetChanged();
				}
			}
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// memberAdapter is assigned in onCreate, which runs before onResume, so it is set here.
		memberAdapter.notifyDataSetChanged();
	}
}
