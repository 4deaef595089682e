package com.dorrafen.psa.activity.crm.contract;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.CrmPlainListFragment;
import com.dorrafen.psa.activity.crm.contract.adapter.ContractListenerRegistry;
import com.dorrafen.psa.activity.crm.contract.adapter.ContractObserver;
import com.dorrafen.psa.activity.crm.model.ContractEditDetailModel;
import com.dorrafen.psa.activity.general.ProjectSearchActivity;
import com.dorrafen.psa.config.ContractLicense2;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields of one contract (argument "contractid"), read as ContractEditDetailModel and shown
 * with their labels, reloaded when ContractListenerRegistry tells of a change; the contract's
 * "renewalid" goes to the ContractDetailActivity hosting it. Where the user may edit contracts, its
 * project line opens ProjectSearchActivity ("findcontract") to link another project to it.
 */
public class ContractDetailFragment extends CrmPlainListFragment implements ContractObserver {

    /**
     * This holds the fragment last resumed and is cleared when its view goes.
     */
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
        // With no reply yet, or no view, the base class shows its default.
        if (rows.isEmpty() || getActivity() == null || listView == null) {
            super.show();
            return;
        }
        // The renewal goes up only to a ContractDetailActivity host. Other hosts just skip it.
        if (rows.get(0).has("renewalid") && getActivity() instanceof ContractDetailActivity) {
            ((ContractDetailActivity) getActivity()).setRenewalId(rows.get(0).optString("renewalid"));
        }
        // Only the first row is read; detail mode gives one contract.
        final ContractEditDetailModel contract = JSON.parseObject(rows.get(0).toString(), ContractEditDetailModel.class);
        // Labels and values are paired by index, so both arrays must keep the same order and
        // length, 18 each.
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
        // Only the value "1" allows editing.
        boolean editable = "1".equals(ContractLicense2.getEditableContract(getActivity()).get("editable"));
        // A value of -1 means no line links a project.
        int projectLine = -1;
        for (int i = 0; i < labels.length; i++) {
            // the project line stays, empty too, where the user may link one
            boolean link = editable && labels[i] == R.string.Project;
            // Empty values are skipped, so a line's position can differ from its label index.
            // projectLine keeps the position of the project line in the list.
            if (!TextUtils.isEmpty(values[i]) || link) {
                if (link) {
                    projectLine = lines.size();
                }
                // A null value shows as an empty text after the label.
                lines.add(getString(labels[i]) + ": " + (values[i] == null ? "" : values[i]));
            }
        }
        showLines(lines);
        final int linked = projectLine;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the project line reacts to taps.
                if (position == linked) {
                    Intent intent = new Intent(getActivity(), ProjectSearchActivity.class);
                    intent.putExtra("UriType", "findcontract");
                    intent.putExtra("customerid", contract.getCustid());
                    intent.putExtra("contractid", argument("contractid"));
                    intent.putExtra("currency", contract.getCurrency());
                    intent.putExtra("allowConnect", true);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting this on each resume makes the page in front the one held.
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
        // Any change reloads the whole contract.
        loadData();
    }
}
