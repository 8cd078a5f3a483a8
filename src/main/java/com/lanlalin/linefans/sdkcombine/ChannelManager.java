/*
 * Keeps the app's payment channel state in static fields. init reads the channel name and a second
 * code from the manifest meta-data, picks a ChannelHandler subclass, then fills the menu feature
 * list and the billing item lists for that channel; until it runs, channel is null and every list
 * is empty. confirmPayment later maps a billed pay code back to server calls through those same
 * lists.
 */
package com.lanlalin.linefans.sdkcombine;

import android.content.pm.PackageManager;

import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.network.QueryHelper;
import com.lanlalin.linefans.sdkcombine.pay.sms.SmsPayment;
import com.lanlalin.linefans.sdkcombine.purchase.MenuItem2;
import com.lanlalin.linefans.sdkcombine.purchase.PayItem;
import com.lanlalin.linefans.sdkcombine.unicomcallback.UnicomPayChannel;
import com.lanlalin.linefans.sdkcombine.unicompay.UnicomPayStub;
import com.lanlalin.linefans.ui.base.ActivitySupport;

import java.util.ArrayList;
import java.util.List;

public class ChannelManager {

	private static ChannelType channel;
	private static String dlChannelCode = null;
	private static List<MenuItem2> featureList = new ArrayList<MenuItem2>();
	private static List<PayItem> permissionList = new ArrayList<PayItem>();
	private static List<PayItem> extraList = new ArrayList<PayItem>();
	private static ChannelHandler channelHandler;
	/**
	 * Set only after every init step finishes; if the channel lookup throws before that, a later
	 * init call starts over.
	 */
	private static boolean initialized = false;

