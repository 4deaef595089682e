/*
 * Editor for which contract tabs are shown and in what order. The top grid holds the shown tabs
 * and the bottom grid holds the hidden ones. Tapping moves a tab between the grids, and a long
 * press on a shown tab starts a drag to reorder it. Both grids share the two list fields with
 * their adapters. When the screen opens, the hidden list is worked out from the "all" and "user"
 * intent lists. On back or home, both lists are written to the BankInfoLoader cache and result
 * code 3 is set.
 */
package com.dorrafen.psa.activity.crm.contract;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.crm.customer.CustomerChannelModel;
import com.dorrafen.psa.activity.crm.customer.CustomerNoUseAdapter;
import com.dorrafen.psa.activity.crm.customer.CustomerUseAdapter;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.recyclerview.ItemActionListener;
import com.dorrafen.psa.recyclerview.ItemTouchListener;
import com.dorrafen.psa.recyclerview.SwipeRecyclerView;
import com.dorrafen.psa.tool.BankInfoLoader;
import com.dorrafen.psa.tool.accessory.ToastUtil2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description: 管理自定义标签页面
 */

public class ContractChannelActivity extends BaseActivity {

    private SwipeRecyclerView topList; // 我的频道布局
    private RecyclerView bottomList;
    /**
     * Replaced in getIntentData by the intent's "user" list; its order is the tab order that gets
     * saved.
     */
    private ArrayList<CustomerChannelModel> selectedChannels = new ArrayList<>();
    /**
     * Every channel from "all" whose uuid is not in the shown list, kept in the order of "all".
     */
    private ArrayList<CustomerChannelModel> unselectedChannels = new ArrayList<>();
    private ArrayList<CustomerChannelModel> allChannels = new ArrayList<>();
    private CustomerUseAdapter topAdapter;
    private CustomerNoUseAdapter bottomAdapter;
    /**
     * Needed by the top list's long-click handler, because the built-in long-press drag is turned
     * off.
     */
    private ItemTouchHelper dragHelper;

    @Override
    protected void Destroy() {
    }

