/*
 * Handles Baidu POI search callbacks for PoiSearchManager. Detail results are only logged. A list
 * result with NO_ERROR appends every POI to the manager's shared pois list and sends message -3000
 * to the current activity. A null or RESULT_NOT_FOUND result is logged and dropped, and
 * AMBIGUOUS_KEYWORD logs the suggested cities.
 */
package com.lanlalin.linefans.sdkcombine.search;

import android.os.Message;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.image.Logger;

import java.util.Iterator;

class PoiResultListener implements OnGetPoiSearchResultListener {
	final PoiSearchManager searcher;

	PoiResultListener(PoiSearchManager s) {
		searcher = s;
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			Logger.logFormat("抱歉，未找到结果");
		} else {
			Logger.logFormat(result.getName() + ": " + result.getAddress());
		}
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		if (result == null
				|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			Logger.logFormat("未找到结果");
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Results are appended and never cleared here, so each keyword searched by
			// searchKeywords adds to the same list, and -3000 goes out once per successful
			// response.
			Iterator it = result.getAllPoi().iterator();
			while (it.hasNext()) {
				PoiInfo info = (PoiInfo) it.next();

				searcher.pois.add(info);
				Logger.logFormat(info.name + ": " + info.address + " : "
						+ info.type);
			}
			Logger.logFormat("找到结果啦, 成功发送msg到当前acticity...");
			// 通知当前界面已找到 POI
			Message msg = Message.obtain();
			msg.what = -3000;
			XmppManager.getInstance().getApplication()
					.sendMsgToCurrentActivity(msg);
			return;
		}
		// Errors other than the three checked are ignored without logging.
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {

			// 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
			String strInfo = "在";
			// Cities A and B give the text "在A,B,找到结果", keeping the comma after the last city.
			for (CityInfo cityInfo : result.getSuggestCityList()) {
				strInfo += cityInfo.city;
				strInfo += ",";
			}
			strInfo += "找到结果";
			Logger.logFormat(strInfo);
			return;
		}
	}
}
