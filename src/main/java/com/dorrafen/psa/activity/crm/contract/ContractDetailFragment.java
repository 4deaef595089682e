package com.dorrafen.psa.activity.crm.contract;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.CrmPlainListFragment;
import com.dorrafen.psa.activity.crm.contract.adapter.ContractListenerRegistry;
import com.dorrafen.psa.activity.crm.contract.adapter.ContractObserver;
import com.dorrafen.psa.activity.crm.model.ContractEditDetailModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields of one contract (argument "contractid"), read as ContractEditDetailModel and shown
 * with their labels, reloaded when ContractListenerRegistry tells of a change; the contract's
 * "renewalid" goes to the ContractDetailActivity hosting it.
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
    protected void show() {
        if (rows.isEmpty() || getActivity() == null || listView == null) {
            super.show();
            return;
        }
        if (rows.get(0).has("renewalid") && getActivity() instanceof ContractDetailActivity) {
            ((ContractDetailActivity) getActivity()).setRenewalId(rows.get(0).optString("renewalid"));
        }
        ContractEditDetailModel contract = JSON.parseObject(rows.get(0).toString(), ContractEditDetailModel.class);
        int[] labels = {R.string.contract_number, R.string.description, R.string.customer, R.string.category,
                R.string.crm_contract_sign_date, R.string.crm_contract_signatory, R.string.Start, R.string.End,
                R.string.crm_contract_sales_manager, R.string.crm_contract_manager, R.string.currency,
                R.string.Contract_TotalAmt, R.string.crm_contract_real_amount, R.string.crm_contract_product_amount,
                R.string.Project, R.string.crm_contract_contact, R.string.crm_contract_organization, R.string.Notes};
        String[] values = {contract.getContractno(), contract.getContractdesc(), contract.getCustname(),
                contract.getCmcontcatedesc(), contract.getSigndate(), contract.getSignatory(), contract.getBdate(),
                contract.getEdate(), contract.getSalemanager(), contract.getConmanager(), contract.getCurrency(),
                contract.getOrgamt(), contract.getRealamt(), contract.getProdamt(), contract.getProjdesc(),
                contract.getContactname(), contract.getOrgname(), contract.getInstructions()};
        List<String> lines = new ArrayList<String>();
        for (int i = 0; i < labels.length; i++) {
            if (!TextUtils.isEmpty(values[i])) {
                lines.add(getString(labels[i]) + ": " + values[i]);
            }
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
