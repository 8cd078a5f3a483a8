/*
 * Adapts a school topic list for the ListView: a header row with the girl/boy tab buttons, one
 * card per topic, and a trailing spacer. Adapters are replaced rather than updated. SchoolListView
 * and the tab listeners install a new instance with a different list. Each card gets new click
 * listeners holding its TopicItem and this adapter, so they can read the owner's context and the
 * list's topic ids.
 */
package com.lanlalin.linefans.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.ui.holder.TopicHolder;
import com.lanlalin.linefans.ui.item.SchoolHeadItem;

import java.util.List;

/**
 * Row 0 is the shared header and the last row is a blank spacer. Rows in between map to
 * topics.get(position - 1). With n topics, the count is n + 2.
 */
class SchoolTopicAdapter extends BaseAdapter {
    final SchoolListView owner;

    /**
     * May be null before recommendations arrive; then getCount returns 1 and only the header row
     * is shown.
     */
    List topics;

    public SchoolTopicAdapter(SchoolListView listView, List list) {
        super();
        owner = listView;
        topics = list;
    }

    /**
     * Ids come out in list order. Only card listeners call this, and cards exist only when topics
     * is non-null.
     */
    public long[] getTopicIds() {
        long[] l = new long[topics.size()];
        for (int i = 0; i < l.length; i++) {
            l[i] = ((TopicItem) topics.get(i)).id;
        }
        return l;
    }

    @Override
    public int getCount() {
        if (topics != null) {
            return 2 + topics.size();
        }
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is tested first, so with null topics (count 1) the single row is the header,
        // not the spacer. With 3 topics: count 5, type 0 at 0, type 1 at 1–3, type 2 at 4.
        if (position == 0) {
            return 0;
        }
        if (position == -1 + getCount()) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (getItemViewType(position) == 2) {
            if (convertView == null) {
                view = new View(owner.context);
                // Width -1 is MATCH_PARENT. Height is 60 dp in pixels: density 2.0 gives 120 px.
                view.setLayoutParams(new AbsListView.LayoutParams(-1,
                        (int) (60F * AppState.getInstance().screenDensity)));
            } else {
                view = convertView;
            }
        } else if (getItemViewType(position) == 0) {
            if (convertView == null) {
                // The first header bind uses the owner's SchoolHeadItem and attaches the tab
                // listeners to its buttons.
                view = owner.headItem;
                owner.headItem.girlBtn.setOnClickListener(new GirlTabClickListener(this));
                owner.headItem.manBtn.setOnClickListener(new ManTabClickListener(this));
            } else {
                // Keeps owner.headItem pointing at the header actually on screen, since the tab
                // listeners restyle owner.headItem's buttons.
                owner.headItem = (SchoolHeadItem) convertView;
                view = convertView;
            }
        } else {
            TopicHolder topicHolder;
            if (convertView == null) {
                view = owner.inflater.inflate(R.layout.widget_card_topic, null);
                topicHolder = new TopicHolder();
                topicHolder.bindViews(view);
            } else {
                view = convertView;
                topicHolder = (TopicHolder) view.getTag();
            }

            // Subtracting 1 skips the header: position 1 shows topics.get(0).
            TopicItem topicItem = (TopicItem) topics.get(position - 1);
            topicHolder.bind(topicItem);
            // Listeners are recreated on each bind because a recycled card may now show a
            // different topic.
            topicHolder.moreButton.setOnClickListener(new TopicInfoClickListener(this, topicItem));
            view.setOnClickListener(new TopicItemClickListener(this, topicItem));
            // commentIcon opens the detail screen and zanIcon sends the zan.
            topicHolder.commentIcon.setOnClickListener(new TopicCommentClickListener(this, topicItem));
            topicHolder.zanIcon.setOnClickListener(new TopicZanClickListener(this, topicItem));
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        // Three types match getItemViewType's 0, 1 and 2, so the ListView only recycles a view
        // into a row of its own kind.
        return 3;
    }
}
