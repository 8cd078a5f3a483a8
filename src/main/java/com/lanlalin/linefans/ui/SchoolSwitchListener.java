/*
 * Writes the school switch's checked state into AppState's topic school tag.
 * PublishSubmitClickListener checks that tag when building a topic.
 */
package com.lanlalin.linefans.ui;

import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.widget.OnWiperChangedListener;
import com.lanlalin.linefans.widget.WiperSwitch;

class SchoolSwitchListener implements OnWiperChangedListener {
    final SchoolActivity activity;

    SchoolSwitchListener(SchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(WiperSwitch wiperSwitch, boolean checked) {
        // The switch and activity arguments are unused; only the new checked value matters.
        AppState.getInstance().setTopicSchoolTag(checked);
    }
}
