/*
 * Returns the tapped search result to the caller that opened the search screen and closes it.
 */
package com.lanlalin.linefans.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SchoolItemClickListener implements AdapterView.OnItemClickListener {
    final SearchResul activity;
    
    SchoolItemClickListener(SearchResul searchResul) {
        this.activity = searchResul;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The result adapter's item is passed back as a string.
        String s = activity.resultAdapter.getItem(position).toString();
        Intent intent = new Intent();
        intent.putExtra("selectschool", s);
        // Result code 1100 and extra "selectschool" are what the caller must check in
        // onActivityResult.
        activity.setResult(1100, intent);
        activity.finish();
    }
}
