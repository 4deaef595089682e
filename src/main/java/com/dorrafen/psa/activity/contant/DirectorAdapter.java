/*
 * List adapter of director names with recycled rows. Each row shows a check icon when its item is
 * flagged selected and takes a background color that DialogHelper chooses by row position.
 * selectItem only sets the selected flag on one item; it never clears other selections and never
 * refreshes the list itself.
 */
package com.dorrafen.psa.activity.contant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.tool.DialogHelper;

import java.util.List;
import java.util.Map;

public class DirectorAdapter extends BaseAdapter {
	private List<DirectorItem> directors;
	private Context context;
	private LayoutInflater inflater;

	public DirectorAdapter(Context context, List<DirectorItem> directors) {
		this.context = context;
		this.directors = directors;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Earlier selections stay set, and no redraw is triggered, so callers must call
	 * notifyDataSetChanged to show the change.
	 */
	public void selectItem(int position) {
		DirectorItem item = getItem(position);
		item.setSelected(true);
	}

	@Override
	public int getCount() {
		return directors == null ? 0 : directors.size();
	}

	@Override
	public DirectorItem getItem(int position) {
		return directors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DirectorItem item = getItem(position);
		DirectorViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new DirectorViewHolder();
			convertView = inflater.inflate(R.layout.contant_director_item, null);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_directorname);
			viewHolder.statusView = (ImageView) convertView.findViewById(R.id.iv_status);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (DirectorViewHolder) convertView.getTag();
		}
		viewHolder.nameView.setText(item.getName());
		if (item.isSelected()) {
			viewHolder.statusView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the icon's space, so names stay aligned across
			// rows.
			viewHolder.statusView.setVisibility(View.INVISIBLE);
		}
		
		DialogHelper dialogHelper = DialogHelper.getInstance();
		// The returned map is keyed by position and its value is cast to Integer, so it must hold
		// an entry for this position.
		Map<?, ?> colorsMAp = dialogHelper.getBlueRowColor(context,position);
		convertView.setBackgroundColor((Integer) colorsMAp.get(position));
		
		return convertView;

	}

	class DirectorViewHolder {
		TextView nameView;
		ImageView statusView;
	}

}
