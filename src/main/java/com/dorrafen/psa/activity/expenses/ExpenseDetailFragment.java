/*
 * Turns the detail list passed to newInstance into read-only text rows in a ListView built in
 * code. Nothing is fetched or edited here, and the rows are built once per view.
 */
package com.dorrafen.psa.activity.expenses;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorrafen.psa.model.ExpenseReceiptsListDetails;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The detail-lines tab of an expense document: type, date, amount and notes of each line the
 * document screen loaded (/app/exp/finddoc details).
 */
public class ExpenseDetailFragment extends Fragment {

	public static ExpenseDetailFragment newInstance(String docId, List<ExpenseReceiptsListDetails> details, boolean showEmptyList, boolean isPsaNews) {
		ExpenseDetailFragment fragment = new ExpenseDetailFragment();
		Bundle args = new Bundle();
		args.putString("docid", docId);
		// A null list is stored as an empty one, so the loop in onCreateView always gets a list
		// and the tab just shows no rows.
		args.putSerializable("details", details == null ? new ArrayList<ExpenseReceiptsListDetails>() : (Serializable) new ArrayList<>(details));
		args.putBoolean("showEmptyList", showEmptyList);
		args.putBoolean("isPsaNews", isPsaNews);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(getActivity());
		List<String> rows = new ArrayList<>();
		List<ExpenseReceiptsListDetails> details = (List<ExpenseReceiptsListDetails>) getArguments().getSerializable("details");
		// The rows change only when the fragment is created again with new arguments.
		for (ExpenseReceiptsListDetails d : details) {
			StringBuilder sb = new StringBuilder();
			// Null fields become empty text; for example, typedesc "Taxi", amount "35", currency
			// "CNY", with no date and no notes, gives "Taxi\n  35 CNY".
			sb.append(d.getTypedesc() == null ? "" : d.getTypedesc());
			sb.append("\n").append(d.getDate() == null ? "" : d.getDate());
			sb.append("  ").append(d.getAmount() == null ? "" : d.getAmount());
			if (!TextUtils.isEmpty(d.getCurrency())) sb.append(" ").append(d.getCurrency());
			if (!TextUtils.isEmpty(d.getNotes())) sb.append("\n").append(d.getNotes());
			rows.add(sb.toString());
		}
		listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
		return listView;
	}
}
