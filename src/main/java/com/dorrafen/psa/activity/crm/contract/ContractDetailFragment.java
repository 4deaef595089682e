package com.dorrafen.psa.activity.crm.contract;

import com.dorrafen.psa.activity.crm.CrmPlainListFragment;
import com.dorrafen.psa.activity.crm.contract.adapter.ContractListenerRegistry;
import com.dorrafen.psa.activity.crm.contract.adapter.ContractObserver;

/**
 * The fields of one contract (argument "contractid"), reloaded when ContractListenerRegistry
 * tells of a change.
 */
public class ContractDetailFragment extends CrmPlainListFragment implements ContractObserver {

    public static ContractObserver instance;

    @Override
    protected String requestPath() {
        return "/app/contract/finddetail";
    }

    @Override
    protected String[] requestParams() {
        return new String[]{"contractid", argument("contractid")};
    }

    @Override
    protected boolean detailMode() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        instance = this;
    }

    @Override
    public void onDestroyView() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onNotify(ContractListenerRegistry registry, Object obj, boolean flag) {
        loadData();
    }
}
