/*
 * Feeds a grid with one TextView cell per photo attachment, showing the photo's name. The count,
 * the item lookup and the position all index the same list.
 */
package com.dorrafen.psa.activity.taskmanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The photo attachments of a trend, one cell each, named by the photo's name.
 */
public class PhotoGridAdapter extends BaseAdapter {
	private final Context context;
	private final List<TaskManagerAttachModel> photos;

	public PhotoGridAdapter(Context context, List<TaskManagerAttachModel> photos) {
		this.context = context;
		this.photos = photos;
	}

	@Override
	public int getCount() {
		return photos == null ? 0 : photos.size();
	}

	@Override
	public TaskManagerAttachModel getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused only if it is a TextView; otherwise a new one is created.
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		view.setText(getItem(position).getPhotoname());
		// Opaque black text is set on every bind, so reused cells look the same as new ones.
		view.setTextColor(0xff000000);
		return view;
	}
}
