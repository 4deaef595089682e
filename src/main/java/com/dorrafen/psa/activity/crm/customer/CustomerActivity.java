/*
 * initDate asks UserDefinedListLoader for the user-defined lists and gets them back in
 * onListLoaded. That method rebuilds the channel list, one text tab per channel in a row layout,
 * and a fresh pager adapter. The channels list is shared: tab clicks, getItem and getCount all
 * index into it, so it should change only together with a new adapter. The tab highlight follows
 * the pager through markTab, which runs on each page change and once after loading.
 */
package com.dorrafen.psa.activity.crm.customer;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.crm.ActionPopup;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.app.ResourceCache;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer module: one tab for all customers and one per user-defined customer list
 * (/app/custom/userdefinedlist), each tab a CustomerIsImportantFragment of that list. The nav-bar
 * menu opens the customer search (a customer picked opens its card) and the screen that adds
 * important customers, whose broadcast reloads the tabs.
 */
public class CustomerActivity extends BaseActivity implements UserDefinedListLoader.OnUserDefinedListListener {

    /**
     * Holds one TextView per channel, in channel order; markTab relies on the child index matching
     * the page index.
     */
    private LinearLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Index 0 is always the all-customers channel, and the rest follow the loaded lists in order.
     */
    private final List<CustomerChannelModel> channels = new ArrayList<CustomerChannelModel>();

    @Override
    protected boolean registerReceiver() {
        return false;
    }

    @Override
    protected void oonReceive(String action, int type, Bundle bundle) {
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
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
        // Keeps the highlight in step when the user swipes, not only when a tab is tapped.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markTab(position);
            }
        });
    }

    @Override
    protected void initTitle(NavBarLayout navBar) {
        navBar.setHomeAsUp(this);
        navBar.setTitle(R.string.customers);
        navBar.setDoneImageView(R.drawable.bar_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap. Mark ids 1 and 2 tell the two items apart in
                // menuListener.
                ActionPopup menu = new ActionPopup(v, v, R.style.popupAnimationRightInAndOut, 0);
                menu.addItem(R.string.search, 1, 0, R.color.White, R.color.q_blue, R.color.White);
                menu.addItem(R.string.crm_add_important_customers, 2, 0, R.color.White, R.color.q_blue, R.color.White);
                menu.setSize(3, -2);
                menu.setOnItemClickListener(menuListener);
                menu.show(Gravity.RIGHT);
            }
        });
    }

    private final ActionPopup.PopupItemListener menuListener = new ActionPopup.PopupItemListener() {
        @Override
        public void onItemClick(View item) {
            // Mark id 1 opens the customer search; any other id opens the important-customer
            // search.
            if (((SpinnerPopTypeBean) item.getTag()).getMarkId() == 1) {
                Intent intent = new Intent(CustomerActivity.this, CustomerSearchActivity.class);
                intent.putExtra("UriType", "customer");
                intent.putExtra("Position", 1);
                // Passes the index of the tab open when search was chosen.
                intent.putExtra("Fragment_Position", viewPager.getCurrentItem());
                startActivity(intent);
            } else {
                startActivity(new Intent(CustomerActivity.this, ImportantCustomerSearchActivity.class).putExtra("UriType", "im_customer"));
            }
        }
    };

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // The callback is set before the request, so onListLoaded can receive the result.
        UserDefinedListLoader loader = new UserDefinedListLoader(this);
        loader.setCallback(this);
        loader.requestUserDefinedList();
    }

    @Override
    public void onListLoaded(List<UserdefinedListModel> list) {
        // Cleared first so a second load replaces the tabs instead of adding them twice.
        channels.clear();
        channels.add(new CustomerChannelModel(CustomerConstants.CHANNEL_ALL,
                ResourceCache.getInstance(this).getLabel(R.string.customer_choose)));
        // A null list still leaves the single all-customers tab.
        if (list != null) {
            for (UserdefinedListModel model : list) {
                channels.add(new CustomerChannelModel(model.getUuid(), model.getDesc()));
            }
        }
        // Old tabs go before new ones are added, keeping child indexes equal to channel indexes.
        tabLayout.removeAllViews();
        for (int i = 0; i < channels.size(); i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(channels.get(i).getName());
            // Padding values are in pixels, so tab size varies with screen density.
            tab.setPadding(24, 16, 24, 16);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // index is a per-iteration final copy, so each tab opens its own page.
                    viewPager.setCurrentItem(index);
                }
            });
            tabLayout.addView(tab);
        }
        // A new adapter is set on each load; FragmentStatePagerAdapter builds each page's fragment
        // from getItem when needed.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page gets its channel's uuid, so page 0 gets CustomerConstants.CHANNEL_ALL.
                return new CustomerIsImportantFragment(CustomerActivity.this, channels.get(position).getUuid());
            }

            @Override
            public int getCount() {
                return channels.size();
            }
        });
        // Marks the first tab right after loading, so a highlight shows before any page change.
        markTab(0);
    }

    /**
     * Colours the tab at position blue and all others dark grey. The cast holds because
     * onListLoaded adds only TextViews to tabLayout.
     */
    private void markTab(int position) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            ((TextView) tabLayout.getChildAt(i)).setTextColor(i == position ? Color.rgb(30, 136, 229) : Color.DKGRAY);
        }
    }
}
