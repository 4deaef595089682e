/*
 * Keeps its own copy of the related cash list and shows each entry as a two-line text row in a
 * ListView built in code. The document screen passes the first list through newInstance and later
 * ones through updateRelatedCash. When editing is allowed, a long press removes an entry from the
 * local copy, then broadcasts a copy of what is left so the document screen can store it.
 */
package com.dorrafen.psa.activity.expenses;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorrafen.psa.activity.expenses.model.RelatecashModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The related-cash tab of an expense document: each cash request it writes off (number,
 * description, amount, balance). Unless read-only, a long press removes one; the new list goes
 * back to the document screen in the broadcast "EXPENSECASHFRAGMENT" (extra "relatecash").
 */
public class ExpenseCashFragment extends Fragment {

	/**
	 * This fragment owns the list; updateRelatedCash replaces its contents and a removal edits it,
	 * so its order is the row order.
	 */
	private final List<RelatecashModel> cashList = new ArrayList<>();
	private ArrayAdapter<String> adapter;

	public static ExpenseCashFragment newInstance(String docId, boolean isView, List<RelatecashModel> relatedCash) {
		ExpenseCashFragment fragment = new ExpenseCashFragment();
		Bundle args = new Bundle();
		args.putString("docid", docId);
		args.putBoolean("isView", isView);
		// Copied into an ArrayList so the argument is Serializable and later changes to the
		// caller's list do not reach it; null becomes empty.
		args.putSerializable("relatecash", relatedCash == null ? new ArrayList<RelatecashModel>() : (Serializable) new ArrayList<>(relatedCash));
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(getActivity());
		adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
		listView.setAdapter(adapter);
		if (!getArguments().getBoolean("isView")) {
			listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					// position indexes cashList directly because showRows adds exactly one adapter
					// row per entry, in the same order.
					cashList.remove(position);
					Intent intent = new Intent("EXPENSECASHFRAGMENT");
					// A copy is sent so the receiver never shares this fragment's list.
					intent.putExtra("relatecash", (Serializable) new ArrayList<>(cashList));
					getActivity().sendBroadcast(intent);
					showRows();
					return true;
				}
			});
		}
		updateRelatedCash((List<RelatecashModel>) getArguments().getSerializable("relatecash"));
		return listView;
	}

	/** Shows the given list (the document screen's current related cash). */
	public void updateRelatedCash(List<RelatecashModel> relatedCash) {
		List<RelatecashModel> copy = relatedCash == null ? new ArrayList<RelatecashModel>() : new ArrayList<>(relatedCash);
		cashList.clear();
		cashList.addAll(copy);
		showRows();
	}

	private void showRows() {
		// Before onCreateView the adapter is null, so only cashList changes; onCreateView then
		// reloads it from the arguments.
		if (adapter == null) return;
		adapter.clear();
		for (RelatecashModel c : cashList) {
			StringBuilder sb = new StringBuilder();
			// The number falls back to reqid when cashno is null; for example, cashno "C1", desc
			// "Trip", amount "500", balance "200", currency "CNY" gives "C1  Trip\n500 / 200 CNY".
			sb.append(c.getCashno() == null ? c.getReqid() : c.getCashno());
			if (!TextUtils.isEmpty(c.getDesc())) sb.append("  ").append(c.getDesc());
			sb.append("\n").append(c.getAmount() == null ? "" : c.getAmount());
			if (!TextUtils.isEmpty(c.getBalance())) sb.append(" / ").append(c.getBalance());
			if (!TextUtils.isEmpty(c.getCurrency())) sb.append(" ").append(c.getCurrency());
			adapter.add(sb.toString());
		}
		adapter.notifyDataSetChanged();
	}
}
