/*
 * Drives a school chooser made of a wheel of school names, a selected-name label, a search field
 * and button, and a join button. bindActivity or bindView looks up the views and then calls
 * loadSchoolTags. That method sends a FetchSchoolTagByCity request, shows a progress dialog and
 * attaches the listeners of this package. Each of those listeners holds this picker and shares its
 * schoolNames, wheel, selectedText, progressDialog and pristine flag. setSchools later replaces
 * the names, installs a new wheel adapter and dismisses the dialog. The views must be bound before
 * loadSchoolTags runs, because it dereferences them.
 */
package com.lanlalin.linefans.ui.holder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.network.QueryHelper;
import com.lanlalin.linefans.network.vo.CitySchools;
import com.lanlalin.linefans.network.vo.FetchSchoolTagByCity;

import java.util.LinkedList;
import java.util.List;

import kankan.wheel.widget.WheelView;

public class SchoolPicker {
	public Button joinButton;
	public TextView selectedText;
	public Button searchButton;
	public EditText searchInput;
	public WheelView wheel;
	/**
	 * Read directly by SchoolWheelAdapter for the row count and each label; setSchools refills it
	 * and then calls setupWheel.
	 */
	public List schoolNames;
	Activity activity;
	ProgressDialog progressDialog;
	public View view;
	private RelativeLayout contentLayout;
	private RelativeLayout hintLayout;
	private RelativeLayout panelLayout;
	/**
	 * Set false when the search screen is opened from the button and set true again by
	 * updateSelectedSchool. While it is false, the join confirmation submits selectedText rather
	 * than the wheel item.
	 */
	boolean pristine;
	private boolean activityMode;
	/**
	 * viewMode is set by bindView and decides in loadSchoolTags whether the wheel is given its
	 * change, scroll and click listeners.
	 */
	private boolean viewMode;

	public SchoolPicker(Activity activity) {
		viewMode = false;
		activityMode = false;
		pristine = true;
		schoolNames = new LinkedList();
		this.activity = activity;
	}

	public void loadSchoolTags() {
		AppState.getInstance().getStreet();
		// Created once and reused for later loads and by the join confirmation, which shows it
		// again.
		if (progressDialog == null)
			progressDialog = new ProgressDialog(activity);
		FetchSchoolTagByCity fetch = new FetchSchoolTagByCity();
		fetch.cityCode = AppState.getInstance().getCityCode();
		fetch.latitude = AppState.getInstance().getLatitude();
		fetch.longitude = AppState.getInstance().getLongitude();
		QueryHelper.sendVO(fetch);
		progressDialog.setTitle("\u8BF7\u7A0D\u7B49");
		progressDialog.setMessage("\u6B63\u5728\u8BFB\u53D6\u6570\u636E...");
		progressDialog.show();
		// The adapter reads whatever schoolNames holds, which is empty on the first bind, until
		// setSchools installs a new one.
		setupWheel();
		// Only the bindView path passes these three listeners to the wheel; each of them calls
		// updateSelectedSchool.
		if (viewMode) {
			SchoolWheelChangeListener wheelChangeListener = new SchoolWheelChangeListener(
					this);
			wheel.a(wheelChangeListener);
			SchoolWheelScrollListener wheelScrollListener = new SchoolWheelScrollListener(
					this);
			wheel.a(wheelScrollListener);
			SchoolWheelClickListener wheelClickListener = new SchoolWheelClickListener(
					this);
			wheel.a(wheelClickListener);
		}
		selectedText.addTextChangedListener(new SchoolNameWatcher(this));
		joinButton.setOnClickListener(new SchoolJoinClickListener(this));
		// Both the touch listener and the search button open SearchResul with request code 1100.
		searchInput.setOnTouchListener(new SchoolSearchTouchListener(this));
		searchButton.setOnClickListener(new SchoolSearchClickListener(this));
		
	}

	public void bindActivity(Activity activity) {
		wheel = (WheelView) activity.findViewById(R.id.all_school_wheel);
		selectedText = (TextView) activity.findViewById(R.id.join_selected);
		searchInput = (EditText) activity.findViewById(R.id.school_search);
		joinButton = (Button) activity.findViewById(R.id.join_school);
		searchButton = (Button) activity.findViewById(R.id.join_school_search);
		hintLayout = (RelativeLayout) activity
				.findViewById(R.id.join_school_hint);
		contentLayout = (RelativeLayout) activity
				.findViewById(R.id.join_school_content);
		panelLayout = (RelativeLayout) activity
				.findViewById(R.id.join_school_panel);
		// In the activity layout only the panel is hidden; the hint and content keep their
		// laid-out visibility.
		panelLayout.setVisibility(android.view.View.GONE);
		viewMode = false;
		activityMode = true;
		loadSchoolTags();
	}

	public void bindView(View view) {
		this.view = view;
		wheel = (WheelView) view.findViewById(R.id.all_school_wheel);
		selectedText = (TextView) view.findViewById(R.id.join_selected);
		searchInput = (EditText) view.findViewById(R.id.school_search);
		joinButton = (Button) view.findViewById(R.id.join_school);
		searchButton = (Button) view.findViewById(R.id.join_school_search);
		hintLayout = (RelativeLayout) view.findViewById(R.id.join_school_hint);
		hintLayout.setVisibility(android.view.View.GONE);
		contentLayout = (RelativeLayout) view
				.findViewById(R.id.join_school_content);
		// The content is INVISIBLE, so it still takes space, while the hint and panel are GONE.
		contentLayout.setVisibility(android.view.View.INVISIBLE);
		panelLayout = (RelativeLayout) view
				.findViewById(R.id.join_school_panel);
		panelLayout.setVisibility(android.view.View.GONE);
		viewMode = true;
		activityMode = false;
		loadSchoolTags();
	}

	/**
	 * Copies the wheel's current name into selectedText when the index is within range, then marks
	 * the label as matching the wheel again.
	 */
	public void updateSelectedSchool() {
		if (schoolNames.size() > 0
				&& schoolNames.size() > wheel.getCurrentItem())
			selectedText
					.setText((CharSequence) schoolNames.get(wheel
							.getCurrentItem()));
		if (!pristine)
			pristine = true;
	}

	/**
	 * Fills the wheel with a city's schools (CitySchools). The school names are replaced, not
	 * appended, before the wheel is rebuilt.
	 */
	public void setSchools(CitySchools vo) {
		schoolNames.clear();
		for (int i = 0; i < vo.schools_split_to_list.size(); i++) {
			schoolNames.add((String) vo.schools_split_to_list.get(i));
		}
		setupWheel();
		updateSelectedSchool();
		// Relies on loadSchoolTags having already created progressDialog.
		dismissDialog();
	}

	/**
	 * Shows a school chosen in the name search (SearchResul). If no name matches, the wheel keeps
	 * its current item.
	 */
	public void selectSchool(String schoolName) {
		// The label is set even when the name is not in the list.
		selectedText.setText(schoolName);
		for (int i = 0; i < schoolNames.size(); i++) {
			// Uses equals, so the first exact match moves the wheel.
			if (schoolNames.get(i).equals(schoolName)) {
				wheel.setCurrentItem(i);
				break;
			}
		}
	}

	/**
	 * progressDialog is null until loadSchoolTags has run.
	 */
	public void dismissDialog() {
		progressDialog.dismiss();
	}

	public void setupWheel() {
		// Each call builds a new adapter over the current schoolNames.
		SchoolWheelAdapter adapter = new SchoolWheelAdapter(this);
		wheel.setViewAdapter(adapter);
	}

}
