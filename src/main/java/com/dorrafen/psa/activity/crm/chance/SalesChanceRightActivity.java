/*
 * Shows four sales-progress types as a list in a window 70% of the screen wide, anchored to the
 * bottom with a dim level of 0.5. Tapping an item flips its selected flag and keeps selectedItems
 * in step with that flag. selectedItems holds at most three entries, and picking a fourth drops
 * the most recently added one.
 */
package com.dorrafen.psa.activity.crm.chance;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 右弹窗选择进展
 */
public class SalesChanceRightActivity extends BaseActivity {
	
	/**
	 * Four entries with type numbers 0 to 3, filled in initChannelList and listed in that numeric
	 * order even though they are created in a different order.
	 */
	private List<SalesChanceTypeBean> allItems;//listView需要activity数据源
	private ListView listView;
	private SalesChanceTypeAdapter adapter;
	/**
	 * Mirrors the selected flags in allItems and is capped at three entries by the click handler.
	 */
	private List<SalesChanceTypeBean> selectedItems;

	public SalesChanceRightActivity() {
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (isFinishing()) {
					return;
				}
				int id = msg.what;
				super.handleMessage(msg);
			}
		};
	}

	@Override
	protected void Destroy() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.general_listview;
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		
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
	 * Uses listView, so findViewById must have assigned it first; the method is called from
	 * initTitle.
	 */
	private void initChannelList() {
		allItems = new ArrayList<SalesChanceTypeBean>();
		selectedItems = new ArrayList<SalesChanceTypeBean>();
		SalesChanceTypeBean typeBean4 = new SalesChanceTypeBean(getResources().getString(R.string.sc_going), 1);
		SalesChanceTypeBean typeBean1 = new SalesChanceTypeBean(getResources().getString(R.string.OppTrackStatus_Lose), 3);
		SalesChanceTypeBean typeBean2 = new SalesChanceTypeBean(getResources().getString(R.string.OppTrackStatus_Win), 2);
		SalesChanceTypeBean typeBean3 = new SalesChanceTypeBean(getResources().getString(R.string.journal_all), 0);
		allItems.add(typeBean3);
		allItems.add(typeBean4);
		allItems.add(typeBean2);
		allItems.add(typeBean1);
		adapter = new SalesChanceTypeAdapter(this, allItems);
		listView.setAdapter(adapter);


	}

	@SuppressWarnings("deprecation")
	private void sizeWindow() {
		Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
		WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		// For example, a display 1080 pixels wide gives a window 756 pixels wide; getWidth is
		// deprecated, which is why the annotation is there.
		p.width = (int) (d.getWidth() * 0.7); // 宽度设置为屏幕的0.7
		p.alpha = 1.0f; // 设置本身透明度
		p.dimAmount = 0.5f; // 设置黑暗度
		p.gravity = Gravity.BOTTOM;
		getWindow().setAttributes(p); // 设置生效
	}

	@Override
	protected void findViewById() {
		listView=(ListView) this.findViewById(R.id.general_ListView);
		listView.setOnItemClickListener(itemClickListener);
		sizeWindow();
	}


	@Override
	protected void initTitle(NavBarLayout navBarLayout) {
		navBarLayout.hide();
		initChannelList();
	}

	public AdapterView.OnItemClickListener itemClickListener=new AdapterView.OnItemClickListener() {
        
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            
        	SalesChanceTypeBean typeBean = (SalesChanceTypeBean)parent.getItemAtPosition(position);
            //点击条目后反转状态
            boolean temp = !typeBean.isSelected();
            typeBean.setSelected(temp);
            if(temp){
                if(!selectedItems.contains(typeBean)){
                    
                    // For example, with A, B and C selected, tapping D clears C's flag, removes C
                    // and appends D, leaving A, B and D.
                    if(selectedItems.size() < 3){
                        selectedItems.add(typeBean);
                    }else{
                        SalesChanceTypeBean yesBean = selectedItems.get(selectedItems.size()-1);
                        yesBean.setSelected(false);
                        selectedItems.remove(yesBean);
                        selectedItems.add(typeBean);
                    }
                    
                }
            }else{
                // contains and remove rely on SalesChanceTypeBean's equals; if the item is not in
                // the list, only its flag changes.
                if(selectedItems.contains(typeBean)){
                    selectedItems.remove(typeBean);
                }
                
            }
            // Makes the ListView redraw its rows, so both the tapped item and any item deselected
            // to make room show their new state.
            adapter.notifyDataSetInvalidated();
        }
    };
}
