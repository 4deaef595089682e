/*
 * Shows the InvoiceTermModel list from the "data" extra in a window across the bottom half of the
 * screen and returns the tapped term. Each row shows the term code with a checkbox image. The box
 * is checked for the tapped row, and also for any term whose id equals the "selectid" extra. A tap
 * puts the chosen model in the result under "model" with RESULT_OK and finishes. The scroll
 * callbacks jump the selection near either end and record the first visible row when scrolling
 * stops.
 */
package com.dorrafen.psa.activity.crm.kaipiao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.model.InvoiceTermModel;
import com.dorrafen.psa.tool.AmountUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectHeTongTiaoKuanActivity extends Activity implements
		AbsListView.OnScrollListener {
	private ListView listView;
	private LinearLayout entityLayout;
	// 选中的条目
	private long selectedPosition = -2;
	/**
	 * Replaced in setupList by the list from the "data" extra.
	 */
	private List<InvoiceTermModel> terms = new ArrayList<InvoiceTermModel>();
	private String selectId;
	TermAdapter adapter;



	/**
	 * requestWindowFeature has to precede setContentView, and the content has to be set before
	 * setupViews and setupList look up their views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.select_entity);
		setupWindow();
		setupViews();
		setupList();
		AmountUtils.initActivity(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Near the top, with the first visible index at 2 or less, it jumps to terms.size() + 2; when
	 * the last visible row comes within two of the adapter count it jumps back by terms.size().
	 * Example: with 10 terms and the first visible row at 1, the selection moves to 12.
	 */
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem <= 2) {
			// 实现循环列表效果
			listView.setSelection(terms.size() + 2);
		} else if (visibleItemCount + firstVisibleItem > adapter.getCount() - 2) {
			// 实现循环列表效果
			listView.setSelection(firstVisibleItem - terms.size());
		}
	}

	/**
	 * When scrolling stops, the first visible row becomes selectedPosition and is logged under the
	 * "position" tag.
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			selectedPosition = listView.getFirstVisiblePosition();
			Log.i("position", selectedPosition + "");
		}

	}

	/**
	 * On API 26 only, when AmountUtils reports the window as translucent or floating, the request
	 * is logged and dropped instead of passed on.
	 */
	@Override
	public void setRequestedOrientation(int requestedOrientation) {
		// Android 8.0 上满足条件时不调用 setRequestedOrientation
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
				&& AmountUtils.isTranslucentOrFloating(this)) {
			Log.i("SelectTaskActivity",
					"avoid calling setRequestedOrientation when Oreo.");
			return;
		}
		super.setRequestedOrientation(requestedOrientation);
	}

	/**
	 * Needs the extras bundle, since "data" and "selectid" are read from it without a null check;
	 * the tap handler marks the row, stores the result and finishes in every case.
	 */
	private void setupList() {
		Bundle bundle = this.getIntent().getExtras();
		terms = (List<InvoiceTermModel>) bundle.getSerializable("data");
		selectId = bundle.getString("selectid");

		adapter = new TermAdapter(this, terms);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				adapter.setSelectedPosition(pos);
				selectedPosition = pos;
				adapter.notifyDataSetInvalidated();
				if (pos != -2) {
					// pos % terms.size() keeps the index inside the term list; with 5 terms, row 7
					// maps to term 2.
					InvoiceTermModel model = (InvoiceTermModel) listView.getAdapter().getItem(pos % terms.size());
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("model", model);
					intent.putExtras(bundle);
					setResult(RESULT_OK, intent);
				}
				finish();
			}
		});
	}

	/**
	 * Gravity 80 is Gravity.BOTTOM; the window spans the full display width and half its height,
	 * fully opaque, and dims what is behind it by half.
	 */
	private void setupWindow() {
		Display d = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		p.gravity = 80;
		p.width = (int) (d.getWidth() * 1.0);
		p.height = (int) (d.getHeight() * 0.5);
		p.alpha = 1;
		p.dimAmount = 0.5f;
		getWindow().setAttributes(p);
	}


	/**
	 * Visibility 8 is View.GONE, so the title text and the entity layout are hidden and only the
	 * list shows.
	 */
	protected void setupViews() {
		entityLayout = (LinearLayout) this
				.findViewById(R.id.layout_select_entity);
		listView = (ListView) this.findViewById(R.id.listView_select_entity);
		((TextView)findViewById(R.id.select_tvTitle)).setVisibility(8);
		entityLayout.setVisibility(8);
	}

	/**
	 * Renders one row per term; its own selectedPosition, separate from the activity's field, is
	 * set by the tap handler.
	 */
	class TermAdapter extends BaseAdapter {
		private List<InvoiceTermModel> terms;
		private LayoutInflater inflater;
		private long selectedPosition = -2;

		public TermAdapter(Context context, List<InvoiceTermModel> terms) {
			super();
			this.terms = terms;
			inflater = LayoutInflater.from(context);
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getCount() {
			if (terms.size() == 0) {
				return 0;
			} else {
				return terms.size();
			}
		}

		public Object getItem(int position) {
			return terms.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a new row on every call rather than reusing convertView, then checks the box
		 * only when the row matches the tapped position.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			InvoiceTermModel model = terms.get(position);
			convertView = inflater.inflate(R.layout.select_entity_item, null);
			TextView entityName = (TextView) convertView
					.findViewById(R.id.entity_name);
			ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);
			entityName.setText(model.getTermcode());
			if (getSelectedPosition() == position) {
				imageView.setBackgroundResource(R.drawable.check_box_selected);
			}else {
				imageView.setBackgroundResource(R.drawable.check_box_unselected);
			}

			// A term whose id equals selectId stays checked even after a different row is tapped.
			if (model != null && !TextUtils.isEmpty(selectId) && TextUtils.equals(selectId, model.getTermid()))
			{
				imageView.setBackgroundResource(R.drawable.check_box_selected);//默认选中
			}

			return convertView;
		}

		public long getSelectedPosition() {
			return selectedPosition;
		}

	}
}
