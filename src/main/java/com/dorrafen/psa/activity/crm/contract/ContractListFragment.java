package com.dorrafen.psa.activity.crm.contract;

import android.content.Intent;

import com.dorrafen.psa.activity.crm.CrmPlainListFragment;
import com.dorrafen.psa.activity.crm.contract.adapter.ContractListenerRegistry;
import com.dorrafen.psa.activity.crm.contract.adapter.ContractObserver;

import org.json.JSONObject;

/**
 * One tab of the contract list: the contracts of the user-defined list whose uuid is the argument
 * ContractEvent.ARG_CHANNEL_UUID ("" for all). A row opens the contract.
 */
public class ContractListFragment extends CrmPlainListFragment implements ContractObserver {

    /** the page that is shown now, told of contract changes by ContractListenerRegistry */
    public static ContractListFragment instance;

    @Override
    protected String requestPath() {
        return "/app/contract/list";
    }

    @Override
    protected String[] requestParams() {
        // Only the first 50 contracts of the list are asked for.
        return new String[]{"uuid", argument(ContractEvent.ARG_CHANNEL_UUID), "start", "0", "limit", "50"};
    }

    @Override
    protected String[] rowKeys() {
        // These keys are the columns of a row, in the order they show.
        return new String[]{"contractcode", "desc", "custname", "amount", "currency"};
    }

    @Override
    protected void onRowClick(JSONObject row) {
        Intent intent = new Intent(getActivity(), ContractDetailActivity.class);
        // The id is read from "contractid" and falls back to "contract". It is "" when neither key
        // is present.
        intent.putExtra("contractid", row.optString("contractid", row.optString("contract")));
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        instance = this;
    }

    @Override
    public void onDestroyView() {
        // This is cleared only if no other page has taken the field since.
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
