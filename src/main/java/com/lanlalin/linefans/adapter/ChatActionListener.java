/*
 * Callback that MessageListAdapter invokes when a voice chat item is clicked.
 */
package com.lanlalin.linefans.adapter;

public interface ChatActionListener {
 void onAction(int type, String data, boolean params);
}
