/*
 * Builds the first-run actor list: the gender passed by the previous screen is kept for
 * registration, and one ActorItem for each entry of the select_actor_names string array fills the
 * list through SelectActorAdapter.
 */
package com.lanlalin.linefans.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.ui.base.ActivitySupport;

import java.util.ArrayList;
import java.util.List;

/**
 * First-run actor (intent) choice; a click registers with the gender from the previous screen (PreRegisterTask).
 */
public class Select_Acther_Activity extends ActivitySupport {

	int gender;
	int selectedIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_actor);
		// Without a gender extra, the value falls back to 0.
		gender = getIntent().getIntExtra("gender", 0);
		List<ActorItem> actors = new ArrayList<ActorItem>();
		String[] names = getResources().getStringArray(R.array.select_actor_names);
		for (int i = 0; i < names.length; i++) {
			actors.add(new ActorItem(this, i, names[i]));
		}
		((ListView) findViewById(R.id.select_actor_list)).setAdapter(new SelectActorAdapter(this, actors));
	}
}
