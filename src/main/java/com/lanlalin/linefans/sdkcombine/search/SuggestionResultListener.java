/*
 * Logs each non-null key in a Baidu suggestion result; a null result or a null suggestion list is
 * ignored.
 */
package com.lanlalin.linefans.sdkcombine.search;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.lanlalin.linefans.image.Logger;

class SuggestionResultListener implements OnGetSuggestionResultListener {
	final PoiSearchManager searcher;

	SuggestionResultListener(PoiSearchManager s) {
		searcher = s;
	}

	@Override
	public void onGetSuggestionResult(SuggestionResult res) {
		if (res == null || res.getAllSuggestions() == null) {
			return;
		}
		for (SuggestionInfo info : res.getAllSuggestions()) {
			if (info.key != null)
				Logger.logFormat(info.key);
		}
	}
}
