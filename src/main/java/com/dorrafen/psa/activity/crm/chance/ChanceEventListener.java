/*
 * Callback a chance page implements so the dispatcher can ask it to refresh.
 */
package com.dorrafen.psa.activity.crm.chance;

/**
 * 接收商机刷新事件
 */
public interface ChanceEventListener {
    public void onChanceEvent(ChanceEventDispatcher dispatcher, Object event, boolean result);
}
