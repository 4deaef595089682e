package com.dorrafen.psa.activity.crm.chance.activity;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.crm.chance.CommunicationListFragment;
import com.dorrafen.psa.activity.crm.chance.CommunicationTabFragment;
import com.dorrafen.psa.activity.crm.chance.SalesChanceAllFragment;
import com.dorrafen.psa.activity.crm.chance.SalesChanceIngFragment;
import com.dorrafen.psa.app.ResourceCache;

/**
 * The sales-chance module: four pages, all, ongoing, won and lost chances. The broadcast
 * "UpdateSalesChanceActivity" (a chance saved) reloads the page shown.
 */
public class SaleChanceListActivity extends BaseActivity {

    private LinearLayout tabLayout;
    private ViewPager viewPager;
    private Fragment[] pages;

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
        if (pages == null) {
            return;
        }
        for (Fragment page : pages) {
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
        return R.layout.crm_customer_main;
    }

    @Override
    protected void findViewById() {
        tabLayout = (LinearLayout) findViewById(R.id.crm_customer_tabs);
        viewPager = (ViewPager) findViewById(R.id.crm_customer_pager);
    }

    @Override
    protected void initTitle(NavBarLayout navBar) {
        navBar.setHomeAsUp(this);
        navBar.setTitle(R.string.saleschances);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        pages = new Fragment[]{new SalesChanceAllFragment(this), new SalesChanceIngFragment(this),
                new CommunicationListFragment(this), new CommunicationTabFragment(this)};
        int[] labels = {R.string.journal_all, R.string.sc_going, R.string.OppTrackStatus_Win, R.string.OppTrackStatus_Lose};
        for (int i = 0; i < labels.length; i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(ResourceCache.getInstance(this).getLabel(labels[i]));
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
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markTab(position);
            }
        });
        markTab(0);
    }

    private void markTab(int position) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            ((TextView) tabLayout.getChildAt(i)).setTextColor(i == position ? Color.rgb(30, 136, 229) : Color.DKGRAY);
        }
    }
}
