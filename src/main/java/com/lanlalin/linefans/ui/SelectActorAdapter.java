/*
 * Lists actor choices as buttons for the actor selection screen. Each bind sets the button text
 * and attaches a SelectActorClickListener for that position. Rows are not selectable list items,
 * and data-set observers are not kept, so the list must be fixed when the adapter is set.
 */
package com.lanlalin.linefans.ui;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;

import com.lanlalin.linefans.R;

import java.util.List;

class SelectActorAdapter implements ListAdapter {
    final Select_Acther_Activity activity;

    private final List actors;

    SelectActorAdapter(Select_Acther_Activity actherActivity, List list) {
        activity = actherActivity;
        actors = list;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // With isEnabled always false, row clicks go to the button listeners and not the
        // ListView's item click.
        return false;
    }

    @Override
    public int getCount() {
        // The list must be non-null; the count is its size.
        return actors.size();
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows carry their holder in the view tag, set when the row is first inflated.
        ActorViewHolder holder = null;
        if (convertView == null) {
            holder = new ActorViewHolder(activity);
            convertView = activity.getLayoutInflater().inflate(R.layout.simple_list_item1, null);
            holder.button = (Button) convertView
                    .findViewById(R.id.actorName);
            convertView.setTag(holder);
        } else {
            holder = (ActorViewHolder) convertView.getTag();
        }

        ActorItem actorItem = (ActorItem) actors.get(position);
        holder.button.setText(actorItem.name);
        // The listener is rebuilt each bind because a recycled row may now show another position.
        holder.button.setOnClickListener(new SelectActorClickListener(this, actors,
                position));
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty even when the list has no actors, so the ListView's empty view is
        // never shown.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    /**
     * Observers are dropped, so notifying data changes would not refresh the list.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }
}
