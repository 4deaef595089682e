/*
 * Lists the invoice terms of one project, passed in as an InvoiceProjModel extra, and lets the
 * user choose which ones go on to an invoice. initDate reads the project's customer, project,
 * currency and contract id, and loadTerms queries the server with those values plus the search
 * text. onTermsLoaded replaces the shared terms list, marks every term selected, and refreshes the
 * adapter and the navigation bar. The select-all toggle flips every term. The "Next" action
 * collects the selected terms into projModel, opens InvoiceDetailActivity through
 * launchFromProject, broadcasts FINDERACTIVITY_FINISH and closes this screen.
 */
package com.dorrafen.psa.activity.crm.invoice.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.crm.billing.adapter.TermAdapter;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.http.client.parser.JsonParser2;
import com.dorrafen.psa.model.DataModel;
import com.dorrafen.psa.model.InvoiceProjModel;
import com.dorrafen.psa.model.InvoiceTermModel;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;
import com.dorrafen.psa.recyclerview.PullableRecycleView;
import com.dorrafen.psa.recyclerview.listener.OnItemActionListener2;
import com.dorrafen.psa.tool.UrlBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据项目选择开票条款
 */
public class InvoiceTermFinderActivity extends BaseActivity implements View.OnClickListener{

    private PullableRecycleView recyclerView;
    private PullToRefreshLayout refreshLayout;
    private EditText searchEdit;
    private LinearLayout clearLayout;
    private TextView projDescView;
    private TextView statusView;

    /**
     * Handed to TermAdapter in setupRecyclerView and only cleared and refilled in place, never
     * reassigned, so each notifyDataSetChanged reflects its current contents.
     */
    private List<InvoiceTermModel> terms = new ArrayList<>();
    private TermAdapter termAdapter;

    /**
     * customer, proj, currency and contractId are copied from projModel in getIntentData and sent
     * as query parameters on every load.
     */
    private String customer;
    private String proj;
    private String currency;
    private String contractId;
    private InvoiceProjModel projModel;

    @Override
    protected int getLayoutId() {
        return R.layout.invoice_term_layout;
    }

    @Override
    protected void findViewById() {
        recyclerView = (PullableRecycleView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refreshView);
        searchEdit = (EditText) findViewById(R.id.et_search);
        clearLayout = (LinearLayout) findViewById(R.id.ll_Clear);
        projDescView = (TextView) findViewById(R.id.tv_projdesc);
        statusView = (TextView) findViewById(R.id.tv_status);

        searchEdit.setHint(ResourceCache.getInstance(this).getLabel(R.string.k_cankao));

        setupRecyclerView();
        // Both toggle labels are cached here for onClick and updateDoneButton to swap between.
        selectAllText = ResourceCache.getInstance(this).getLabel(R.string.SelectAll);
        unselectAllText = ResourceCache.getInstance(this).getLabel(R.string.UnselectAll);
        bindListeners();
    }

    private void bindListeners() {
        clearLayout.setOnClickListener(this);
        statusView.setOnClickListener(this);
        searchEdit.addTextChangedListener(searchWatcher);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // A keyboard search runs only for non-blank text; a blank search does nothing.
                    // Returning false leaves the default editor handling in place.
                    case EditorInfo.IME_ACTION_SEARCH:
                        if (!TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                            //网络查询
                            terms.clear();
                            termAdapter.notifyDataSetChanged();
                            loadTerms();
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    private String selectAllText;
    private String unselectAllText;
    /**
     * Tracks the select-all toggle. onClick flips it after each tap, and updateDoneButton
     * recomputes it from the terms after each load.
     */
    private boolean allSelected;
    @Override
    protected void initDate(Bundle savedInstanceState) {
        getIntentData();
        loadTerms();
    }

    @Override
    protected void initTitle(NavBarLayout navBarLayout) {
        this.navBarLayout = navBarLayout;

        navBarLayout.setTitle(R.string.k_cankao);
        navBarLayout.setHomeAsUp(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Hides the clear button, empties the search text and reloads with an empty filter,
            // which brings back the full list.
            case R.id.ll_Clear:
                clearLayout.setVisibility(View.INVISIBLE);
                searchEdit.getText().clear();
                terms.clear();
                termAdapter.notifyDataSetChanged();
                loadTerms();
                break;
            case R.id.tv_status:
                if (allSelected) {
                    for (InvoiceTermModel term : terms) {
                        term.setSelect(false);
                    }
                    termAdapter.notifyDataSetChanged();
                    statusView.setText(selectAllText);
                    // With every term now unselected, the done area is reset the same way
                    // updateDoneButton does when nothing is selected.
                    navBarLayout.setDoneTextView(0, null);
                } else {
                    for (InvoiceTermModel term : terms) {
                        term.setSelect(true);
                    }
                    termAdapter.notifyDataSetChanged();
                    statusView.setText(unselectAllText);
                    // The Next handler is the same one updateDoneButton installs: it gathers the
                    // selected terms into projModel, launches the detail screen, broadcasts the
                    // finish action and closes.
                    navBarLayout.setCountDoneTextView(R.string.Next, ResourceCache.getInstance(InvoiceTermFinderActivity.this).getLabel(R.string.Next), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<InvoiceTermModel> list = new ArrayList<>();
                            for (InvoiceTermModel term : terms) {
                                if (term.isSelect()) {
                                    list.add(term);
                                }
                            }
                            if (projModel != null) {
                                projModel.setListTerm(list);
                            }
                            InvoiceDetailActivity.launchFromProject(InvoiceTermFinderActivity.this, projModel);

                            mySendBroadcast("FINDERACTIVITY_FINISH", 0, null);

                            finish();
                        }
                    });
                }
                // Flipped after the branch so the next tap takes the opposite path.
                allSelected = !allSelected;
                break;
        }
    }

