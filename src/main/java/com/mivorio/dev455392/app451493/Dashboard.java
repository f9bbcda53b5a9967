/*
 * Builds the launcher grid from two parallel string arrays, class names and titles, both indexed
 * by grid position. A tap passes the pair at that position to
 * ActivityLauncher.launchActivityByName.
 */
package com.mivorio.dev455392.app451493;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * The launcher: a grid with one button a site; a tap opens that site's activity.
 */
public class Dashboard extends SherlockActivity implements ClassNameProvider, AdapterView.OnItemClickListener {
	private String[] classNames;
	private String[] titles;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mivorio_dashboard_buttongrid);

		// Read through this class's own ClassNameProvider method, so both arrays are ready before
		// the grid can be tapped.
		classNames = getClassNamesArray(this);
		titles = getResources().getStringArray(R.array.activity_000_titles);

		GridView grid = (GridView) findViewById(R.id.dashboard_grid);
		grid.setAdapter(new ButtonGridAdapter(this));
		grid.setOnItemClickListener(this);
	}

	@Override
	public String[] getClassNamesArray(Context context) {
		return context.getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped position must be valid in both arrays, so the class and title arrays need at
		// least as many entries as the grid has buttons.
		ActivityLauncher.launchActivityByName(this, classNames[position], titles[position]);
	}
}
