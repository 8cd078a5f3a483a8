/*
 * Shows the school topic list: it inflates the list layout, creates the shared header, and
 * requests recommended topics. Until setRecommendedTopics is called the adapter has null topics
 * and shows only the header row. SchoolTopicAdapter and the tab listeners read context, inflater,
 * headItem, listView and recommendedTopics directly.
 */
package com.lanlalin.linefans.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.network.QueryHelper;
import com.lanlalin.linefans.network.vo.SchoolRecommandedTopicList;
import com.lanlalin.linefans.ui.item.SchoolHeadItem;

public class SchoolListView extends RelativeLayout {
    Context context;
    LayoutInflater inflater;
    public ListView listView;
    /**
     * The one header view placed at row 0. SchoolTopicAdapter may replace it with a recycled
     * header view.
     */
    SchoolHeadItem headItem = null;
    int mode = 0;
    /**
     * Null until setRecommendedTopics runs. The tab listeners ignore taps while it is null.
     */
    SchoolRecommandedTopicList recommendedTopics;

    public SchoolListView(Context context1) {
        super(context1);
        initViews(context1);
    }

    private void initViews(Context context1) {
        context = context1;
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_school_topic_list, this);
        listView = (ListView) findViewById(R.id.id_school_list);
        headItem = new SchoolHeadItem(context);
        // A null topic list makes the adapter's count 1, so only the header shows.
        listView.setAdapter(new SchoolTopicAdapter(this, null));
        // The request is sent after the adapter is set, so the list has a header before any
        // answer.
        QueryHelper.askForSchoolRecommanded();
    }

    public void setRecommendedTopics(SchoolRecommandedTopicList schoolRecommandedTopicList) {
        recommendedTopics = schoolRecommandedTopicList;
        // The girl tab's list is shown first, matching GirlTabClickListener's output.
        listView.setAdapter(new SchoolTopicAdapter(this, recommendedTopics.prettyGirlTopics));
    }

    public void setJoinSchollButtonEvent(View.OnClickListener l) {
        // headItem is set in the constructor, so the check only matters if it is later cleared.
        if (headItem != null) {
            headItem.jionSchool.setOnClickListener(l);
        }
    }
}
