package com.dorrafen.psa.activity.crm.contract.adapter;

/**
 * A contract page told by ContractListenerRegistry that contract data changed.
 */
public interface ContractObserver {
    /**
     * The notifying registry is passed in, so one observer can tell several registries apart.
     */
    void onNotify(ContractListenerRegistry registry, Object obj, boolean flag);
}
