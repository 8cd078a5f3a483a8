package com.lanlalin.linefans.ui;

import android.view.View;

import com.lanlalin.linefans.network.FetchDirection;
import com.lanlalin.linefans.network.QueryHelper;

/**
 * The search header's button: closes the header and asks for topics holding the typed keyword.
 * The reply, KeywordTopicList, opens FindPingMiActivity from onPackageReceived.
 */
class JoinButtonClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    JoinButtonClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        String keyword = mainActivity.searchEdit.getText().toString().trim();
        mainActivity.slideHeaderOut();
        mainActivity.inputMethodManager.hideSoftInputFromWindow(mainActivity.searchEdit.getWindowToken(), 0);
        QueryHelper.askForKeywordTopic(keyword, new long[0], FetchDirection.both);
    }
}
