/*
 * Shows one pager page per sales-chance channel, with a row of text tabs above the pager that is
 * rebuilt whenever the channel list changes. The channels are read from BankInfoLoader under
 * SalesChanceConstants.userCacheKey at start and again when the channel editor returns result 3.
 * When that list is empty, four default channels are used. Each channel's uuid picks its fragment
 * class. Tab taps and page swipes both go through markTab, which keeps the highlighted tab in step
 * with the pager. Both registered broadcasts make every attached page reload.
 */
package com.dorrafen.psa.activity.crm.chance.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.crm.ActionPopup;
import com.dorrafen.psa.activity.crm.chance.CommunicationListFragment;
import com.dorrafen.psa.activity.crm.chance.CommunicationTabFragment;
import com.dorrafen.psa.activity.crm.chance.CreateSalesChanceActivity;
import com.dorrafen.psa.activity.crm.chance.SalechanceSearchActivity;
import com.dorrafen.psa.activity.crm.chance.SalesChanceAllFragment;
import com.dorrafen.psa.activity.crm.chance.SalesChanceChannelActivity;
import com.dorrafen.psa.activity.crm.chance.SalesChanceConstants;
import com.dorrafen.psa.activity.crm.chance.SalesChanceIngFragment;
import com.dorrafen.psa.activity.crm.chance.SalesChanceRightActivity;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.activity.crm.customer.CustomerChannelModel;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.tool.BankInfoLoader;

import java.util.ArrayList;

/**
 * The sales-chance module: a page per stage channel shown (all, ongoing, won, lost), chosen in
 * SalesChanceChannelActivity and kept under SalesChanceConstants.userCacheKey. The nav-bar menu
 * opens a new chance, the chance search that adds chances to the attention list, and the progress
 * filter. The broadcast "UpdateSalesChanceActivity" (a chance saved) reloads the page shown.
 */
public class SaleChanceListActivity extends BaseActivity {

    private LinearLayout tabLayout;
    private ViewPager viewPager;
    /**
     * One fragment per entry of channels, at the same index; showChannels rebuilds it. It stays
     * null until showChannels first runs, and oonReceive checks for that.
     */
    private Fragment[] pages;
    /**
     * The channels now shown, handed to the channel editor as the extra "user"; it is the list
     * read from the cache, with the defaults added to it when it was empty.
     */
    private ArrayList<CustomerChannelModel> channels;

