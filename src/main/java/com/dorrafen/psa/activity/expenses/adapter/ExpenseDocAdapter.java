/*
 * Binds each ExpenseDocument to four TextViews in the row layout, found by id in convert. setData
 * swaps the inherited list and redraws every row.
 */
package com.dorrafen.psa.activity.expenses.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.model.ExpenseDocument;

import java.util.List;

import library.recycler.adapter.base.core.BaseRecyclerAdapter;

/**
 * Rows of the expense document list: description, date, amount with currency, and status code.
 */
public class ExpenseDocAdapter extends BaseRecyclerAdapter<ExpenseDocument> {

	private final Context context;

	public ExpenseDocAdapter(int layoutResId, List<ExpenseDocument> data, Context context) {
		super(layoutResId, data);
		this.context = context;
	}

	/** Shows the given list (the screen's own list object). */
	public void setData(List<ExpenseDocument> documents) {
		// Replaces the inherited data reference; notifyDataSetChanged rebinds every row because no
		// changed range is given.
		this.data = documents;
		notifyDataSetChanged();
	}

	/**
	 * Amount and currency are joined with a space; a null currency gives "12.50 " and not "12.50
	 * null".
	 */
	@Override
	protected void convert(RecyclerView.ViewHolder holder, ExpenseDocument item) {
		((TextView) holder.itemView.findViewById(R.id.area_leave_doc_desc)).setText(item.getDocdesc());
		((TextView) holder.itemView.findViewById(R.id.area_leave_doc_date)).setText(item.getDate());
		((TextView) holder.itemView.findViewById(R.id.area_leave_doc_amount)).setText(item.getAmount() + " " + (item.getCurrency() == null ? "" : item.getCurrency()));
		((TextView) holder.itemView.findViewById(R.id.area_leave_doc_status)).setText(item.getStatus());
	}
}
