// Stand-in for the wheel picker widget: a vertical list of VISIBLE_ITEMS rows centred on the current
// item, built from its adapter. Dragging moves the current item one row per row height (change
// listeners), releasing after a drag reports the scroll end (scroll listeners), a tap selects the
// tapped row and reports a click (click listeners).
package kankan.wheel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.a.a_2;

public class WheelView extends LinearLayout {
    private static final int VISIBLE_ITEMS = 5;

    private final List<c> changeListeners = new ArrayList<c>();
    private final List<g> scrollListeners = new ArrayList<g>();
    private final List<b> clickListeners = new ArrayList<b>();
    private final List<View> recycled = new ArrayList<View>();
    private final List<View> itemViews = new ArrayList<View>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };
    private final int touchSlop;
    private a_2 adapter;
    private int currentItem;
    private float downY;
    private float lastStepY;
    private boolean dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setViewAdapter(a_2 viewAdapter) {
        if (adapter != null) {
            adapter.b(observer);
        }
        adapter = viewAdapter;
        recycled.clear();
        itemViews.clear();
        if (adapter != null) {
            adapter.a(observer);
        }
        currentItem = Math.max(0, Math.min(currentItem, count() - 1));
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Indexes out of range are clamped to the first or last item here, whereas the android-wheel
     * library's setCurrentItem ignores them on a wheel that is not cyclic.
     */
    public void setCurrentItem(int index) {
        int count = count();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, count - 1));
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        rebuild();
        for (c listener : new ArrayList<c>(changeListeners)) {
            listener.a(this, old, index);
        }
    }

    public void a(c listener) {
        changeListeners.add(listener);
    }

    public void a(g listener) {
        scrollListeners.add(listener);
    }

    public void a(b listener) {
        clickListeners.add(listener);
    }

    private int count() {
        return adapter == null ? 0 : adapter.a();
    }

    /** Lays out the rows around the current item; rows outside the data are empty. */
    private void rebuild() {
        recycled.addAll(itemViews);
        itemViews.clear();
        removeAllViews();
        int count = count();
        for (int row = 0; row < VISIBLE_ITEMS; row++) {
            int index = currentItem - VISIBLE_ITEMS / 2 + row;
            View item = null;
            if (index >= 0 && index < count) {
                View convert = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
                item = adapter.a(index, convert, this);
                if (item != null) {
                    itemViews.add(item);
                }
            } else if (adapter != null) {
                item = adapter.a(null, this);
            }
            if (item == null) {
                item = new View(getContext());
                item.setMinimumHeight(1);
            }
            item.setAlpha(index == currentItem ? 1f : 0.4f);
            if (item.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) item.getParent()).removeView(item);
            }
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private int rowHeight() {
        return Math.max(1, getHeight() / VISIBLE_ITEMS);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downY = event.getY();
            lastStepY = downY;
            dragged = false;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        case MotionEvent.ACTION_MOVE:
            if (Math.abs(event.getY() - downY) > touchSlop) {
                dragged = true;
            }
            if (dragged) {
                // The wheel jumps by whole rows with no scrolling animation and no fling, unlike
                // the library's WheelView, which scrolls smoothly and keeps moving after a fling.
                int steps = (int) ((lastStepY - event.getY()) / rowHeight());
                if (steps != 0) {
                    lastStepY -= steps * rowHeight();
                    setCurrentItem(currentItem + steps);
                }
            }
            return true;
        case MotionEvent.ACTION_UP:
            if (dragged) {
                for (g listener : new ArrayList<g>(scrollListeners)) {
                    listener.a(this);
                }
            } else {
                int row = (int) (event.getY() / rowHeight());
                setCurrentItem(currentItem - VISIBLE_ITEMS / 2 + Math.max(0, Math.min(row, VISIBLE_ITEMS - 1)));
                for (b listener : new ArrayList<b>(clickListeners)) {
                    listener.a(this);
                }
            }
            return true;
        default:
            return true;
        }
    }
}
