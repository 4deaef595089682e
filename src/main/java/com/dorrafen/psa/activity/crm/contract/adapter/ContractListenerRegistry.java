/*
 * Keeps one shared list of ContractObserver objects and passes a change object to them. Before
 * each notification it adds whichever of the four contract fragments' static instances exist and
 * are not yet listed. It then calls onNotify, with this registry and true, only on observers whose
 * user-visible hint is set.
 */
package com.dorrafen.psa.activity.crm.contract.adapter;

import android.support.v4.app.Fragment;

import com.dorrafen.psa.activity.crm.contract.ContractDetailFragment;
import com.dorrafen.psa.activity.crm.contract.ContractEditFragment;
import com.dorrafen.psa.activity.crm.contract.ContractListFragment;
import com.dorrafen.psa.activity.crm.contract.ContractProductFragment;

import java.util.ArrayList;
import java.util.List;

/**
 *	合同观察者注册表
 */
public class ContractListenerRegistry {
	
	private static final ContractListenerRegistry INSTANCE = new ContractListenerRegistry();
	List<ContractObserver> listeners;
	
	private ContractListenerRegistry(){
		listeners = new ArrayList<ContractObserver>();
	}
	
	/*clear listeners*/
	public synchronized void clearListeners(){
		if(listeners != null){
			listeners.clear();
		}
	}
	
	public void notifyListeners(Object obj){
		if(ContractListFragment.instance != null && !listeners.contains(ContractListFragment.instance)){
			listeners.add(ContractListFragment.instance);
		}
		if(ContractDetailFragment.instance != null && !listeners.contains(ContractDetailFragment.instance)){
			listeners.add(ContractDetailFragment.instance);
		}
		if(ContractProductFragment.instance != null && !listeners.contains(ContractProductFragment.instance)){
			listeners.add(ContractProductFragment.instance);
		}
		if(ContractEditFragment.instance != null && !listeners.contains(ContractEditFragment.instance)){
			listeners.add(ContractEditFragment.instance);
		}
		ContractObserver[] sls;
		// Copies the list into an array under the lock, so the loop below works on a snapshot
		// rather than the live list.
		synchronized(this) {
			sls = new ContractObserver[listeners.size()];
			listeners.toArray(sls);
		}
        for (int i = 0, length = sls.length; i < length; i++) {
            ContractObserver listener = sls[i];
            // Every registered observer must also be a Fragment, or this cast throws; hidden
            // fragments are skipped rather than removed.
            if (((Fragment) listener).getUserVisibleHint()) {
                listener.onNotify(this, obj, true);
            }
        }
	}
	
	public static ContractListenerRegistry getInstance() {
		return INSTANCE;
	}
}
