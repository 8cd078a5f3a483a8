// Stand-in for the Baidu POI search service: answers a nearby search from the stand-in place list
// (com.baidu.mapapi.search.core.PlaceList), nearest first, and hands the result to the listener on
// the main looper. No match in the radius but matches elsewhere gives AMBIGUOUS_KEYWORD with those
// cities; no match at all gives RESULT_NOT_FOUND.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Starts the search; false when the request lacks a location. */
    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option.location == null) {
            return false;
        }
        // The search runs at once on the calling thread and only the callback is posted, while
        // Baidu's service searches in the background.
        final PoiResult result = search(option);
        final OnGetPoiSearchResultListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.onGetPoiResult(result);
                }
            });
        }
        return true;
    }

    private static PoiResult search(PoiNearbySearchOption option) {
        final double lat = option.location.latitude, lng = option.location.longitude;
        List<PlaceList.Place> near = new ArrayList<PlaceList.Place>();
        Set<String> elsewhere = new LinkedHashSet<String>();
        // Places come from the local list, reread on each call, not from Baidu's servers; a match
        // is a plain substring of name or address.
        for (PlaceList.Place place : PlaceList.load()) {
            if (!place.matches(option.keyword)) {
                continue;
            }
            if (place.distanceTo(lat, lng) <= option.radius) {
                near.add(place);
            } else {
                elsewhere.add(place.city);
            }
        }
        Collections.sort(near, new Comparator<PlaceList.Place>() {
            @Override
            public int compare(PlaceList.Place a, PlaceList.Place b) {
                return Double.compare(a.distanceTo(lat, lng), b.distanceTo(lat, lng));
            }
        });
        PoiResult result = new PoiResult();
        if (near.isEmpty()) {
            result.error = elsewhere.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.AMBIGUOUS_KEYWORD;
            for (String city : elsewhere) {
                CityInfo info = new CityInfo();
                info.city = city;
                result.suggestCities.add(info);
            }
            return result;
        }
        int capacity = Math.max(1, option.pageCapacity);
        int from = Math.max(0, option.pageNum - 1) * capacity;
        for (int i = from; i < near.size() && i < from + capacity; i++) {
            PlaceList.Place place = near.get(i);
            // Only name, address and type are filled, while Baidu's records also carry a location.
            PoiInfo info = new PoiInfo();
            info.name = place.name;
            info.address = place.address;
            info.type = place.type;
            result.pois.add(info);
        }
        result.error = result.pois.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
        return result;
    }
}
