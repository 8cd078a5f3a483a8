/*
 * Lazy singleton that runs Baidu nearby POI searches around the location in AppState. getInstance
 * builds the manager on first call and runs init, which creates the PoiSearch and attaches a
 * PoiResultListener. That listener fills the package-visible pois list as results arrive.
 * searchKeywords splits a ;-separated string and issues one nearby search per keyword. Results
 * come back asynchronously through the listener, not as return values.
 */
package com.lanlalin.linefans.sdkcombine.search;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.image.Logger;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchManager {
	
	public static PoiSearchManager instance = null;
	
	/**POI检索接口*/
    private PoiSearch poiSearch = null;
    // 搜索关键字检索请求
    private SuggestionSearch suggestionSearch = null;
    private OnGetPoiSearchResultListener poiListener;
    private OnGetSuggestionResultListener suggestionListener;
  
    /**
     * Filled by PoiResultListener; raw List of PoiInfo objects.
     */
    List pois;

	/**
	 * 构造函数私有
	 */
	private PoiSearchManager() {
		pois = new ArrayList<>();
	}

	/**
	 * The first call creates and initialises the instance; later calls return that same object.
	 */
	public static PoiSearchManager getInstance() {
		if (instance == null) {
			instance = new PoiSearchManager();
			instance.init();
		}
		return instance;
	}
	
	private void init(){
		// 初始化搜索模块，注册搜索事件监听
        poiSearch = PoiSearch.newInstance();
        poiListener = new PoiResultListener(this);
        poiSearch.setOnGetPoiSearchResultListener(poiListener);
        
        suggestionListener = new SuggestionResultListener(this);
	}
	
	/**
	 * radius is in kilometres, so the default of 100 becomes 100000 m. The location is read from
	 * AppState again for each keyword.
	 */
	private void searchNearby(String keyword, int radius){
		// poi周边检索
		PoiNearbySearchOption searchOption = new PoiNearbySearchOption();
		searchOption.keyword(keyword);
		searchOption.location(new LatLng(AppState.getInstance()
				.getLatitude(), AppState.getInstance().getLongitude()));
		// Each search asks for page number 1 with up to 30 results per page.
		searchOption.pageCapacity(30);
		searchOption.pageNum(1);
		searchOption.radius(radius * 1000); // 检索半径，单位是米
		poiSearch.searchNearby(searchOption);
		Logger.logFormat("search nearby by keyword : %s", keyword);
	}

	/**
	 * 关键词列表以 ; 相隔
	 */
	public void searchKeywords(String keywords, int radius) {		
		
		// A null or blank string returns without searching.
		if (keywords == null || keywords.trim().length() == 0) {
			return;
		}
		if (radius <= 0) {
			radius = 100;
		}

		// split keeps inner empty pieces and spaces, so "a;;b" searches "a", "" and "b", and "a;
		// b" searches " b"; trailing empty pieces are dropped.
		String[] keywordList = keywords.split(";");
		for (String keyword : keywordList) {
			searchNearby(keyword, radius);
		}
	}
}