    @Override
    protected boolean registerReceiver() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("UpdateSalesChanceActivity");
        filter.addAction("refresh_chance");
    }

    @Override
    protected void oonReceive(String action, int type, Bundle bundle) {
        // A broadcast can arrive before initDate has built the pages; there is nothing to reload
        // then.
        if (pages == null) {
            return;
        }
        for (Fragment page : pages) {
            // Pages the pager has not attached yet are skipped, since they load when created; the
            // cast expects every page to be a CrmPlainListFragment.
            if (page.isAdded()) {
                ((com.dorrafen.psa.activity.crm.CrmPlainListFragment) page).loadData();
            }
        }
    }

    @Override
    protected void Destroy() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.saleschance_main;
    }

    @Override
    protected void findViewById() {
        tabLayout = (LinearLayout) findViewById(R.id.crm_customer_tabs);
        viewPager = (ViewPager) findViewById(R.id.crm_customer_pager);
        // Keeps the tab colours in step when the user swipes instead of tapping a tab.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markTab(position);
            }
        });
        findViewById(R.id.button_more_columns).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SaleChanceListActivity.this, SalesChanceChannelActivity.class);
                // The editor's answer comes back to onActivityResult under request code 1.
                intent.putExtra("user", channels);
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void initTitle(NavBarLayout navBar) {
        navBar.setHomeAsUp(this);
        navBar.setTitle(R.string.saleschances);
        navBar.setDoneImageView(R.drawable.bar_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionPopup menu = new ActionPopup(v, v, R.style.popupAnimationRightInAndOut, 0);
                // Each item's mark id (1, 2, 3) comes back through the item's SpinnerPopTypeBean
                // tag in menuListener, so ids and branches must match.
                menu.addItem(R.string.sc_new, 1, 0, R.color.White, R.color.q_blue, R.color.White);
                menu.addItem(R.string.attention, 2, 0, R.color.White, R.color.q_blue, R.color.White);
                menu.addItem(R.string.sc_advance, 3, 0, R.color.White, R.color.q_blue, R.color.White);
                menu.setSize(3, -2);
                menu.setOnItemClickListener(menuListener);
                menu.show(Gravity.RIGHT);
            }
        });
    }

    private final ActionPopup.PopupItemListener menuListener = new ActionPopup.PopupItemListener() {
        @Override
        public void onItemClick(View item) {
            // Any mark other than 1 or 2 opens the progress filter, so a new menu item would fall
            // into that last branch unless it gets its own test.
            int mark = ((SpinnerPopTypeBean) item.getTag()).getMarkId();
            if (mark == 1) {
                startActivity(new Intent(SaleChanceListActivity.this, CreateSalesChanceActivity.class));
            } else if (mark == 2) {
                startActivity(new Intent(SaleChanceListActivity.this, SalechanceSearchActivity.class).putExtra("jump", "search"));
            } else {
                startActivity(new Intent(SaleChanceListActivity.this, SalesChanceRightActivity.class));
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SalesChanceChannelActivity answers 3 after storing the channels shown.
        if (requestCode == 1 && resultCode == 3) {
            // The result intent itself is not read; the updated list is read back from the cache.
            showChannels(BankInfoLoader.<CustomerChannelModel>loadChannels(this, SalesChanceConstants.userCacheKey));
        }
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // First display; the same path as after the channel editor closes.
        showChannels(BankInfoLoader.<CustomerChannelModel>loadChannels(this, SalesChanceConstants.userCacheKey));
    }

    /**
     * Rebuilds tabs, pages and adapter from scratch each call, so calling it twice replaces rather
     * than appends. It ends with markTab(0), matching the pager, which starts at page 0 with the
     * new adapter.
     */
    private void showChannels(ArrayList<CustomerChannelModel> shown) {
        ResourceCache labels = ResourceCache.getInstance(this);
        // When nothing is cached, the four defaults (all, ongoing, won, lost) are added to the
        // passed list itself.
        if (shown.isEmpty()) {
            shown.add(new CustomerChannelModel(SalesChanceConstants.allKey, labels.getLabel(R.string.journal_all)));
            shown.add(new CustomerChannelModel(SalesChanceConstants.ingKey, labels.getLabel(R.string.sc_going)));
            shown.add(new CustomerChannelModel(SalesChanceConstants.winKey, labels.getLabel(R.string.OppTrackStatus_Win)));
            shown.add(new CustomerChannelModel(SalesChanceConstants.lostKey, labels.getLabel(R.string.OppTrackStatus_Lose)));
        }
        channels = shown;
        pages = new Fragment[channels.size()];
        // Old tabs must go, or a second call would leave stale tabs whose indexes no longer match
        // pages.
        tabLayout.removeAllViews();
        for (int i = 0; i < channels.size(); i++) {
            // A final copy of i, so each tab's listener moves the pager to its own page.
            final int index = i;
            String key = channels.get(i).getUuid();
            // The uuid picks the page: ingKey gives SalesChanceIngFragment, winKey gives
            // CommunicationListFragment, lostKey gives CommunicationTabFragment, and anything else
            // (allKey or an unknown uuid) gives SalesChanceAllFragment. For example, a cached
            // channel whose uuid equals winKey shows a CommunicationListFragment.
            pages[i] = TextUtils.equals(SalesChanceConstants.ingKey, key) ? new SalesChanceIngFragment(this)
                    : TextUtils.equals(SalesChanceConstants.winKey, key) ? new CommunicationListFragment(this)
                    : TextUtils.equals(SalesChanceConstants.lostKey, key) ? new CommunicationTabFragment(this)
                    : new SalesChanceAllFragment(this);
            TextView tab = new TextView(this);
            tab.setText(channels.get(i).getName());
            tab.setPadding(24, 16, 24, 16);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            tabLayout.addView(tab);
        }
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instance rather than a new one, so oonReceive reaches the
                // same fragments the pager shows.
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        markTab(0);
    }

    /**
     * The tab at position turns blue (rgb 30, 136, 229) and every other tab dark grey; a position
     * past the last tab leaves all of them grey. Every child is expected to be a TextView.
     */
    private void markTab(int position) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            ((TextView) tabLayout.getChildAt(i)).setTextColor(i == position ? Color.rgb(30, 136, 229) : Color.DKGRAY);
        }
    }
}
