package com.lanlalin.linefans.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.network.vo.SchoolSearchResult;
import com.lanlalin.linefans.network.vo.XValue;
import com.lanlalin.linefans.ui.base.ActivitySupport;

/**
 * Search of a school by name, opened by the school picker for result 1100: the typed keyword goes out
 * as SearchSchoolByKeyword, the SchoolSearchResult names fill the list, and a tapped name is returned.
 */
public class SearchResul extends ActivitySupport {
	EditText searchInput;
	ArrayAdapter<String> resultAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_school);
		searchInput = (EditText) findViewById(R.id.search_school_input);
		findViewById(R.id.search_school_button).setOnClickListener(new SchoolSearchClickListener(this));
		findViewById(R.id.search_school_close).setOnClickListener(new SearchCloseClickListener(this));
		resultAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		ListView list = (ListView) findViewById(R.id.search_school_list);
		list.setAdapter(resultAdapter);
		list.setOnItemClickListener(new SchoolItemClickListener(this));
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean onPackageReceived(XValue data) {
		if (SchoolSearchResult.class.equals(data.getClass())) {
			resultAdapter.clear();
			resultAdapter.addAll(((SchoolSearchResult) data).schools_split_to_list);
			return true;
		}
		return false;
	}
}
