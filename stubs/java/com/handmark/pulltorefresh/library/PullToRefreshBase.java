// Stand-in for the pull-to-refresh library's base view: a vertical LinearLayout holding a label row,
// the refreshable view and a second label row. Dragging down at the top (Mode allows start) or up at
// the bottom / scrolling to the last row (Mode allows end) starts a refresh and calls the listener;
// setRefreshing() starts one from code; k()/onRefreshComplete() ends it.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which ends of the view may be pulled. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** Refresh callback in its plain form. */
    public interface OnRefreshListener {
        void onRefresh(PullToRefreshBase refreshView);
    }

    /** The labels shown while pulling and refreshing. */
    public class LoadingLayoutProxy {
        public void setLastUpdatedLabel(CharSequence label) {
            lastUpdated = label;
            updateLabels();
        }
    }

    private static final int STATE_IDLE = 0, STATE_PULL_START = 1, STATE_PULL_END = 2;

    private final TextView headerLabel;
    private final TextView footerLabel;
    private final T refreshableView;
    private final LoadingLayoutProxy proxy = new LoadingLayoutProxy();
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private j shortListener;
    private OnRefreshListener listener;
    private CharSequence lastUpdated;
    private int pullState = STATE_IDLE;
    private boolean refreshing;
    private boolean refreshFromStart;
    private boolean refreshFromEnd;
    private float downY;
    private boolean dragging;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLabel = newLabel(context);
        footerLabel = newLabel(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(headerLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView newLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(android.view.Gravity.CENTER);
        label.setPadding(0, 16, 0, 16);
        label.setVisibility(GONE);
        return label;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its first row from the top. */
    protected abstract boolean isReadyForPullStart();

    /** True when the refreshable view shows its last row to the bottom. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public LoadingLayoutProxy getLoadingLayoutProxy() {
        return proxy;
    }

    public void setMode(Mode mode) {
        this.mode = mode == null ? Mode.DISABLED : mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setOnRefreshListener(j listener) {
        this.shortListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh from code, from the start end if the mode allows it, else from the end. */
    public void setRefreshing() {
        if (mode.allowsStart()) {
            startRefresh(true);
        } else if (mode.allowsEnd()) {
            startRefresh(false);
        }
    }

    /** True while the current refresh was started from the top end. */
    public boolean n() {
        return refreshing && refreshFromStart;
    }

    /** True while the current refresh was started from the bottom end. */
    public boolean o() {
        return refreshing && refreshFromEnd;
    }

    /** Ends the current refresh. */
    public void k() {
        refreshing = false;
        refreshFromStart = false;
        refreshFromEnd = false;
        pullState = STATE_IDLE;
        updateLabels();
    }

    public void onRefreshComplete() {
        k();
    }

    /** Called by subclasses when the user scrolled to the last row. */
    protected void onReachedEnd() {
        if (!refreshing && mode.allowsEnd()) {
            startRefresh(false);
        }
    }

    private void startRefresh(boolean fromStart) {
        if (refreshing) {
            return;
        }
        refreshing = true;
        refreshFromStart = fromStart;
        refreshFromEnd = !fromStart;
        pullState = STATE_IDLE;
        updateLabels();
        if (shortListener != null) {
            shortListener.a(this);
        }
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void updateLabels() {
        String suffix = lastUpdated == null ? "" : "\n" + lastUpdated;
        if (refreshing && refreshFromStart) {
            show(headerLabel, "正在刷新..." + suffix);
        } else if (pullState == STATE_PULL_START) {
            show(headerLabel, "松开刷新" + suffix);
        } else {
            headerLabel.setVisibility(GONE);
        }
        if (refreshing && refreshFromEnd) {
            show(footerLabel, "正在加载..." + suffix);
        } else if (pullState == STATE_PULL_END) {
            show(footerLabel, "松开加载更多" + suffix);
        } else {
            footerLabel.setVisibility(GONE);
        }
    }

    private static void show(TextView label, String text) {
        label.setText(text);
        label.setVisibility(VISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing || mode == Mode.DISABLED) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            dragging = pullStarts(event.getY() - downY);
        }
        return dragging;
    }

    /** True when a drag of dy pixels pulls an end the mode allows and the view is at that end. */
    private boolean pullStarts(float dy) {
        return (dy > touchSlop && mode.allowsStart() && isReadyForPullStart())
                || (-dy > touchSlop && mode.allowsEnd() && isReadyForPullEnd());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // No child took the touch (e.g. an empty list): follow it here.
            downY = event.getY();
            dragging = false;
            return !refreshing && mode != Mode.DISABLED;
        }
        if (!dragging && event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing) {
            dragging = pullStarts(event.getY() - downY);
        }
        if (!dragging) {
            return false;
        }
        float dy = event.getY() - downY;
        int threshold = Math.max(touchSlop * 4, getHeight() / 6);
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_MOVE:
            int state = STATE_IDLE;
            if (dy > threshold && mode.allowsStart()) {
                state = STATE_PULL_START;
            } else if (-dy > threshold && mode.allowsEnd()) {
                state = STATE_PULL_END;
            }
            if (state != pullState) {
                pullState = state;
                updateLabels();
            }
            return true;
        case MotionEvent.ACTION_UP:
            dragging = false;
            if (pullState == STATE_PULL_START) {
                startRefresh(true);
            } else if (pullState == STATE_PULL_END) {
                startRefresh(false);
            } else {
                pullState = STATE_IDLE;
                updateLabels();
            }
            return true;
        case MotionEvent.ACTION_CANCEL:
            dragging = false;
            pullState = STATE_IDLE;
            updateLabels();
            return true;
        default:
            return true;
        }
    }
}
