/*
 * Shows the user's invoice requests and their total amount; the nav-bar button opens the customer
 * finder to start a new request. InvoiceListPresenter does the loading: findViewById builds it and
 * hands it the refresh layout and list, and initDate calls init. Results arrive as
 * InvoiceConstants events over EventBus, which is registered in initDate and unregistered in
 * Destroy. Each event goes to the presenter, and a list success also updates the total. The
 * INVOICEDETAILACTIVITY broadcast and an approver returned from another screen are passed on to
 * the presenter as well.
 */
package com.dorrafen.psa.activity.crm.invoice.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.crm.invoice.constants.InvoiceConstants;
import com.dorrafen.psa.activity.crm.invoice.ui.InvoiceListPresenter;
import com.dorrafen.psa.recyclerview.PullableRecycleView;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The invoice-request module: the user's invoice requests (/app/invoice/list through
 * InvoiceListPresenter), with the total amount above them. The nav-bar button starts a new
 * request; the broadcast INVOICEDETAILACTIVITY (a request changed) reloads the list.
 */
public class InvoiceMainListActivity extends BaseActivity {

    private InvoiceListPresenter presenter;
    private TextView totalText;

    @Override
    protected boolean registerReceiver() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("INVOICEDETAILACTIVITY");
    }

    @Override
    protected void oonReceive(String action, int type, Bundle bundle) {
        // Any INVOICEDETAILACTIVITY broadcast reloads the list; its type and bundle are not used.
        if (TextUtils.equals("INVOICEDETAILACTIVITY", action)) {
            presenter.refresh();
        }
    }

    @Override
    protected void Destroy() {
        // Pairs with the register call in initDate; without it EventBus keeps a reference to the
        // destroyed activity and goes on delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.crm_invoice_main_list;
    }

    @Override
    protected void findViewById() {
        totalText = (TextView) findViewById(R.id.crm_invoice_total);
        presenter = new InvoiceListPresenter(this);
        // The presenter reads these views through its fields, so they must be set before
        // presenter.init() runs in initDate.
        presenter.refreshLayout = (PullToRefreshLayout) findViewById(R.id.crm_invoice_refresh);
        presenter.recyclerView = (PullableRecycleView) findViewById(R.id.crm_invoice_list);
    }

    @Override
    protected void initTitle(NavBarLayout navBar) {
        navBar.setHomeAsUp(this);
        navBar.setTitle(R.string.k_kpmanage);
        navBar.setDoneTextView(R.string.Public_Add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(InvoiceMainListActivity.this, InvoiceCustomerFinderActivity.class));
            }
        });
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // Registering before init means no event posted by the first load arrives before the
        // activity listens.
        EventBus.getDefault().register(this);
        presenter.init();
    }

    /**
     * Runs on the main thread, so the TextView can be set here directly. Every event goes to the
     * presenter first; only LIST_SUCCESS also copies presenter.totalAmount into the header, which
     * shows "" while the total is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(InvoiceConstants event) {
        presenter.onResponse(event);
        if (TextUtils.equals(InvoiceConstants.LIST_SUCCESS, event.getKey())) {
            totalText.setText(presenter.totalAmount == null ? "" : presenter.totalAmount);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with a non-null "approverInfo" extra leads to a submit;
        // cancelled results, null data and other results are ignored.
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null
                && data.getExtras().getSerializable("approverInfo") != null) {
            presenter.submitWithApprover(data);
        }
    }
}