    @Override
    protected void Destroy() {

    }

    @Override
    protected boolean registerReceiver() {
        return false;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter myFilter) {

    }

    @Override
    protected void oonReceive(String action, int what, Bundle bundle) {

    }

    private void getIntentData() {
        Intent intent = getIntent();
        // projModel must be non-null, because its getters are called straight away and it is
        // reused for the Next action.
        projModel = (InvoiceProjModel) intent.getSerializableExtra("data");
        customer = projModel.getCustomer();
        proj = projModel.getProj();
        currency = projModel.getCurrency();
        contractId = projModel.getContractid();
    }

    /**
     * Only shows or hides the clear button as text comes and goes; searching happens on the
     * keyboard action.
     */
    public TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s)) {
                clearLayout.setVisibility(View.INVISIBLE);
            } else {
                clearLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void setupRecyclerView() {
        registerForContextMenu(recyclerView);
        termAdapter = new TermAdapter(this, terms);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);

        recyclerView.setAdapter(termAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Item clicks and long clicks are ignored here.
        termAdapter.setOnItemActionListener(new OnItemActionListener2() {
            @Override
            public void onItemClick(Object datas, int position, String action) {
            }

            @Override
            public void onItemLongClick(Object datas, int position, String action) {
            }
        });
    }

    /**
     * Next is offered only when at least one term is selected; an empty list or an all-unselected
     * list resets the done area.
     */
    private void updateDoneButton() {
        if (terms == null || terms.size() <= 0) {
            navBarLayout.setDoneTextView(0, null);
        } else {
            boolean hasSelectItem = false;
            for (InvoiceTermModel term : terms) {
                if (term.isSelect()) {
                    hasSelectItem = true;
                    break;
                }
            }
            if (hasSelectItem){
                navBarLayout.setCountDoneTextView(R.string.Next, ResourceCache.getInstance(this).getLabel(R.string.Next), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<InvoiceTermModel> list = new ArrayList<>();
                        for (InvoiceTermModel term : terms) {
                            if (term.isSelect()) {
                                list.add(term);
                            }
                        }
                        if (projModel != null) {
                            projModel.setListTerm(list);
                        }
                        InvoiceDetailActivity.launchFromProject(InvoiceTermFinderActivity.this, projModel);

                        mySendBroadcast("FINDERACTIVITY_FINISH", 0, null);

                        finish();
                    }
                });
            } else {
                navBarLayout.setDoneTextView(0, null);
            }
        }

        if (terms == null || terms.size() == 0) {
            statusView.setVisibility(View.GONE);
        } else {
            statusView.setVisibility(View.VISIBLE);
            // allSelected starts true and the first unselected term sets it false. For example,
            // with three terms and the second unselected, the loop stops there and the label
            // becomes selectAllText.
            allSelected = true;
            for (InvoiceTermModel term : terms) {
                if (!term.isSelect()) {
                    allSelected = false;
                    break;
                }
            }
            if (allSelected) {
                statusView.setText(unselectAllText);
            } else {
                statusView.setText(selectAllText);
            }
        }
        statusView.setVisibility(View.GONE);
    }

    private void loadTerms() {
        // The filter is trimmed, and it is empty if the search field is not bound yet.
        String filter = searchEdit != null ? searchEdit.getText().toString().trim() : "";
        String url = UrlBuilder.getInstance().build(this, "/app/invoice/paymentinvoiceinfo",
                "custom", customer,
                "proj", proj,
                "filter", filter,
                "currency", currency,
                "conid", contractId);

        AsyncHttpController.getInstance(this).doGet(this, url, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccessOther(Object obj) {

            }

            @Override
            public void onHaiSuccess(Object obj) {
                try {
                    JSONObject jsonObject = (JSONObject) obj;
                    String code = jsonObject.getString("code");
                    // Only a response whose code is "2" reaches onTermsLoaded; other codes leave
                    // the list untouched, and parse errors are only printed.
                    if ("2".equals(code)) {
                        Type type = new TypeToken<DataModel<InvoiceTermModel>>() {
                        }.getType();
                        DataModel<InvoiceTermModel> data = (DataModel<InvoiceTermModel>) JsonParser2.parse(obj.toString(), type);
                        List<InvoiceTermModel> listData = data.getDatas();

                        onTermsLoaded(listData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void onTermsLoaded(List<InvoiceTermModel> data) {
        projDescView.setText(projModel.getProjdesc());
        terms.clear();
        // Each load ends the refresh and then disables pull-up, so the whole result arrives in one
        // request.
        refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        if (data != null) {
            terms.addAll(data);
            // Every loaded term starts selected, so any non-empty result shows Next immediately.
            for (InvoiceTermModel term : terms) {
                term.setSelect(true);
            }
        }
        termAdapter.notifyDataSetChanged();
        refreshLayout.setIscanPullUp(false);

        updateDoneButton();
    }

    /**
     * Passes the project under "data", the key getIntentData reads back.
     */
    public static void start(Context context, InvoiceProjModel projModel) {
        Intent intent = new Intent(context, InvoiceTermFinderActivity.class);
        intent.putExtra("data", projModel);
        context.startActivity(intent);
    }
}
