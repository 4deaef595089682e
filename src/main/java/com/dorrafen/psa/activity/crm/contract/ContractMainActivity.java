/*
 * Shows contracts as a row of scrollable tabs above a ViewPager, with one ContractListFragment per
 * selected channel. Startup registers on EventBus in findViewById and requests the user-defined
 * list in initDate. The ContractEvent with key USER_DEFINED_LIST then drives reloadChannels, which
 * rebuilds channels and fragments, then the tabs, then the pager adapter, and loads the first
 * page. When a tab click or a swipe changes the page, it reaches selectPage through the pager
 * listener, which keeps selectedIndex, tab state and scroll position in step. The channel picker
 * opened by the more-columns button returns through onActivityResult, and some broadcasts reload
 * the visible list or close the screen.
 */
package com.dorrafen.psa.activity.crm.contract;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.crm.customer.CustomerChannelModel;
import com.dorrafen.psa.activity.crm.model.ContractModel;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.BankInfoLoader;
import com.dorrafen.psa.tool.UrlBuilder;
import com.dorrafen.psa.tool.slidingtab.ChannelFragmentAdapter;
import com.dorrafen.psa.tool.slidingtab.ColumnHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContractMainActivity extends BaseActivity {


    /**
     * Scroll view that selectPage smooth-scrolls so the chosen tab sits at the middle of the
     * screen.
     */
    private ColumnHorizontalScrollView columnScrollView;
    /**
     * Row of tab TextViews; child i matches fragment i because buildColumnTabs adds one view per
     * fragment, in order.
     */
    LinearLayout radioGroupContent;
    /**
     * 用户栏目对应的频道
     */
    private ArrayList<CustomerChannelModel> selectedChannels = new ArrayList<CustomerChannelModel>();
    /**
     * 所有的频道
     */
    private ArrayList<CustomerChannelModel> allChannels = new ArrayList<CustomerChannelModel>();
    /**
     * 当前选中的栏目
     */
    private int selectedIndex = 0;
    /**
     * Singleton that sends the user-defined list request; its answer comes back as a ContractEvent
     * handled in onDataSynEvent, not as a return value.
     */
    private ContractModel userDefinedListManager;


    /**
     * 左箭头
     */
    public ImageView leftArrow;
    /**
     * 右箭头
     */
    public ImageView rightArrow;
    /**
     * 屏幕宽度
     */
    private int screenWidth = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.renewal_main_layout;
    }

    @Override
    protected boolean registerReceiver() {
        // Returning true opts this screen in to broadcasts; setBroadcaseFilter names the actions
        // and oonReceive handles them.
        return true;
    }

    @Override
    protected void Destroy() {
        // Pairs with the register call in findViewById so a destroyed screen gets no more
        // ContractEvents.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void findViewById() {
        // Registration has to be in place before the user-defined list reply is posted, or
        // onDataSynEvent never runs and no tabs are built.
        EventBus.getDefault().register(this);
        /** 获取屏幕分辨率宽度*/
		screenWidth = AmountUtils.getScreenWidth(this);
        /**每个tab的宽度为屏幕宽度的1/4*/
		int columnWidth = screenWidth / 4;
        /** 初始化布局元素*/
		bindViews();
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // The relative path is turned into a full request URL; the reply is delivered to
        // onDataSynEvent.
        String userDeFined = UrlBuilder.getInstance().buildUrl(this, "/app/contract/userdefinedlist");
        userDefinedListManager = ContractModel.getInstance();
        userDefinedListManager.requestUserDefinedList(this, userDeFined);
    }

    @Override
    protected void initTitle(NavBarLayout navBarLayout) {
        // Kept in the inherited field so setupNavBar can set title, up button and right button on
        // it.
        this.navBarLayout = navBarLayout;
        setupNavBar();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 is the one used when the channel picker is started in bindViews; result
        // code 3 is the only result handled.
        if (requestCode == 1 && resultCode == 3) {
            selectedChannels.clear();
            // The picker's choice is read back from local storage under SELECTED_CHANNELS, not
            // from the returned intent.
            selectedChannels = BankInfoLoader.loadChannels(this, ContractEvent.SELECTED_CHANNELS);
            // Reset so buildColumnTabs highlights the first tab, matching the fragment that
            // reloadChannels loads.
            selectedIndex = 0;
            // false takes the non-sync branch: fragments are rebuilt from selectedChannels alone,
            // with no server list.
            reloadChannels(null, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(ContractEvent event) {
        String eventKey = event.getKey();
        if (TextUtils.equals(ContractEvent.USER_DEFINED_LIST, eventKey)) {
            // The payload is cast without a check; it is expected to be the server's list, and
            // updateChannels also handles null or empty.
            reloadChannels((List<ContractUserdefinedlistModel>) event.getData(), true);
        }
    }

    @Override
    protected void oonReceive(String action, int resultCode, Bundle results) {
        // Each of these actions means the data behind the lists changed, so only the fragment at
        // selectedIndex reloads.
        if (TextUtils.equals("contractListActivity",action)
                || TextUtils.equals("CONNECTPROJECT",action)
                || TextUtils.equals("CONTRACTSTARTACTIVITY_STRATHOLDON",action)
                || TextUtils.equals("DELETECUSTOM",action)
                || TextUtils.equals("CustomerUpDataBusiPartnerActivity",action)
                || TextUtils.equals("Activity_Kiss",action)){
            // Assumes reloadChannels has already filled fragments and that selectedIndex points
            // inside it.
            ContractListFragment fragment = (ContractListFragment) fragments.get(selectedIndex);
            fragment.loadData();
        }else if (TextUtils.equals("FINISHCONTRACT",action)){
            finish();
        }

    }

    @Override
    protected void setBroadcaseFilter(IntentFilter intentFilter) {
        // An action added here only has an effect if oonReceive also checks for it.
        intentFilter.addAction("contractListActivity");
        intentFilter.addAction("FINISHCONTRACT");
        intentFilter.addAction("CONNECTPROJECT");
        intentFilter.addAction("CONTRACTSTARTACTIVITY_STRATHOLDON");
        intentFilter.addAction("CustomerUpDataBusiPartnerActivity");
        intentFilter.addAction("Activity_Kiss");
        intentFilter.addAction("DELETECUSTOM");
    }


    private ImageView moreColumnsButton;
    /**
     * Handed to the scroll view in buildColumnTabs together with columnLayout and the arrows.
     */
    LinearLayout moreColumnsLayout;
    RelativeLayout columnLayout;

    /**
     * 当栏目项发生变化时候调用
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The pager is already on this page; selectPage then updates selectedIndex, tab
            // highlight and scroll, and reloads that page's list.
            ContractMainActivity.this.viewPager.setCurrentItem(position);
            selectPage(position);
        }
    };


    /**
     * 初始化布局元素
     */
    private void bindViews() {
        columnScrollView = (ColumnHorizontalScrollView) findViewById(R.id.mColumnHorizontalScrollView);
        radioGroupContent = (LinearLayout) findViewById(R.id.mRadioGroup_content);
        moreColumnsLayout = (LinearLayout) findViewById(R.id.ll_more_columns);
        columnLayout = (RelativeLayout) findViewById(R.id.rl_column);
        viewPager = (ViewPager) findViewById(R.id.mViewPager);
        moreColumnsButton = (ImageView) findViewById(R.id.button_more_columns);
        // Opens the channel picker with the current selected and full lists; the result returns to
        // onActivityResult.
        moreColumnsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(),
                        ContractChannelActivity.class);
                // Both lists travel as Serializable extras, so CustomerChannelModel has to stay
                // serializable.
                intent.putExtra("user", selectedChannels);
                intent.putExtra("all", allChannels);
                startActivityForResult(intent, 1);
            }
        });

    }

    /**
     * 选择的Column里面的Tab
     */
    private void selectPage(int position) {
        // Stored first, because the fragment lookup below and oonReceive both use it.
        selectedIndex = position;
        for (int i = 0; i < radioGroupContent.getChildCount(); i++) {
            View checkView = radioGroupContent.getChildAt(position);
            int tabWidth = checkView.getMeasuredWidth();
            int tabLeft = checkView.getLeft();
            // Centres the tab: a tab with left 900 and width 200 on a 1080-pixel screen gives 900
            // + 100 - 540 = 460, putting the tab centre at 1000 - 460 = 540, the screen middle.
            int scrollX = tabLeft + tabWidth / 2 - screenWidth / 2;
            columnScrollView.smoothScrollTo(scrollX, 0);

        }
        //判断是否选中
        for (int j = 0; j < radioGroupContent.getChildCount(); j++) {
            View checkView = radioGroupContent.getChildAt(j);
            boolean ischeck;
            if (j == position) {
                ischeck = true;
                // The chosen tab scales up to 1.05 over 500 ms; every other tab is animated at 1.0
                // so it ends at normal size.
                startObj(checkView);
            } else {
                ischeck = false;
                endObj(checkView);
            }
            checkView.setSelected(ischeck);

        }

        ContractListFragment fragment = (ContractListFragment) fragments.get(selectedIndex);
        // Every page change reloads that channel's list, even if it was loaded before.
        fragment.loadData();
    }


    /**
     * Scales the view from 1.0 to 1.05 on both axes over 500 ms at a constant rate; the view stays
     * at 1.05 when the animation ends.
     */
    public static void startObj(View textView) {
        ObjectAnimator scaleAnim = ObjectAnimator.ofPropertyValuesHolder(
                textView,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.05f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.05f)
        ).setDuration(500);
        scaleAnim.setInterpolator(new LinearInterpolator());
        scaleAnim.start();
    }

    /**
     * Runs both scales from 1.0 to 1.0 over 500 ms, so a view left at 1.05 by startObj returns to
     * normal size.
     */
    public static void endObj(View textView) {
        ObjectAnimator scalesAnim = ObjectAnimator.ofPropertyValuesHolder(
                textView,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.0f)
        ).setDuration(500);
        scalesAnim.setInterpolator(new LinearInterpolator());
        scalesAnim.start();
    }


    private ViewPager viewPager;//用于放置fragment
    /**
     * buildColumnTabs reads selectedChannels.get(i) for each index of this list, so it must not be
     * longer than selectedChannels.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();


    /**
     * 初始化Column栏目项
     */
    private void buildColumnTabs() {
        // Old tabs are removed so that repeated reloads do not stack extra rows.
        radioGroupContent.removeAllViews();
        // The tab count follows fragments, not selectedChannels.
        int count = fragments.size();
        columnScrollView.setParam(this, screenWidth, radioGroupContent, leftArrow, rightArrow, moreColumnsLayout, columnLayout);
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Margins and padding are raw pixels, not dp.
            params.leftMargin = 35;
            params.rightMargin = 35;
            TextView tabView = new TextView(this);
            tabView.setTextAppearance(this, R.style.top_category_scroll_view_item_text);
            tabView.setGravity(Gravity.CENTER);
            tabView.setPadding(5, 5, 5, 5);
            // The view id is the tab's index.
            tabView.setId(i);
            String label = selectedChannels.get(i).getName();
            // Labels over 20 characters keep the first 20 plus "...", so a 25-character name shows
            // 23 characters.
            if(label.length() > 20) {
                label = label.substring(0,20) + "...";
            }
            tabView.setText(label);
            tabView.setTextColor(getResources().getColorStateList(
                    R.color.top_category_scroll_text_color_day));
            // Only the tab at selectedIndex starts selected; the others keep the default state.
            if (selectedIndex == i) {
                tabView.setSelected(true);
            }
            tabView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // This i is new to the listener: it walks the row, clears every other tab and
                    // moves the pager to the clicked tab's index, which fires onPageSelected when
                    // the page changes.
                    for (int i = 0; i < radioGroupContent.getChildCount(); i++) {
                        View child = radioGroupContent.getChildAt(i);
                        if (child != v)
                            child.setSelected(false);
                        else {
                            child.setSelected(true);
                            viewPager.setCurrentItem(i);
                        }
                    }
                }
            });
            // Inserted at index i so child order matches fragment order.
            radioGroupContent.addView(tabView, i, params);
        }
    }



    private void setupViewPager() {
        // A new adapter is built over the shared fragments list on every reload.
        ChannelFragmentAdapter adapter = new ChannelFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Page changes go to pageChangeListener and so to selectPage.
        viewPager.setOnPageChangeListener(pageChangeListener);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
    }


    private void setupNavBar() {
        navBarLayout.setTitle(ResourceCache.getInstance(this).getLabel(R.string.c_contracts));
        navBarLayout.setHomeAsUp(this);
        navBarLayout.setNavBarRightBtn3Visible();
    }


    private void reloadChannels(List<ContractUserdefinedlistModel> listModels, boolean isSync) {

        // Order matters: channels and fragments first, then tabs sized to fragments, then the
        // adapter, then the first page is loaded.
        updateChannels(listModels, isSync);

        buildColumnTabs();
        setupViewPager();
        // Expects updateChannels to have produced at least one fragment.
        ContractListFragment fragment = (ContractListFragment) fragments.get(0);
        fragment.loadData();
    }


    private void updateChannels(List<ContractUserdefinedlistModel> listModels, boolean isSync) {
        // true means a fresh server list arrived; false only rebuilds fragments from the current
        // selectedChannels.
        if (isSync) {
            selectedChannels.clear();
            fragments.clear();
            allChannels.clear();

            // The "all" channel is always the first entry of allChannels after a sync.
            allChannels.add(new CustomerChannelModel(ContractEvent.ALL_CHANNEL_UUID, ResourceCache.getInstance(this).getLabel(R.string.journal_all)));

            //查询所有项目
            if (listModels != null && listModels.size() != 0) {
                int userDefinedListSize = listModels.size();
                //查询选中的
                ArrayList<CustomerChannelModel> storedSelected = BankInfoLoader.loadChannels(this, ContractEvent.SELECTED_CHANNELS);
                // With a stored selection, the user's order is kept and new server items are
                // appended; without one, every server item is selected and saved.
                if(storedSelected != null && storedSelected.size() != 0) {

                    for (ContractUserdefinedlistModel model : listModels) {
                        allChannels.add(new CustomerChannelModel(model.getUuid(), model.getDesc()));
                    }

                    // Stored selections are mapped onto the new allChannels objects in stored
                    // order; stored uuids missing from allChannels are dropped, while the "all"
                    // channel matches its own entry.
                    for (int i = 0; i < storedSelected.size(); i++) {
                        for (int j = 0; j < allChannels.size(); j++) {
                            if (allChannels.get(j).getUuid().equals(storedSelected.get(i).getUuid())) {
                                selectedChannels.add(allChannels.get(j));
                                break;
                            }
                        }
                    }

                    /***********************************本地更新 添加最新从公司端取到的项目**************************************************/
                    List<String> strList = new ArrayList<String>();
                    // Channels the user chose to hide, read from local storage.
                    ArrayList<CustomerChannelModel> localPro = BankInfoLoader.loadChannels(this, ContractEvent.UNSELECTED_CHANNELS);

                    for (ContractUserdefinedlistModel model : listModels) {
                        strList.add(model.getUuid());
                    }

                    List<String> unSelectProjects = new ArrayList<String>();

                    if(localPro != null && localPro.size() > 0) {
                        for (CustomerChannelModel model : localPro) {
                            unSelectProjects.add(model.getUuid());
                        }
                        // Drops hidden channels from the candidate new ones.
                        strList.removeAll(unSelectProjects);
                    }
                    for (CustomerChannelModel model : storedSelected) {
                        // Drops channels already selected, leaving uuids the user has never
                        // placed; with server A, B, C, D, stored selection A and hidden B, this
                        // leaves C and D.
                        strList.remove(model.getUuid());
                    }

                    // Appends in server-list order, not strList order.
                    for (int k = 0; k < listModels.size(); k++) {
                        for (int p = 0; p < strList.size(); p++) {
                            if (listModels.get(k).getUuid().equals(strList.get(p))) {
                                selectedChannels.add(new CustomerChannelModel(listModels.get(k).getUuid(), listModels.get(k).getDesc()));
                                break;
                            }
                        }

                    }


                /********************************本地更新 添加最新从公司端取到的项目***************************************************/
                }else {
                    // First load: the "all" channel leads, followed by every server item in server
                    // order, and this becomes the stored selection.
                    selectedChannels.add(new CustomerChannelModel(ContractEvent.ALL_CHANNEL_UUID, ResourceCache.getInstance(this).getLabel(R.string.journal_all)));
                    for (int i = 0; i < listModels.size(); i++) {
                        selectedChannels.add(new CustomerChannelModel(listModels.get(i).getUuid(), listModels.get(i).getDesc()));
                        allChannels.add(new CustomerChannelModel(listModels.get(i).getUuid(), listModels.get(i).getDesc()));
                    }
                    BankInfoLoader.clearChannels(this, ContractEvent.SELECTED_CHANNELS);
                    BankInfoLoader.saveChannels(this, selectedChannels, ContractEvent.SELECTED_CHANNELS);
                }

                // One fragment per selected channel; the "all" channel gets an empty uuid
                // argument, every other channel gets its own uuid.
                for (int i = 0; i < selectedChannels.size(); i++) {
                    CustomerChannelModel label = selectedChannels.get(i);
                    if (ContractEvent.ALL_CHANNEL_UUID.equals(label.getUuid())) {
                        Fragment fragment = new ContractListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString(ContractEvent.ARG_CHANNEL_UUID, "");
                        fragment.setArguments(bundle);
                        fragments.add(fragment);
                    } else {
                        // A channel other than "all" gets a fragment only if the server list still
                        // contains its uuid.
                        if (listModels != null && listModels.size() > 0) {
                            for (int j = 0; j < listModels.size(); j++) {
                                if (listModels.get(j).getUuid().equals(label.getUuid())) {
                                    Fragment fragment = new ContractListFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString(ContractEvent.ARG_CHANNEL_UUID, label.getUuid());
                                    fragment.setArguments(bundle);
                                    fragments.add(fragment);
                                    break;
                                }

                            }
                        }
                    }

                }

            } else {
                // Null or empty server list: only the "all" channel and its fragment remain, and
                // this single-channel selection replaces the stored one.
                selectedChannels = new ArrayList<CustomerChannelModel>();
                selectedChannels.add(new CustomerChannelModel(ContractEvent.ALL_CHANNEL_UUID, ResourceCache.getInstance(this).getLabel(R.string.journal_all)));
                Fragment fragment = new ContractListFragment();
                Bundle bundle = new Bundle();
                bundle.putString(ContractEvent.ARG_CHANNEL_UUID, "");
                fragment.setArguments(bundle);
                fragments.add(fragment);
                BankInfoLoader.clearChannels(this, ContractEvent.SELECTED_CHANNELS);
                BankInfoLoader.saveChannels(this, selectedChannels, ContractEvent.SELECTED_CHANNELS);
            }
        } else {
            // The non-sync rebuild makes fresh fragments for every selected channel without
            // checking them against a server list; allChannels is left unchanged.
            fragments.clear();
            for (int i = 0; i < selectedChannels.size(); i++) {
                CustomerChannelModel label = selectedChannels.get(i);
                if (ContractEvent.ALL_CHANNEL_UUID.equals(label.getUuid())) {
                    Fragment fragment = new ContractListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(ContractEvent.ARG_CHANNEL_UUID, "");
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                } else {
                    Fragment fragment = new ContractListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(ContractEvent.ARG_CHANNEL_UUID, label.getUuid());
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                }
            }
        }
    }
}
