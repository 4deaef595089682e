/*
 * Draws project search results as RowViews rows from the caller's list: description on top, code
 * and manager below. The highlight needs both the adapter-wide allowConnect switch and the
 * project's own select flag.
 */
package com.dorrafen.psa.adapter.project;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorrafen.psa.adapter.RowViews;
import com.dorrafen.psa.model.Project;

import java.util.List;

/**
 * Projects found by the project search: description, with code and manager below. When the
 * screen links a project (allowConnect) the tapped row shows as selected.
 */
public class ProjectListAdapter extends BaseAdapter {

	private final Context context;
	private final List<Project> projects;
	private final boolean allowConnect;

	public ProjectListAdapter(Context context, List<Project> projects, boolean allowConnect) {
		this.context = context;
		this.projects = projects;
		this.allowConnect = allowConnect;
	}

	/**
	 * Selection is only ever set here, never cleared, and the list is not redrawn.
	 */
	public void selectItem(int position) {
		projects.get(position).setSelect(true);
	}

	@Override
	public int getCount() {
		// A null list counts as no rows.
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
		Project project = getItem(position);
		// With allowConnect false, no row is highlighted, even one whose flag selectItem has set.
		return RowViews.fill(RowViews.row(context, convertView), project.getProjdesc(),
				RowViews.join(project.getProj(), project.getManagername()), allowConnect && project.isSelect());
	}
}