    @Override
    protected void initTitle(NavBarLayout navBarLayout) {
        // The home arrow behaves like back: it saves both lists, returns result code 3 and
        // finishes.
        navBarLayout.setHomeAsUp2(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTabSettings();
                Intent intent = new Intent();
                ContractChannelActivity.this.setResult(3, intent);
                finish();
            }
        });
        navBarLayout.setTitle(R.string.Custom_TabsSelect);
    }

    @Override
    public void onBackPressed() {
        saveTabSettings();
        Intent intent = new Intent();
        setResult(3, intent);
        finish();
        finish();
    }

    /**
     * Each key is cleared before it is saved, so the stored lists match the current ones exactly
     * rather than being merged with older entries.
     */
    private void saveTabSettings() {
        BankInfoLoader.clearChannels(this, shownTabsKey());
        BankInfoLoader.saveChannels(this, selectedChannels, shownTabsKey());
        BankInfoLoader.clearChannels(this, hiddenTabsKey());
        BankInfoLoader.saveChannels(this, unselectedChannels, hiddenTabsKey());
    }

    /**
     * The cache key of the tabs shown; the customer tab editor stores under its own key.
     */
    protected String shownTabsKey() {
        return ContractConstants.SHOWN_TABS;
    }

    /**
     * The cache key of the hidden tabs.
     */
    protected String hiddenTabsKey() {
        return ContractConstants.HIDDEN_TABS;
    }

    @Override
    protected void oonReceive(String action, int flag, Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.customer_mainn_layout;
    }

    @Override
    protected void findViewById() {

        // This runs before the adapters are built, so they receive the lists loaded from the
        // intent rather than the empty initial ones.
        getIntentData();

        // 绑定两个标题
        TextView selectedTitle = (TextView) this.findViewById(R.id.my_category_text);
        TextView selectedDesc = (TextView) this.findViewById(R.id.my_category_tip_text);
        TextView unselectedTitle = (TextView) this.findViewById(R.id.more_category_text);
        TextView unselectedDesc = (TextView) this.findViewById(R.id.add_category_tip_text);

        selectedTitle.setText(ResourceCache.getInstance(this).getLabel(R.string.Custom_ShowTabs));
        selectedDesc.setText("(" + ResourceCache.getInstance(this).getLabel(R.string.Custom_HideTabsMessage) + ")");
        unselectedTitle.setText(ResourceCache.getInstance(this).getLabel(R.string.Custom_HideTabs));
        unselectedDesc.setText("(" + ResourceCache.getInstance(this).getLabel(R.string.Custom_ShowTabsMessage)+ ")");


        // Three columns per row; each cell's width comes from spanSizeOf, which reads the list
        // live so the widths follow moves between the grids.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 3);
        gridLayoutManager1.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return spanSizeOf(position, selectedChannels);
            }
        });

        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 3);
        gridLayoutManager2.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return spanSizeOf(position, unselectedChannels);
            }
        });
        topList = (SwipeRecyclerView) this.findViewById(R.id.recyle_top);
        topAdapter = new CustomerUseAdapter(selectedChannels, this.getApplication());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
        topList.setLayoutManager(gridLayoutManager1);
        topList.setAdapter(topAdapter);
        // 非选中频道栏
        bottomList = (RecyclerView) this.findViewById(R.id.recyle_bottom);
        bottomAdapter = new CustomerNoUseAdapter(this.getApplication(), unselectedChannels);
        GridLayoutManager gridLayoutManager_ = new GridLayoutManager(getApplicationContext(), 4);
        bottomList.setLayoutManager(gridLayoutManager2);
        bottomList.setAdapter(bottomAdapter);

        // 设置item及item中控件的点击事件
        topList.addOnItemTouchListener(new ItemTouchListener(topList) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // At least one tab must stay shown; the last one cannot be moved down, and a toast
                // explains why.
                if (selectedChannels.size() > 1) {
                    CustomerChannelModel channel = selectedChannels.get(vh.getLayoutPosition());
                    CustomerChannelModel channelTemp = new CustomerChannelModel();
                    channelTemp.setName(channel.getName());
                    channelTemp.setUuid(channel.getUuid());
                    // The tapped tab is appended to the end of the hidden list and removed from
                    // the shown list at the same layout position.
                    unselectedChannels.add(selectedChannels.get(vh.getLayoutPosition()));
                    selectedChannels.remove(vh.getLayoutPosition());
                    bottomAdapter.setChannels(unselectedChannels);
                    topAdapter.setChannels(selectedChannels);
                    // The refresh is posted to the next pass of the main looper instead of running
                    // inside the touch callback that triggered it.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            topAdapter.notifyDataSetChanged();
                            bottomAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    ToastUtil2.show(ResourceCache.getInstance(ContractChannelActivity.this).getLabel(R.string.Public_ShowAtLeastOneTabs));
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // This is the only way a drag starts, because isLongPressDragEnabled returns
                // false.
                dragHelper.startDrag(vh);
            }
        });
        ItemTouchHelper.Callback helperCallback = new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            // Grid lists can drag in all four directions, other layouts only vertically; the swipe
            // flags are 0, so onSwiped never has work to do.
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int flag = 0;
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    flag = makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
                } else {
                    flag = makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
                }
                return flag;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Shifts the item one step at a time, so the other items keep their order; for
                // example, moving from 1 to 4 swaps (1,2), (2,3) and (3,4), and the dragged item
                // lands at 4.
                int fromPos = viewHolder.getAdapterPosition();
                int toPos = target.getAdapterPosition();
                if (fromPos < toPos) {
                    for (int i = fromPos; i < toPos; i++) {
                        Collections.swap(selectedChannels, i, i + 1);
                    }
                } else {
                    for (int i = fromPos; i > toPos; i--) {
                        Collections.swap(selectedChannels, i, i - 1);
                    }
                }
                topAdapter.notifyItemMoved(fromPos, toPos);
                return true;
            }
        };
        dragHelper = new ItemTouchHelper(helperCallback);
        dragHelper.attachToRecyclerView(topList);

        setupBottomClicks();

    }

    /**
     * Width is judged by the GB2312 byte length, so a Chinese character counts twice. "Sales" (5
     * bytes) gets 1 column, seven Chinese characters (14 bytes) get 2, and more than 20 bytes
     * fills the whole row of 3. If the encoding is unsupported the length stays 0, giving 1.
     */
    private int spanSizeOf(int position, List<CustomerChannelModel> channels) {
        int bytesNum = 0;
        try {
            bytesNum = channels.get(position).getName().getBytes("GB2312").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (bytesNum > 20)
            return 3;
        if (bytesNum >= 14)
            return 2;
        return 1;
    }

    // 底部自定义标签选中后触发响应
    private void setupBottomClicks() {

        bottomAdapter.setOnItemClickListener(new ItemActionListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // A hidden tab always goes to the end of the shown list; unlike the top list,
                // there is no minimum check here.
                selectedChannels.add(unselectedChannels.get(pos));
                unselectedChannels.remove(pos);
                bottomAdapter.setChannels(unselectedChannels);
                topAdapter.setChannels(selectedChannels);
                topAdapter.notifyDataSetChanged();
                bottomAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, int pos) {
                selectedChannels.add(unselectedChannels.get(pos));
                unselectedChannels.remove(pos);
                bottomAdapter.setChannels(unselectedChannels);
                topAdapter.setChannels(selectedChannels);
                // A long press does the same move as a tap, but posts the refresh to the looper
                // like the top list does.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        topAdapter.notifyDataSetChanged();
                        bottomAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {

    }

    @Override
    protected boolean registerReceiver() {
        return false;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {

    }

    // 获取intent中选择完成的频道list
    private void getIntentData() {
        @SuppressWarnings("unused") DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        Intent intent = getIntent();
        List<String> selectedUuids = new ArrayList<>();
        List<String> unselectedUuids = new ArrayList<>();
        if (intent != null) {
            // The intent lists replace the initial empty lists; unselectedChannels is not replaced
            // and is filled below.
            selectedChannels = (ArrayList<CustomerChannelModel>) intent.getSerializableExtra("user");
            allChannels = (ArrayList<CustomerChannelModel>) intent.getSerializableExtra("all");
            for (CustomerChannelModel channel : selectedChannels) {
                selectedUuids.add(channel.getUuid());
            }
            for (CustomerChannelModel channel : allChannels) {
                unselectedUuids.add(channel.getUuid());
            }
            // removeAll drops every occurrence of each shown uuid, leaving the uuids of the hidden
            // tabs in the order of "all".
            unselectedUuids.removeAll(selectedUuids);     //未选中的uuid集合


            // Each remaining uuid is matched back to its channel object in "all", so the hidden
            // list holds the same instances.
            if (allChannels != null && allChannels.size() != 0) {
                for (int i = 0; i < unselectedUuids.size(); i++) {
                    for (CustomerChannelModel channel : allChannels) {
                        if (unselectedUuids.get(i).equals(channel.getUuid())) {
                            unselectedChannels.add(channel);
                        }
                    }
                }

            } else {
                unselectedChannels = new ArrayList<>();
            }

            // The computed hidden list is stored at once, before any edit, so the cache matches
            // what this screen shows.
            BankInfoLoader.clearChannels(this, hiddenTabsKey());
            BankInfoLoader.saveChannels(this, unselectedChannels, hiddenTabsKey());
        }
    }
}
