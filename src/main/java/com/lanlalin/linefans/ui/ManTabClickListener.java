/*
 * Switches the school topic list to the boy tab. It mirrors the girl tab's colors with the two
 * buttons swapped and installs a new adapter over the handsome-boy topics.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

class ManTabClickListener implements View.OnClickListener {
    final SchoolTopicAdapter adapter;
    
    ManTabClickListener(SchoolTopicAdapter topicAdapter) {
        adapter = topicAdapter;
    }
    
    @Override
    public void onClick(View v) {
        // Does nothing until recommendations have been stored on the owner list view.
        if (adapter.owner.recommendedTopics != null) {
            // The girl button gets the inactive style: translucent black with light gray text.
            adapter.owner.headItem.girlBtn
                    .setBackgroundColor(0x88000000);
            adapter.owner.headItem.girlBtn
                    .setTextColor(0xffcccccc);
            // The boy button gets the active style: translucent white with dark text.
            adapter.owner.headItem.manBtn
                    .setBackgroundColor(0x88ffffff);
            adapter.owner.headItem.manBtn
                    .setTextColor(0xff333333);
            adapter.owner.listView
                    .setAdapter(new SchoolTopicAdapter(adapter.owner,
                            adapter.owner.recommendedTopics.handsomeBoyTopics));
        }
    }
}
