/*
 * Lists cash requests in a RecyclerView. PlainListActivity fetches rows from getListPath with a
 * limit of 100, and showRows turns them into CashMainModel objects in the list the adapter draws.
 * A tapped row opens the request in apply view, create opens a blank one in VIEW_NEW, and the
 * request screen's reload broadcast fetches the list again.
 */
package com.dorrafen.psa.activity.cash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approval.adapter.CashRequestAdapter;
import com.dorrafen.psa.activity.cash.model.CashMainModel;
import com.dorrafen.psa.activity.common.PlainListActivity;
import com.dorrafen.psa.activity.loan.apply.LoanBaseActivity;
import com.dorrafen.psa.recyclerview.listener.OnItemActionListener2;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in employee's cash requests (/app/cash/findlist), drawn by CashRequestAdapter with
 * their status. A tapped one opens the cash request; the nav bar's create opens a new one.
 */
public class CashMainActivity extends PlainListActivity {

	/**
	 * Shared with the adapter. showRows refills it in place, so the adapter never needs a new
	 * list.
	 */
	private final List<CashMainModel> models = new ArrayList<CashMainModel>();
	private CashRequestAdapter cashRows;

	@Override
	protected int getLimit() {
		return 100;
	}

	@Override
	protected String getListPath() {
		return "/app/cash/findlist";
	}

	@Override
	protected int getTitleRes() {
		return R.string.Cash_CashAprTitle;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.cash_main_list;
	}

	@Override
	protected String[] getReloadActions() {
		// CashDeatilActivity sends this action after a save, submit, delete or completed action,
		// so the list loads again.
		return new String[] { CashDeatilActivity.ACTION_RELOAD };
	}

	@Override
	protected Intent getCreateIntent() {
		Intent intent = new Intent(this, CashDeatilActivity.class);
		// VIEW_NEW makes the form bind a blank request instead of requesting a document.
		intent.putExtra("sHOW_VIEW", LoanBaseActivity.VIEW_NEW);
		return intent;
	}

	@Override
	protected void findViewById() {
		emptyText = (TextView) findViewById(R.id.other_plain_empty);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		cashRows = new CashRequestAdapter(models, this);
		cashRows.setStatusType(0);
		cashRows.setItemListener(new OnItemActionListener2() {
			@Override
			public void onItemClick(Object model, int position, String action) {
				Intent intent = new Intent(CashMainActivity.this, CashDeatilActivity.class);
				intent.putExtra("docid", ((CashMainModel) model).getDocid());
				intent.putExtra("sHOW_VIEW", LoanBaseActivity.SHOW_VIEW_APPLY);
				startActivity(intent);
			}
		});
		RecyclerView list = (RecyclerView) findViewById(R.id.recyclerView);
		list.setLayoutManager(new LinearLayoutManager(this));
		list.setAdapter(cashRows);
		// The adapter is attached before the first request, so showRows always has a list to
		// notify.
		requestData();
	}

	@Override
	protected void showRows() {
		models.clear();
		// The inherited rows go through org.json text into fastjson so each becomes a
		// CashMainModel. Old models are cleared first, so a reload replaces rows rather than
		// appending them.
		models.addAll(JSON.parseArray(new JSONArray(rows).toString(), CashMainModel.class));
		cashRows.notifyDataSetChanged();
		// The empty text shows only when no row came back.
		emptyText.setVisibility(models.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
