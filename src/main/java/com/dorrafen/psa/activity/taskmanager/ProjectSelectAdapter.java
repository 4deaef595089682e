/*
 * Shows projects as multiple-choice rows whose check mark mirrors each Project's select flag.
 * select and deselect change that flag by position, and getView reads it back whenever a row is
 * drawn.
 */
package com.dorrafen.psa.activity.taskmanager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.dorrafen.psa.model.Project;

import java.util.List;

/**
 * The projects to choose from: description and manager, checked when selected.
 */
public class ProjectSelectAdapter extends BaseAdapter {
	private final Activity activity;
	private final List<Project> projects;

	public ProjectSelectAdapter(Activity activity, List<Project> projects) {
		this.activity = activity;
		this.projects = projects;
	}

	/**
	 * Changes only the model; the check mark follows when the row is next drawn by getView.
	 */
	public void select(int position) {
		projects.get(position).setSelect(true);
	}

	public void deselect(int position) {
		projects.get(position).setSelect(false);
	}

	@Override
	public int getCount() {
		return projects == null ? 0 : projects.size();
	}

	@Override
	public Project getItem(int position) {
		return projects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
		Project project = getItem(position);
		CheckedTextView text = (CheckedTextView) view.findViewById(android.R.id.text1);
		// A null manager name is left out; otherwise two spaces separate it from the description,
		// e.g. "Bridge  M".
		String manager = project.getManagername() == null ? "" : "  " + project.getManagername();
		text.setText(project.getProjdesc() + manager);
		// Set on every bind because rows are recycled and would otherwise keep another project's
		// check state.
		text.setChecked(project.isSelect());
		return view;
	}
}
