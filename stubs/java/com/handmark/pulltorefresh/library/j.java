// Stand-in for the pull-to-refresh library's refresh listener (obfuscated name as the app calls it):
// a(view) is called when the user or the program starts a refresh.
package com.handmark.pulltorefresh.library;

public interface j {
    void a(PullToRefreshBase refreshView);
}
