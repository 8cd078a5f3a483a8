/*
 * Handles a tap on an actor button. It stores the actor's id, starts PreRegisterTask with the
 * gender and id, and closes the selection screen.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

import com.lanlalin.linefans.task.PreRegisterTask;

import java.util.List;

class SelectActorClickListener implements View.OnClickListener {
    final SelectActorAdapter adapter;

    private final List actors;
    /**
     * Captured at bind time. SelectActorAdapter creates a new listener each time a row is rebound.
     */
    private final int position;

    SelectActorClickListener(SelectActorAdapter actorAdapter, List list, int index) {
        adapter = actorAdapter;
        actors = list;
        position = index;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.selectedIndex = ((ActorItem) actors.get(position)).id;
        PreRegisterTask task = new PreRegisterTask(adapter.activity, adapter.activity.gender,
                adapter.activity.selectedIndex);
        task.execute(new String[0]);
        // The screen finishes right after starting the task, without waiting for its result.
        adapter.activity.finish();
    }
}
