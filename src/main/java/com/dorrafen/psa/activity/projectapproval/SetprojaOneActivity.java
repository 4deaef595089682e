/*
 * Screen for the first step of a project request. Taps on the selection rows open finder or
 * selector screens, each with its own request code, and onActivityResult copies the returned model
 * into the code fields and row texts; the customer-group list arrives instead as an EventBus event
 * that opens the selector. The picked customer group and customer go to every finder as filters. A
 * picked project-terms template also carries the staff and location values, stored in fields until
 * submit. The Next button checks the required fields and copies the fields and row texts into one
 * template model for the detail screen.
 */
package com.dorrafen.psa.activity.projectapproval;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.bkrecnotice.activity.FinderActivity;
import com.dorrafen.psa.activity.bkrecnotice.model.BkrecnoticeCustlistModel;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.activity.crm.customer.CustomerContactModel;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.dialog.SelectCustomerActivity;
import com.dorrafen.psa.model.SetprojContractModel;
import com.dorrafen.psa.model.SetprojProjtemplatelistModel;
import com.dorrafen.psa.model.SetprojSaleModel;
import com.dorrafen.psa.tool.EditTextBackgroundUtil;
import com.dorrafen.psa.tool.ItemRowBuilder;
import com.dorrafen.psa.tool.UrlBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * First step of the project-approval flow: collects customer group, customer, project terms,
 * contract or sales lead, and a description, then hands them to SetprojaDetailActivity as one
 * SetprojProjtemplatelistModel; it closes when that screen saves ("SETPROJADETAILACTIVITY").
 */
