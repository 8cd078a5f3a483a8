// Stand-in for the Baidu suggestion search service: suggests the names of places in the stand-in
// place list (com.baidu.mapapi.search.core.PlaceList) that contain the keyword, in the given city
// (any city when none is given), and hands them to the listener on the main looper.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.SearchResult;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /** Starts the search; false when the request has no keyword. */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (option.keyword == null || option.keyword.length() == 0) {
            return false;
        }
        final SuggestionResult result = new SuggestionResult();
        for (PlaceList.Place place : PlaceList.load()) {
            boolean inCity = option.city == null || option.city.length() == 0 || place.city.contains(option.city)
                    || option.city.contains(place.city);
            if (inCity && place.name.contains(option.keyword)) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = place.name;
                result.suggestions.add(info);
            }
        }
        result.error = result.suggestions.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
        final OnGetSuggestionResultListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.onGetSuggestionResult(result);
                }
            });
        }
        return true;
    }
}
