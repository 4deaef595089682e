/*
 * Shows the communication list as page type 5 of SalesChanceBaseFragment and reloads it with (-1,
 * -1) on every chance event. getPageType also publishes this fragment through the static instance
 * field, which onDestroyView clears.
 */
package com.dorrafen.psa.activity.crm.chance;

import android.annotation.SuppressLint;
import android.content.Context;

public class CommunicationListFragment extends SalesChanceBaseFragment implements ChanceEventListener {
	public static CommunicationListFragment instance;
	
	@SuppressLint("ValidFragment") 
	public CommunicationListFragment(Context context) {
		super(context);
	}
	
	@Override
	protected int getPageType() {
		instance = this;
		return 5;
	}
	
	@Override
	public void onChanceEvent(ChanceEventDispatcher dispatcher, Object object,
			boolean flag) {
		reload(-1, -1) ;
	}
	
	@Override
	public void onDestroyView() {
		instance = null;
		super.onDestroyView();
	}
}
