/*
 * Shows the communication tab as page type 6 of SalesChanceBaseFragment and reloads it with (-1,
 * -1) on every chance event. getPageType also publishes this fragment through the static instance
 * field, which onDestroyView clears.
 */
package com.dorrafen.psa.activity.crm.chance;

import android.annotation.SuppressLint;
import android.content.Context;

public class CommunicationTabFragment extends SalesChanceBaseFragment implements ChanceEventListener{
	public static CommunicationTabFragment instance;
	
	@SuppressLint("ValidFragment") 
	public CommunicationTabFragment(Context context) {
		super(context);
	}

	@Override
	public void onChanceEvent(ChanceEventDispatcher dispatcher, Object object,
			boolean flag) {
		reload(-1, -1);
	}

	@Override
	protected int getPageType() {
		instance = this ;
		return 6;
	}
	
	@Override
	public void onDestroyView() {
		instance = null;
		super.onDestroyView();
	}
}
