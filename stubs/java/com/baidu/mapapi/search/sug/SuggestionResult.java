// Stand-in for the Baidu suggestion search result: the place names that match the typed keyword.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionResult extends SearchResult {
    /** One suggested name. */
    public static class SuggestionInfo {
        public String key;
    }

    final List<SuggestionInfo> suggestions = new ArrayList<SuggestionInfo>();

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }
}
