/*
 * Lets the user choose and order which sales-stage channels appear: the channels passed in go to a
 * top grid, and the rest of four fixed stages go to a bottom grid. getIntentData fills
 * shownChannels and hiddenChannels first, so initRecyclerViews can give those same list objects to
 * both adapters, and bindListeners then wires the bottom adapter. Tapping an item moves it between
 * the two lists, and a long press on a top item starts a drag that reorders shownChannels. Leaving
 * through back or the home button writes both lists to the cache and finishes with result code 3.
 */
package com.dorrafen.psa.activity.crm.chance;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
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
import java.util.Iterator;
import java.util.List;

public class SalesChanceChannelActivity extends BaseActivity {

    /**
     * Drag helper for the top grid. It is created after the touch listener that uses it, but the
     * listener reads this field only when a long press happens, by which time it is set.
     */
    private ItemTouchHelper touchHelper;
    private SwipeRecyclerView topList;
    private RecyclerView bottomList;
    private CustomerUseAdapter topAdapter;
    private CustomerNoUseAdapter bottomAdapter;

    /**
     * Source list for the top adapter and the top span lookup. getIntentData replaces this object
     * with the list from the intent, so the adapters must be built after that call.
     */
    private ArrayList<CustomerChannelModel> shownChannels = new ArrayList<>();
    /**
     * Source list for the bottom adapter: the entries of allChannels whose uuid is not among the
     * shown channels, plus whatever taps move down from the top grid.
     */
    private ArrayList<CustomerChannelModel> hiddenChannels = new ArrayList<>();

    /**
     * The four fixed stages keyed by allKey, ingKey, winKey and lostKey, built in getIntentData;
     * hidden entries are picked from here by uuid.
     */
    private ArrayList<CustomerChannelModel> allChannels = new ArrayList<>();


