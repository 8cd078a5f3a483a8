// Stand-in for the Baidu search SDK's result base: carries the error code.
package com.baidu.mapapi.search.core;

public class SearchResult {
    /** Result codes. */
    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_KEYWORD
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
