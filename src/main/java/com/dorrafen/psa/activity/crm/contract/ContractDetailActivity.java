/*
 * Hosts the contract's three pages in a ViewPager with three tab views above it, a row of four
 * status buttons, and the attachment list. The contract id is re-read from the intent on each use
 * through extra(). Attachments arrive as EventBus events. The activity registers in findViewById
 * and unregisters in Destroy, where it also clears every ContractListenerRegistry observer.
 * renewalId stays empty until setRenewalId is called and is passed as it stands to
 * ContractStartActivity.
 */
package com.dorrafen.psa.activity.crm.contract;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.activity.crm.contract.adapter.ContractListenerRegistry;
import com.dorrafen.psa.activity.crm.kaipiao.AttachmentLoader;
import com.dorrafen.psa.activity.crm.kaipiao.event.AttachmentEvent;
import com.dorrafen.psa.activity.procurement.AppealAttachmentModel;
import com.dorrafen.psa.config.ContractLicense2;
import com.dorrafen.psa.tool.ItemRowBuilder;
import com.dorrafen.psa.tool.slidingtab.ChannelFragmentAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * One contract (extra "contractid") in three pages: its fields (ContractDetailFragment), its
 * products (ContractProductFragment) and its other fields (ContractEditFragment); below them its
 * attachments (AttachmentLoader); an attachment opens ContractAttachDetailActivity, where it can be
 * changed when the user may edit contracts. The buttons open ContractStartActivity for a start,
 * hold, close or renewal (the contract's "renewalid", as the fields page read it); a done change
 * (CONTRACTSTARTACTIVITY_STRATHOLDON) or a project linked (CONNECTPROJECT) goes through
 * ContractListenerRegistry, which reloads the page shown, a changed attachment the attachments.
 */
public class ContractDetailActivity extends BaseActivity {

    /** the status change of each button, by its mark id */
    private static final String[] TYPES = {ContractStatusManager.startType, ContractStatusManager.holdOnType,
            ContractStatusManager.finishType, ContractStatusManager.renewalType};
    /** the tab of each page */
    private static final int[] TABS = {R.id.contract_tab_detail, R.id.contract_tab_product, R.id.contract_tab_fields};

    private LinearLayout attachLayout;
    private ViewPager pager;
    /**
     * Empty until setRenewalId runs; every button passes it on, though only a renewal uses it.
     */
    private String renewalId = "";

    /**
     * A missing extra becomes an empty string, so pages, loaders and ContractStartActivity never
     * get a null id.
     */
    private String extra(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }

    /** The contract's renewal, as its fields page read it. */
    void setRenewalId(String renewalId) {
        this.renewalId = renewalId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.contract_detail;
    }

    @Override
    protected void initTitle(NavBarLayout navbar) {
        navBarLayout = navbar;
        navBarLayout.setTitle(R.string.contract_detail);
        navBarLayout.setHomeAsUp(this);
    }

    @Override
    protected void findViewById() {
        attachLayout = (LinearLayout) findViewById(R.id.contract_attach_list);
        pager = (ViewPager) findViewById(R.id.contract_detail_pager);
        for (int i = 0; i < TABS.length; i++) {
            // A final copy of i, so each tab's listener moves the pager to its own page.
            final int page = i;
            findViewById(TABS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
        }
        // Keeps the tab colours in step when the user swipes.
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markTab(position);
            }
        });
        ItemRowBuilder buttons = new ItemRowBuilder(this, (LinearLayout) findViewById(R.id.contract_detail_buttons));
        buttons.setItemClickListener(new ItemRowBuilder.ItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // The mark id indexes TYPES directly: 0 start, 1 hold, 2 close, 3 renewal, so the
                // ids in addItem below must follow the order of TYPES. For example, tapping hold
                // (mark 1) sends TYPES[1], holdOnType.
                String type = TYPES[((SpinnerPopTypeBean) v.getTag()).getMarkId()];
                ContractStartActivity.start(ContractDetailActivity.this, extra("contractid"), type, renewalId);
            }
        });
        buttons.addItem(R.string.crm_contract_start, 0, 0, R.color.White, 0);
        buttons.addItem(R.string.crm_contract_hold, 1, 0, R.color.White, 0);
        buttons.addItem(R.string.crm_contract_close, 2, 0, R.color.White, 0);
        buttons.addItem(R.string.crm_contract_renewal, 3, 0, R.color.White, 0);
        // Registered before initDate starts the first attachment load, so its reply event is not
        // missed; Destroy unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * The chosen tab is blue (0xff1e88e5) and the others grey (0xff757575); TABS order must match
     * the page order in initDate.
     */
    private void markTab(int position) {
        for (int i = 0; i < TABS.length; i++) {
            ((TextView) findViewById(TABS[i])).setTextColor(i == position ? 0xff1e88e5 : 0xff757575);
        }
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        ArrayList<Fragment> pages = new ArrayList<Fragment>();
        for (Fragment page : new Fragment[]{new ContractDetailFragment(), new ContractProductFragment(), new ContractEditFragment()}) {
            // Each page gets its own Bundle carrying the contract id.
            Bundle arguments = new Bundle();
            arguments.putString("contractid", extra("contractid"));
            page.setArguments(arguments);
            pages.add(page);
        }
        pager.setAdapter(new ChannelFragmentAdapter(getSupportFragmentManager(), pages));
        markTab(0);
        // The reply arrives as an AttachmentEvent handled by onAttachmentEvent.
        new AttachmentLoader(this).loadAttachments("CONTRACT", extra("contractid"));
    }
    /**
     * The attachments loaded (shown one per row), or one saved or deleted (loaded again).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttachmentEvent(AttachmentEvent event) {
        // A DETAIL_DATA_TYPE event signals a save or delete; the list is fetched again, and the
        // rows now shown stay until that reply redraws them.
        if (AttachmentLoader.DETAIL_DATA_TYPE.equals(event.getType())) {
            new AttachmentLoader(this).loadAttachments("CONTRACT", extra("contractid"));
            return;
        }
        // Rows are cleared before the null check, so an event with no list leaves the section
        // empty.
        attachLayout.removeAllViews();
        List<AppealAttachmentModel> list = (List<AppealAttachmentModel>) event.getData();
        if (list == null) {
            return;
        }
        // Read once per event and shared by every row's listener; it decides whether the
        // attachment screen allows changes.
        final String editable = ContractLicense2.getEditableContract(this).get("editable");
        for (final AppealAttachmentModel attachment : list) {
            TextView row = new TextView(this);
            row.setText(attachment.getAttachname());
            row.setTextColor(0xff000000);
            row.setPadding(0, 12, 0, 12);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ContractAttachDetailActivity.start(ContractDetailActivity.this, extra("contractid"), attachment, editable);
                }
            });
            attachLayout.addView(row);
        }
    }

    @Override
    protected boolean registerReceiver() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        // Both actions lead to the same reload in oonReceive.
        filter.addAction("CONTRACTSTARTACTIVITY_STRATHOLDON");
        filter.addAction("CONNECTPROJECT");
    }

    @Override
    protected void oonReceive(String action, int type, Bundle bundle) {
        // Whatever the action, all registered observers are told; the pages reload in their
        // onNotify.
        ContractListenerRegistry.getInstance().notifyListeners(null);
    }

    @Override
    protected void Destroy() {
        EventBus.getDefault().unregister(this);
        // Drops every observer registered with the registry, not just this screen's pages.
        ContractListenerRegistry.getInstance().clearListeners();
    }
}
