/*
 * Sends a school search for the typed keyword and logs it. Results arrive elsewhere and are shown
 * in the search result list.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.network.QueryHelper;

class SchoolSearchClickListener implements View.OnClickListener {
    final SearchResul activity;
    
    SchoolSearchClickListener(SearchResul searchResul) {
        this.activity = searchResul;
    }
    
    @Override
    public void onClick(View v) {
        // The text is read separately for the query and for the log, so both use the input as it
        // is at click time.
        QueryHelper.searchSchoolByKeyword(activity.searchInput.getText().toString());
        Logger.logFormat("查询带关键字的学校: keyword = %s", new Object[] {
            activity.searchInput.getText().toString()
        });
    }
}