    @Override
    protected void Destroy() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.customer_mainn_layout;
    }

    @Override
    protected void initTitle(NavBarLayout navBarLayout) {
        navBarLayout.setHomeAsUp2(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves both lists before finishing. onBackPressed runs the same save, result code
                // 3 and finish, so either way out leaves the cache in the same state.
                saveChannelState();
                Intent intent = new Intent();
                setResult(3, intent);
                finish();
            }
        });
        navBarLayout.setTitle(R.string.sale_stage);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {

    }

    @Override
    public void onBackPressed() {
        saveChannelState();
        Intent intent = new Intent();
        setResult(3,intent);
        finish();
    }

    @Override
    protected void findViewById() {
        //获取跳转到本界面携带过来的数据
        getIntentData();
        // Must run after getIntentData, because the adapters keep the list objects that exist when
        // they are constructed.
        initRecyclerViews();
        bindListeners();

    }

    @Override
    protected void oonReceive(String action, int flag, Bundle param) {

    }

    @Override
    protected void setBroadcaseFilter(IntentFilter intentFilter) {

    }

    @Override
    protected boolean registerReceiver() {
        return false;
    }

    /**
     * 保存已显示和未显示的频道
     */
    private void saveChannelState() {
        // Clears each key before saving the list under it: the top list goes under userCacheKey
        // and the bottom list under otherCacheKey.
        BankInfoLoader.clearList(this, SalesChanceConstants.userCacheKey);
        BankInfoLoader.saveList(this, shownChannels, SalesChanceConstants.userCacheKey);
        BankInfoLoader.clearList(this, SalesChanceConstants.otherCacheKey);
        BankInfoLoader.saveList(this, hiddenChannels, SalesChanceConstants.otherCacheKey);
    }

    /**
     * 初始化分类标题文字
     * 给两个RecyclerView设置布局，初始化适配器
     */
    private void initRecyclerViews() {
        // 三列的网格布局
        GridLayoutManager topLayoutManager = new GridLayoutManager(this,3);
        // The lookup reads the field each time it lays out, so it follows the list after items
        // move; a long name can take two or all three columns, as computeSpanSize decides.
        topLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return computeSpanSize(position,shownChannels);
            }
        });

        GridLayoutManager bottomLayoutManager = new GridLayoutManager(this,3);
        bottomLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return computeSpanSize(position,hiddenChannels);
            }
        });

        initCategoryTexts();


        //初始化顶部列表
        topList = (SwipeRecyclerView) findViewById(R.id.recyle_top);
        topAdapter = new CustomerUseAdapter(shownChannels,getApplication());
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 4);
        topList.setLayoutManager(topLayoutManager);
        topList.setAdapter(topAdapter);

        //初始化底部列表
        bottomList = (RecyclerView) findViewById(R.id.recyle_bottom);
        bottomAdapter = new CustomerNoUseAdapter(getApplication(),hiddenChannels);
        RecyclerView.LayoutManager layoutManagers = new GridLayoutManager(getApplicationContext(), 4);
        bottomList.setLayoutManager(bottomLayoutManager);
        bottomList.setAdapter(bottomAdapter);

        //给顶部列表添加触摸监听
        topList.addOnItemTouchListener(new ItemTouchListener(topList) {
            //点击顶部Item变为底部Item
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

                //至少保留一个类别
                if(shownChannels.size() > 1){
                    CustomerChannelModel model = shownChannels.get(vh.getLayoutPosition());
                    CustomerChannelModel channel = new CustomerChannelModel();
                    channel.setName(model.getName());
                    channel.setUuid(model.getUuid());
                    //顶部降下列表,并刷新
                    hiddenChannels.add(shownChannels.get(vh.getLayoutPosition()));
                    // The item was already appended to hiddenChannels, so it ends up last in the
                    // bottom grid; removing it by layout position shifts the later shown items up
                    // by one.
                    shownChannels.remove(vh.getLayoutPosition());
                    bottomAdapter.setChannels(hiddenChannels);
                    topAdapter.setChannels(shownChannels);

                    // The refresh is posted to the current thread's message queue rather than run
                    // inside the touch callback, so the adapters are notified after the current
                    // touch event has been handled.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            topAdapter.notifyDataSetChanged();
                            bottomAdapter.notifyDataSetChanged();
                        }
                    });
                }else{
                    ToastUtil2.show(ResourceCache.getInstance(SalesChanceChannelActivity.this).getLabel(R.string.Public_ShowAtLeastOneTabs));
                }


            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // This is the only way a drag starts, since isLongPressDragEnabled returns false.
                touchHelper.startDrag(vh);
            }

        });

        //顶部列表的触摸辅助类，实现拖拽
        touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                //Grid布局支持四个方向的拖动
                if (layoutManager instanceof GridLayoutManager) {
                    //ItemTouchHelper.Callback.makeMovementFlags(上下左右, 侧滑)。在这里可以设置上下左右四个方向
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    // Swipe flags are zero, so swiping is off and the empty onSwiped has nothing
                    // to handle.
                    return makeMovementFlags(dragFlags, 0);
                }

                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                // Adjacent swaps carry the dragged item one slot at a time and keep every other
                // item in its relative order; dragging from 0 to 2 swaps (0,1) then (1,2), so
                // [A,B,C] becomes [B,C,A].
                int fromPosition = source.getAdapterPosition();    //被拖拽的位置
                int toPosition = target.getAdapterPosition();      //拖到目标的位置
                if (fromPosition < toPosition) {
                    //分别把中间所有的item的位置重新交换
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(shownChannels, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(shownChannels, i, i - 1);
                    }
                }
                // Reports a single move that matches the swaps, so the grid animates the one item
                // instead of rebinding everything.
                topAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);

            }

            //不支持长按拖拽，手动触发
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }
        });
        // Only the top grid gets the helper; items in the bottom grid cannot be dragged.
        touchHelper.attachToRecyclerView(topList);
    }


    private void initCategoryTexts(){

        // All four texts come from ResourceCache labels rather than from the layout, and the two
        // tips are wrapped in parentheses.
        TextView tvMyCategoryTitle = (TextView) findViewById(R.id.my_category_text);
        TextView tvMyCategoryTip = (TextView) findViewById(R.id.my_category_tip_text);
        TextView tvMoreCategoryTitle = (TextView) findViewById(R.id.more_category_text);
        TextView tvMoreCategoryTip = (TextView) findViewById(R.id.add_category_tip_text);

        tvMyCategoryTitle.setText(ResourceCache.getInstance(this).getLabel(R.string.display_stage));
        tvMyCategoryTip.setText("(" + ResourceCache.getInstance(this).getLabel(R.string.removeStage_long_press_sort) + ")");
        tvMoreCategoryTitle.setText(ResourceCache.getInstance(this).getLabel(R.string.all_stage));
        tvMoreCategoryTip.setText("(" + ResourceCache.getInstance(this).getLabel(R.string.all_stage) + ")");

    }


    private void bindListeners() {
        //监听底部列表的触摸事件
        bottomAdapter.setOnItemClickListener(new ItemActionListener() {
            //点击底部Item变为顶部Item
            @Override
            public void onItemClick(View itemView, int position) {
                // The index is read before removal and the item is appended to the end of
                // shownChannels. The bottom grid has no minimum size, so it may become empty.
                shownChannels.add(hiddenChannels.get(position));
                hiddenChannels.remove(position);
                bottomAdapter.setChannels(hiddenChannels);
                topAdapter.setChannels(shownChannels);
                // Unlike the long-press path, this refreshes at once without posting to a Handler.
                topAdapter.notifyDataSetChanged();
                bottomAdapter.notifyDataSetChanged();
            }

            //同点击事件
            @Override
            public void onItemLongClick(View view, final int position) {
                // Performs the same move as a tap, but the refresh is posted to the message queue,
                // as in the top grid's click handler.
                shownChannels.add(hiddenChannels.get(position));
                hiddenChannels.remove(position);
                bottomAdapter.setChannels(hiddenChannels);
                topAdapter.setChannels(shownChannels);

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

    private void getIntentData() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        Intent intent = getIntent();
        // With no intent, both lists stay empty and nothing is written to the cache.
        if (intent != null) {
            // Replaces the initial empty list with the list carried under the "user" extra.
            shownChannels = (ArrayList<CustomerChannelModel>) intent.getSerializableExtra("user");

            // The order of these four entries sets the order of hiddenChannels, because hidden
            // entries are collected by walking their ids in this order.
            allChannels.add(new CustomerChannelModel(SalesChanceConstants.allKey, ResourceCache.getInstance(this).getLabel(R.string.journal_all)));
            allChannels.add(new CustomerChannelModel(SalesChanceConstants.ingKey,ResourceCache.getInstance(this).getLabel(R.string.sc_going)));
            allChannels.add(new CustomerChannelModel(SalesChanceConstants.winKey,ResourceCache.getInstance(this).getLabel(R.string.OppTrackStatus_Win)));
            allChannels.add(new CustomerChannelModel(SalesChanceConstants.lostKey,ResourceCache.getInstance(this).getLabel(R.string.OppTrackStatus_Lose)));

            //将已选择的频道类别中将“消息”类别排除，即其不能被选择信息类别
            if(shownChannels != null && shownChannels.size() > 0){
                // The iterator's remove is used because removing from the list inside a for-each
                // loop would throw ConcurrentModificationException; every entry whose uuid equals
                // newsKey is dropped.
                Iterator<CustomerChannelModel> iterator = shownChannels.iterator();
                while (iterator.hasNext()) {
                    if(TextUtils.equals(iterator.next().getUuid(),SalesChanceConstants.newsKey)){
                        iterator.remove();
                    }
                }
            }

            /* ********************* 获取未选择频道start ************************/
            List<String> allChannelIds = new ArrayList<>();
            List<String> userNotChannelIds = new ArrayList<>();
            //将已选择的频道转换成id数组
            for (CustomerChannelModel model : shownChannels) {
                allChannelIds.add(model.getUuid());
            }
            for (CustomerChannelModel model : allChannels) {
                userNotChannelIds.add(model.getUuid());
            }
            //将已选择的频道从所有频道中删除
            userNotChannelIds.removeAll(allChannelIds);
            //保存未选择的频道model
            if (allChannels != null && allChannels.size() != 0) {
                // For each remaining id, every model in allChannels with that uuid is added, so
                // hiddenChannels holds those same objects in allChannels order.
                for (int i = 0; i < userNotChannelIds.size(); i++) {
                    for (CustomerChannelModel model : allChannels) {
                        if (userNotChannelIds.get(i).equals(model.getUuid())) {
                            hiddenChannels.add(model);
                        }
                    }
                }
            } else {
                hiddenChannels = new ArrayList<>();
            }
            /* ********************* 获取未选择频道end ************************/

            //保存为其他频道【未选择的】
            BankInfoLoader.clearList(this, SalesChanceConstants.otherCacheKey);
            // The hidden list is cached right away, before the user changes anything; the shown
            // list is cached only on exit, by saveChannelState.
            BankInfoLoader.saveList(this, hiddenChannels, SalesChanceConstants.otherCacheKey);
        }



    }

    /**
     * 根据名称的GB2312字节长度计算所占列数
     */
    private int computeSpanSize(int position,List<CustomerChannelModel> channels){
        // GB2312 takes one byte per ASCII character and two per Chinese character. Three ASCII
        // letters give 3 bytes and one column, seven Chinese characters give 14 bytes and two
        // columns, and eleven give 22 bytes and all three. If the encoding is not supported,
        // length stays 0 and the item takes one column.
        int length = 0;
        try {
            length = channels.get(position).getName().getBytes("GB2312").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // 21 bytes or more fills the whole row, 14 to 20 bytes takes two columns, and 13 or fewer
        // takes one.
        if(length > 20){
            return 3;
        }else if(length >=14){
            return 2;
        }else{
            return 1;
        }
    }
}
