/*
 * Rebinds the shared face grid when the face tab changes. The system tab gets the emoji adapter
 * and its click listener. Any other tab tag is parsed as an index into tabPages and mapped through
 * getFaceIndex to its icon package, which the new click listener receives.
 */
package com.lanlalin.linefans.ui;

import android.widget.TabHost;

import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.network.vo.IconPackage;

// 点击了页签
class TabChangeListener implements TabHost.OnTabChangeListener {

	final MessageActivity activity;

    TabChangeListener(final MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String arg0) {

        if (arg0 == "systemface") {
            activity.faceGrid.setAdapter(activity.faceAdapter);
            activity.faceGrid.setOnItemClickListener(new TabSystemFaceClickListener(this));
        } else {

            // If a tag is neither the system one nor numeric, Integer.valueOf throws a
            // NumberFormatException.
            int index = Integer.valueOf(arg0);

            int pageIndex = AppState.getInstance().getFaceIndex(index);

            IconPackage page = (IconPackage) AppState.getInstance().getIconPageInfo().getPackages().get(pageIndex);

            // The same index selects the adapter from tabPages, while the package comes through
            // the mapped pageIndex.
            activity.faceGrid.setAdapter(activity.tabPages.get(index));
            activity.faceGrid.setOnItemClickListener(new IconPackageItemListener(this, page));
        }
    }
}