	public static void init(final ActivitySupport app) {
		if (!initialized) {
			// The UMENG_CHANNEL meta-data must name a ChannelType constant exactly, since valueOf
			// throws on any other text or null and only NameNotFoundException is caught here; on
			// that exception channel and dlChannelCode both stay null.
			try {
				// 获取渠道信息
				channel = ChannelType.valueOf(app.getPackageManager()
						.getApplicationInfo(app.getPackageName(),
								PackageManager.GET_META_DATA).metaData
						.getString("UMENG_CHANNEL"));
				Logger.logFormat("chanel = %s", channel);

				dlChannelCode = app.getPackageManager()
						.getApplicationInfo(app.getPackageName(),
								PackageManager.GET_META_DATA).metaData
						.getString("DL_CHANELCODE");
				Logger.logFormat("dl_chanelCode = %s", dlChannelCode);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			// A null channel counts as generic, so a failed lookup gives UnicomPayStub, while
			// telecom matches none of the three tests and leaves getChannelHandler returning null.
			if (isMmChannel()) {
				channelHandler = new SmsPayment(app);
			} else if (isGenericChannel()) {
				channelHandler = new UnicomPayStub(app);
			} else if (isUnicomChannel()) {
				channelHandler = new UnicomPayChannel(app);
			}

			Logger.errorFormat("\u6e20\u9053 : %s", String.valueOf(channel));

			// 根据渠道初始化功能菜单和计费点
			initFeatures();
			// Both initializers append to static lists, so the initialized guard is what keeps
			// repeated init calls from duplicating menu entries and billing items.
			initPermissions();
			initialized = true;
		}
	}

	/**
	 * True for lanlalin, baidu and a null channel.
	 */
	public static boolean isOtherChannel() {
		return channel != ChannelType.mm && channel != ChannelType.unicom
				&& channel != ChannelType.telecom;
	}

	public static String getDlChannelCode() {
		return dlChannelCode;
	}

	public static ChannelType getChannel() {
		return channel;
	}

	/**
	 * 判断是否是通用渠道
	 */
	public static boolean isGenericChannel() {
		return isOtherChannel();
	}

	/**
	 * 判断是否是移动基地
	 */
	public static boolean isMmChannel() {
		return channel == ChannelType.mm;
	}

	public static boolean isUnicomChannel() {
		return channel == ChannelType.unicom;
	}

	public static List<MenuItem2> getFeatureList() {
		// Returns the shared list itself, so changes by callers reach every later reader;
		// getPermissionList does the same.
		return featureList;
	}

	public static ChannelHandler getChannelHandler() {
		return channelHandler;
	}

	/**
	 * Tells the server of an order the billing SDK reports paid: a permission item joins VIP, an
	 * extra item buys coins, each under its itemId.
	 */
	public static void confirmPayment(String payCode) {
		// Each list is scanned in full, so every item with a matching payCode makes its own server
		// call; an unknown code, or a generic channel whose lists stay empty, sends nothing.
		for (PayItem item : permissionList) {
			if (item.payCode.equals(payCode)) QueryHelper.buyVip(item.itemId);
		}
		for (PayItem item : extraList) {
			if (item.payCode.equals(payCode)) QueryHelper.buyCion(item.itemId);
		}
	}

	public static List<PayItem> getPermissionList() {
		return permissionList;
	}

	public static List<PayItem> getExtraList() {
		// Unlike the other getters this hands out a copy, so callers may sort or filter it without
		// changing extraList.
		List<PayItem> result = new ArrayList<PayItem>();
		result.addAll(extraList);
		return result;
	}

	/***
	 * 渠道权限具体的计费点定义
	 */
	private static void initPermissions() {
		if (isGenericChannel()) {

		}

		// Only one of these blocks can add items, since the channel tests exclude each other:
		// isUnicomChannel adds 3 monthly items and 7 coin items, isMmChannel 5 and 10.
		if (isUnicomChannel()) {
			//按月
			permissionList.add(PayItem.MONTH_1_ALT);
			permissionList.add(PayItem.MONTH_2_ALT);
			permissionList.add(PayItem.MONTH_3_ALT);
			//计费点
			extraList.add(PayItem.COIN_5);
			extraList.add(PayItem.COIN_10_ALT);
			extraList.add(PayItem.COIN_20_ALT);
			extraList.add(PayItem.COIN_50_ALT);
			extraList.add(PayItem.COIN_60_ALT);
			extraList.add(PayItem.COIN_80_ALT);
			extraList.add(PayItem.COIN_100_ALT);
		}

		if (isMmChannel()) {
			permissionList.add(PayItem.MONTH_1);
			permissionList.add(PayItem.MONTH_2);
			permissionList.add(PayItem.MONTH_3);
			permissionList.add(PayItem.MONTH_6);
			permissionList.add(PayItem.YEAR_1);

			extraList.add(PayItem.COIN_1);
			extraList.add(PayItem.COIN_10);
			extraList.add(PayItem.COIN_20);
			extraList.add(PayItem.COIN_40);
			extraList.add(PayItem.COIN_50);
			extraList.add(PayItem.COIN_60);
			extraList.add(PayItem.COIN_80);
			extraList.add(PayItem.COIN_100);
			extraList.add(PayItem.COIN_180);
			extraList.add(PayItem.COIN_250);
		}

	}

	/**
	 * The branches yield 9 entries for isMmChannel, 8 for isUnicomChannel without GAME, and 7 for
	 * the generic case without MEMBER and FACE; telecom gets an empty list.
	 */
	private static void initFeatures() {
		// 根据渠道信息初始化界面功能列表
		if (isMmChannel()) {
			// 对于移动MM渠道显示
			featureList.add(MenuItem2.MY_PINGMI);
			featureList.add(MenuItem2.ACCOUNT);
			featureList.add(MenuItem2.MEMBER);
			featureList.add(MenuItem2.FACE);
			featureList.add(MenuItem2.SCHOOL);
			featureList.add(MenuItem2.GAME);
			featureList.add(MenuItem2.BUBBLE);
			featureList.add(MenuItem2.SETTINGS);
			featureList.add(MenuItem2.ABOUT);
		} else if (isUnicomChannel()) {
			featureList.add(MenuItem2.MY_PINGMI);
			featureList.add(MenuItem2.ACCOUNT);
			featureList.add(MenuItem2.MEMBER);
			featureList.add(MenuItem2.FACE);
			featureList.add(MenuItem2.SCHOOL);
			featureList.add(MenuItem2.BUBBLE);
			featureList.add(MenuItem2.SETTINGS);
			featureList.add(MenuItem2.ABOUT);
		} else if (isGenericChannel()) {
			featureList.add(MenuItem2.MY_PINGMI);
			featureList.add(MenuItem2.ACCOUNT);
			featureList.add(MenuItem2.GAME);
			featureList.add(MenuItem2.SCHOOL);
			featureList.add(MenuItem2.BUBBLE);
			featureList.add(MenuItem2.SETTINGS);
			featureList.add(MenuItem2.ABOUT);
		}
	}

}
