/*
 * Holds one TextView label for a reusable row.
 */
package com.lanlalin.linefans.ui.holder;

import android.widget.TextView;

public class SingleTextHolder {
	public TextView label;
	public SingleTextHolder() {
	}

}
