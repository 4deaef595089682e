/*
 * Draws expense documents awaiting approval as RowViews rows, with a per-row selected flag kept on
 * each ExpenseApprove. setData replaces the list and the total together and refreshes. selectItem
 * and unselectItem change only the model, so a redraw is needed before the background follows.
 */
package com.dorrafen.psa.adapter.expense;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorrafen.psa.adapter.RowViews;
import com.dorrafen.psa.model.ExpenseApprove;

import java.util.ArrayList;
import java.util.List;

/**
 * Expense documents waiting for approval: submitter and amount, with date and description below;
 * tapping selects a row.
 */
public class ExpenseApproveAdapter extends BaseAdapter {

	private final Context context;
	private List<ExpenseApprove> expenses;
	private int totalCount;

	public ExpenseApproveAdapter(Context context, List<ExpenseApprove> expenses) {
		this.context = context;
		this.expenses = expenses == null ? new ArrayList<ExpenseApprove>() : expenses;
	}

	/** The rows and the total the server reports. */
	public void setData(List<ExpenseApprove> expenses, int totalCount) {
		// A null list becomes an empty one, so getCount and getItem always have a list to read.
		this.expenses = expenses == null ? new ArrayList<ExpenseApprove>() : expenses;
		this.totalCount = totalCount;
		notifyDataSetChanged();
	}

	public void selectItem(int position) {
		// The position indexes the current list, so it must be below getCount; the list is not
		// redrawn here.
		expenses.get(position).setSelected(true);
	}

	public void unselectItem(int position) {
		expenses.get(position).setSelected(false);
	}

	@Override
	public int getCount() {
		return expenses.size();
	}

	@Override
	public ExpenseApprove getItem(int position) {
		return expenses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExpenseApprove expense = getItem(position);
		// A name, amount "120.00" and currency "CNY" give "name  120.00  CNY". Empty or "null"
		// parts are dropped, so a missing currency leaves just name and amount.
		return RowViews.fill(RowViews.row(context, convertView),
				RowViews.join(expense.getName(), expense.getAmount(), expense.getCurrency()),
				RowViews.join(expense.getDate(), expense.getDocdesc()), expense.isSelected());
	}
}
