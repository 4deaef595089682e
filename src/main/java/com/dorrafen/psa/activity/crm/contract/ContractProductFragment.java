/*
 * Loads a contract's product rows from /app/contract/productlist and shows each as name, quantity
 * and original amount, separated by two spaces. While resumed, the fragment holds itself in the
 * static instance. onDestroyView clears that only if it is still the holder. onNotify reloads the
 * data.
 */
package com.dorrafen.psa.activity.crm.contract;

import com.alibaba.fastjson.JSON;
import com.dorrafen.psa.activity.crm.CrmPlainListFragment;
import com.dorrafen.psa.activity.crm.contract.adapter.ContractListenerRegistry;
import com.dorrafen.psa.activity.crm.contract.adapter.ContractObserver;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The products of one contract (argument "contractid"), read as ContractProductDetailModel and shown
 * one per line (product, quantity, amount), reloaded when ContractListenerRegistry tells of a change.
 */
public class ContractProductFragment extends CrmPlainListFragment implements ContractObserver {

    public static ContractObserver instance;

    /** the contract's products of the last reply */
    protected List<ContractProductDetailModel> products = new ArrayList<ContractProductDetailModel>();

    @Override
    protected String requestPath() {
        return "/app/contract/productlist";
    }

    @Override
    protected String[] requestParams() {
        return new String[]{"contractid", argument("contractid")};
    }

    @Override
    protected boolean detailMode() {
        return false;
    }

    @Override
    protected void show() {
        // Parsed before the view check, so products reflects the last reply even when nothing can
        // be drawn.
        products = JSON.parseArray(new JSONArray(rows).toString(), ContractProductDetailModel.class);
        if (getActivity() == null || listView == null) {
            return;
        }
        List<String> lines = new ArrayList<String>();
        for (ContractProductDetailModel product : products) {
            // For example, prodname "Pump", number "2" and orgamt "300" give "Pump  2  300".
            lines.add(product.getProdname() + "  " + product.getNumber() + "  " + product.getOrgamt());
        }
        showLines(lines);
    }

    @Override
    public void onResume() {
        super.onResume();
        instance = this;
    }

    @Override
    public void onDestroyView() {
        // Clears the static reference only if this fragment still holds it.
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
