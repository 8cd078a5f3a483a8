/*
 * Holds a list row's title, summary, time and count texts, its icon and its button so the row's
 * views can be reached without repeated lookups.
 */
package com.lanlalin.linefans.ui.holder;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ListItemHolder
{

    public TextView    count;
    public ImageView   icon;
    public TextView    summary;
    public TextView    time;
    public TextView    title;

    /**
     * Nulls every field, including the button declared after the constructor.
     */
    public ListItemHolder()
    {
        icon = null;
        title = null;
        time = null;
        summary = null;
        button = null;
        count = null;
    }
    public Button button;
}