public class SetprojaOneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Views bound in findViewById; each *Label view shows the caption from ResourceCache and the
     * matching view shows the picked value.
     */
    protected TextView custGroupView;
    protected TextView custGroupLabel;
    protected TextView custNameView;
    protected TextView custNameLabel;
    protected TextView projTermsView;
    protected TextView projTermsLabel;
    protected TextView contLabel;
    protected TextView contView;
    protected TextView descLabel;
    protected EditText descEdit;
    protected LinearLayout bottomLayout;
    protected ItemRowBuilder bottomBar;
    protected ProjectApprovalConstants presenter;
    protected SetprojProjtemplatelistModel projTemplate;

    /**
     * "1" marks a sales-lead terms type; any other value, including null before a terms pick,
     * means the last row picks a contract.
     */
    protected String projTermsType;
    protected String custGroupCode;
    protected String custId;
    protected String projTermsCode;
    protected String contCode;
    protected String chanceCode;

    /**
     * Staff ids and names plus the location, copied from the picked terms template and passed
     * unchanged into the model built on submit.
     */
    protected String managerId;
    protected String managerName;
    protected String directorId;
    protected String directorName;
    protected String ownerId;
    protected String ownerName;
    protected String advisorId;
    protected String advisorName;
    protected String holderId;
    protected String holderName;
    protected String proLocal;

    /**
     * Distinct request codes, so onActivityResult can tell which picker answered; the
     * customer-group code is used by the selector started from the EventBus event.
     */
    protected int requestCustGroup = 100, requestCustomer = 101, requestProjTerms = 102, requestSale = 103, requestContract = 104;

    @Override
    protected int getLayoutId() {
        return R.layout.setproj_one_layout;
    }

    @Override
    protected void Destroy() {
        // Balances the register call in findViewById, so a closed screen no longer receives
        // SyncEvent2 events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void findViewById() {
        EventBus.getDefault().register(this);
        custGroupLabel = (TextView) findViewById(R.id.tv_custgroupdescres);
        custGroupView = (TextView) findViewById(R.id.tv_custgroupdesc);
        custNameLabel = (TextView) findViewById(R.id.tv_custnameres);
        custNameView = (TextView) findViewById(R.id.tv_custname);
        projTermsLabel = (TextView)findViewById(R.id.tv_projtermsnameres);
        projTermsView = (TextView) findViewById(R.id.tv_projtermsname);
        contLabel = (TextView) findViewById(R.id.tv_contnameres);
        contView = (TextView) findViewById(R.id.tv_contname);
        descLabel = (TextView) findViewById(R.id.tv_prjreqdescres);
        descEdit = (EditText) findViewById(R.id.et_prjreqdesc);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottombutton);

        // Makes the bottom bar container visible before initDate fills it with the Next item.
        bottomLayout.setVisibility(View.VISIBLE);
        bindClickListeners();
    }

    private void bindClickListeners() {
        custGroupView.setOnClickListener(this);
        custNameView.setOnClickListener(this);
        projTermsView.setOnClickListener(this);
        contView.setOnClickListener(this);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        presenter = new ProjectApprovalConstants(this);
        bottomBar = new ItemRowBuilder(this, bottomLayout);
        // Mark id 7 is the value bottomListener checks to run submitProject.
        bottomBar.addItem(R.string.Next, 7, 0, R.color.White, 0);
        bottomBar.setItemClickListener(bottomListener);
        initLabels();
    }

    private void initLabels() {
        ResourceCache resourceCache = ResourceCache.getInstance(this);
        custGroupLabel.setText(resourceCache.getLabel(R.string.kh_customerzu));
        custNameLabel.setText(resourceCache.getLabel(R.string.customer));
        projTermsLabel.setText(resourceCache.getLabel(R.string.temptype));
        // projTermsType is set only by a terms result, so on first setup it is null and the row is
        // captioned as a contract; onActivityResult swaps the caption after each terms pick.
        if (TextUtils.equals("1", projTermsType)) {
            contLabel.setText(resourceCache.getLabel(R.string.sales_leads));
        } else {
            contLabel.setText(resourceCache.getLabel(R.string.contract_detail));
        }
        descLabel.setText(resourceCache.getLabel(R.string.description));
    }

    @Override
    protected void initTitle(NavBarLayout navBarLayout) {
        this.navBarLayout = navBarLayout;
        navBarLayout.setTitle(R.string.projapproval);
        navBarLayout.setHomeAsUp(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch returns early on null data (picker closed without a choice), keeping the
        // previous selection.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestCustGroup) {
            if (data == null) {
                return;
            }
            CustomerContactModel customerContactModel = (CustomerContactModel) data.getExtras().getSerializable("model");
            // A missing group code is stored as "" rather than null, while the description is
            // shown as returned.
            custGroupCode = customerContactModel.getCustgroupcode() == null ? "" : customerContactModel.getCustgroupcode();
            custGroupView.setText(customerContactModel.getCustgroupdesc());
        } else if (requestCode == requestCustomer) {
            if (data == null) {
                return;
            }
            BkrecnoticeCustlistModel customerContactModel = (BkrecnoticeCustlistModel) data.getExtras().getSerializable("data");
            custId = customerContactModel.getCustid();
            custNameView.setText(customerContactModel.getCustname());
            // A white background removes the red border submitProject sets when no customer was
            // chosen.
            custNameView.setBackgroundResource(R.color.White);
        } else if (requestCode == requestProjTerms) {
            if (data == null) {
                return;
            }
            SetprojProjtemplatelistModel model = (SetprojProjtemplatelistModel) data.getExtras().getSerializable("data");
            // The old type is read before it is overwritten, so the switch test below can compare
            // both.
            boolean wasSale = TextUtils.equals("1", projTermsType);
            projTermsType = model.getProjtermstype();
            projTermsCode = model.getProjtermscode();
            managerId = model.getPrjreqmanager();
            managerName = model.getPrjreqmanagername();
            directorId = model.getPrjreqdirector();
            directorName = model.getPrjreqdirectorname();
            ownerId = model.getPrjreqowner();
            ownerName = model.getPrjreqownername();
            advisorId = model.getPrjreqadvisor();
            advisorName = model.getPrjreqadvisorname();
            holderId = model.getPrjreqholder();
            holderName = model.getPrjreqholdername();
            projTermsView.setText(model.getProjtermsname());
            proLocal = model.getPrjreqprolocal();
            projTermsView.setBackgroundResource(R.color.White);
            // Clears the contract or sales-lead choice only when the terms switch between the two
            // kinds: going from a null or "2" type to "1" clears it, while going between two
            // contract-type terms keeps the chosen contract.
            if (wasSale != TextUtils.equals("1", projTermsType)) {
                contCode = null;
                chanceCode = null;
                contView.setText("");
            }
            if (TextUtils.equals("1", projTermsType)) {
                contLabel.setText(ResourceCache.getInstance(this).
                        getLabel(R.string.sales_leads));
            } else {
                contLabel.setText(ResourceCache.getInstance(this).
                        getLabel(R.string.contract_detail));
            }
        } else if (requestCode == requestContract) {
            if (data == null) {
                return;
            }
            SetprojContractModel model = (SetprojContractModel) data.getExtras().getSerializable("data");
            // Sets only contCode; a chanceCode left from an earlier sales-lead pick stays unless a
            // type switch cleared it.
            contCode = model.getContcode();
            contView.setText(model.getContname());
        } else if (requestCode == requestSale) {
            if (data == null) {
                return;
            }
            SetprojSaleModel model = (SetprojSaleModel) data.getExtras().getSerializable("data");
            chanceCode = model.getChancecode();
            contView.setText(model.getChancename());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_custgroupdesc:

                // the loaded groups come back through onDataSynEvent
                String httpUrl = UrlBuilder.getInstance().buildUrl(this, presenter.customerGroupUrl);
                // Asynchronous load; the list comes back as a SyncEvent2 handled in
                // onDataSynEvent.
                presenter.loadCustomerGroups(httpUrl);
                break;
            case R.id.tv_custname:

                // The current customer id goes as "select" so the finder can show it as the
                // present choice.
                startFinderActivity("FIND_SETPROJ_CUSTOMER", custId, requestCustomer);
                break;
            case R.id.tv_projtermsname:

                startFinderActivity("FIND_SETPROJ_PROJTERMS", projTermsCode, requestProjTerms);
                break;
            case R.id.tv_contname:

                // The finder kind follows the terms type, and the terms code is sent as "select"
                // rather than the current contract or chance code.
                if (TextUtils.equals("1", projTermsType)) {
                    startFinderActivity("FIND_SETPROJ_SALE", projTermsCode, requestSale);
                } else {
                    startFinderActivity("FIND_SETPROJ_CONTRACT", projTermsCode, requestContract);
                }
                break;
        }
    }

    /**
     * MAIN thread mode lets the handler start an activity even if the event is posted from a
     * background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(SyncEvent2 mEvent) {
        if (mEvent == null) {
            return;
        }
        String tag = mEvent.getKey();
        if (TextUtils.equals(SyncEvent2.EVENT_KEY, tag)) {

            // Unchecked cast; events with this key are expected to carry a list of
            // customer-contact models.
            List<CustomerContactModel> list = (List<CustomerContactModel>) mEvent.getData();
            if (list == null) {
                // A null list becomes an empty one so the selector still opens, just with no rows.
                list = new ArrayList<>();
            }
            for (CustomerContactModel model : list) {
                // Copies the group description into desc for each entry before the list goes to
                // SelectCustomerActivity.
                model.setDesc(model.getCustgroupdesc());
            }

            Intent intent = new Intent(SetprojaOneActivity.this, SelectCustomerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) list);
            bundle.putInt("customer_sign", 6);
            intent.putExtras(bundle);
            // The choice returns to onActivityResult under requestCustGroup.
            startActivityForResult(intent, requestCustGroup);
        }
    }

    @Override
    protected void oonReceive(String action, int resultCode, Bundle bundle) {
        // The detail screen sends this action when it saves, which closes this screen too.
        if (TextUtils.equals(action, "SETPROJADETAILACTIVITY")) {
            finish();
        }
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter intentFilter) {
        // Without this action in the filter, oonReceive would never see the detail screen's
        // broadcast.
        intentFilter.addAction("SETPROJADETAILACTIVITY");
    }

    private void startFinderActivity(String sign, String select, int requestCode) {
        // Every finder gets the current customer id and customer group as filters, so a customer
        // picked after a group is scoped by it, and so on.
        Intent intent = new Intent(this, FinderActivity.class);
        intent.putExtra("sign", sign);
        intent.putExtra("select", select);
        intent.putExtra("customer", custId);
        intent.putExtra("company", custGroupCode);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected boolean registerReceiver() {
        // Returns true so the broadcast receiver built from setBroadcaseFilter is registered.
        return true;
    }

    public ItemRowBuilder.ItemClickListener bottomListener = new ItemRowBuilder.ItemClickListener() {
        @Override
        public void onItemClick(View view) {
            // Each bar item carries a SpinnerPopTypeBean tag; only mark 7 (Next) is handled.
            SpinnerPopTypeBean bean = (SpinnerPopTypeBean) view.getTag();
            if (bean.getMarkId() == 7) {
                submitProject();
            }
        }
    };

    private void submitProject() {
        // Clears the description's earlier red border first; the customer and terms rows clear
        // theirs only when a new value is picked.
        new EditTextBackgroundUtil().resetBackground(descEdit, 0);
        String desc = descEdit.getText().toString();
        // Description, customer and terms are required; customer group and contract or sales lead
        // may stay empty. All missing fields are marked at once before the early return, so one
        // tap shows every gap.
        if (TextUtils.isEmpty(desc) || TextUtils.isEmpty(custId) || TextUtils.isEmpty(projTermsCode)) {
            if (TextUtils.isEmpty(desc)) {
                descEdit.setBackgroundResource(R.drawable.read_stroke);
            }
            if (TextUtils.isEmpty(custId)) {
                custNameView.setBackgroundResource(R.drawable.read_stroke);
            }
            if (TextUtils.isEmpty(projTermsCode)) {
                projTermsView.setBackgroundResource(R.drawable.read_stroke);
            }
            return;
        }
        // A fresh model on each submit, so a second tap after editing does not carry values left
        // in the earlier one.
        projTemplate = new SetprojProjtemplatelistModel();
        projTemplate.setCustgroupcode(custGroupCode);
        projTemplate.setCustgroupdesc(custGroupView.getText().toString());
        projTemplate.setCustid(custId);
        projTemplate.setCustname(custNameView.getText().toString());
        projTemplate.setContcode(contCode);
        projTemplate.setContname(contView.getText().toString());
        projTemplate.setChancecode(chanceCode);
        // The contract name and the chance name are both read from contView, because one row shows
        // whichever was picked last. Both codes and the row are cleared when the terms type
        // switches between contract and sales lead.
        projTemplate.setChancename(contView.getText().toString());
        projTemplate.setPrjreqdesc(desc);
        projTemplate.setProjtermstype(projTermsType);
        projTemplate.setProjtermscode(projTermsCode);
        projTemplate.setProjtermsname(projTermsView.getText().toString());
        projTemplate.setPrjreqmanager(managerId);
        projTemplate.setPrjreqmanagername(managerName);
        projTemplate.setPrjreqdirector(directorId);
        projTemplate.setPrjreqdirectorname(directorName);
        projTemplate.setPrjreqowner(ownerId);
        projTemplate.setPrjreqownername(ownerName);
        projTemplate.setPrjreqadvisor(advisorId);
        projTemplate.setPrjreqadvisorname(advisorName);
        projTemplate.setPrjreqholder(holderId);
        projTemplate.setPrjreqholdername(holderName);
        projTemplate.setPrjreqprolocal(proLocal);

        // Passes "" as the third argument and the terms type again next to the model.
        SetprojaDetailActivity.start(SetprojaOneActivity.this, projTemplate, "", projTermsType);
    }
}
