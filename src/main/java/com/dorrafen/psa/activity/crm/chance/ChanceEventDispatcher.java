/*
 * Collects the chance pages that exist right now from static fields on four fragment classes and
 * tells each visible one to refresh. A page registers by setting its static field and drops out
 * when that field is set back to null. No separate registration list is kept between calls. The
 * result flag passed to each page is always true.
 */
package com.dorrafen.psa.activity.crm.chance;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 向当前可见的商机页面分发刷新事件
 */
public class ChanceEventDispatcher {
    /**
     * Single shared instance; the private constructor means getInstance is the only way to reach
     * it.
     */
    private static final ChanceEventDispatcher INSTANCE = new ChanceEventDispatcher();
    List<ChanceEventListener> listeners = new ArrayList<ChanceEventListener>(); // 监听者集合

    private ChanceEventDispatcher() {
    }

    public static ChanceEventDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(Object event) {
        // 收集当前存在的页面实例
        listeners.clear();
        // The list was just emptied, so only pages whose field is non-null at this moment are
        // collected. The contains checks stop one object held by two fields from being notified
        // twice.
        if (SalesChanceAllFragment.current != null && !listeners.contains(SalesChanceAllFragment.current)) {
            listeners.add(SalesChanceAllFragment.current);
        }
        if (SalesChanceIngFragment.current != null && !listeners.contains(SalesChanceIngFragment.current)) {
            listeners.add(SalesChanceIngFragment.current);
        }
        if (CommunicationListFragment.instance != null && !listeners.contains(CommunicationListFragment.instance)){
            listeners.add(CommunicationListFragment.instance);
        }
        if (CommunicationTabFragment.instance != null && !listeners.contains(CommunicationTabFragment.instance)){
            listeners.add(CommunicationTabFragment.instance);
        }
        int size;
        ChanceEventListener[] array;
        // Callbacks run on this array copy, outside the lock, so a rebuild of the list cannot
        // disturb the loop.
        synchronized (this) {
            size = listeners.size();
            array = new ChanceEventListener[size];
            listeners.toArray(array);
        }
        for (int i = 0; i < size; i++) {
            ChanceEventListener listener = array[i];
            // Each listener is cast to Fragment; pages whose user-visible hint is off are skipped
            // and do not reload.
            if(((Fragment) listener).getUserVisibleHint()) {
                listener.onChanceEvent(this, event, true);
            }
        }
    }
}
