/*
 * Switches the school topic list to the girl tab. It highlights the girl button, dims the boy
 * button, and installs a new adapter over the pretty-girl topics.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

class GirlTabClickListener implements View.OnClickListener {
    final SchoolTopicAdapter adapter;
    
    GirlTabClickListener(SchoolTopicAdapter topicAdapter) {
        adapter = topicAdapter;
    }
    
    @Override
    public void onClick(View v) {
        // Before recommendations arrive recommendedTopics is null, so taps do nothing.
        if (adapter.owner.recommendedTopics != null) {
            // Active tab: semi-transparent white background (alpha 0x88) with dark gray text.
            // Inactive tab: semi-transparent black with light gray text.
            adapter.owner.headItem.girlBtn
                    .setBackgroundColor(0x88ffffff);
            adapter.owner.headItem.girlBtn
                    .setTextColor(0xff333333);
            adapter.owner.headItem.manBtn
                    .setBackgroundColor(0x88000000);
            adapter.owner.headItem.manBtn
                    .setTextColor(0xffcccccc);
            // A new adapter is built instead of swapping data, so card listeners bind to the new
            // list's topics and ids.
            adapter.owner.listView
                    .setAdapter(new SchoolTopicAdapter(adapter.owner,
                            adapter.owner.recommendedTopics.prettyGirlTopics));
        }
    }
}
