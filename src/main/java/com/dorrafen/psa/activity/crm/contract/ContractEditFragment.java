/*
 * Loads one contract's detail from /app/contract/finddetail in detail mode and turns the first
 * returned row into label-and-value lines. While resumed, the fragment holds itself in the static
 * instance. onDestroyView clears that only if it is still the holder, so a newer page's entry
 * survives. onNotify reloads the data.
 */
package com.dorrafen.psa.activity.crm.contract;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dorrafen.psa.activity.crm.CrmPlainListFragment;
import com.dorrafen.psa.activity.crm.contract.adapter.ContractListenerRegistry;
import com.dorrafen.psa.activity.crm.contract.adapter.ContractObserver;
import com.dorrafen.psa.activity.crm.model.ContractEditDetailModel;
import com.dorrafen.psa.tool.optionalfield.OptionalfieldsModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The other fields of one contract (argument "contractid"): the optional fields and other data of
 * its ContractEditDetailModel, each under the label the server gives, reloaded when
 * ContractListenerRegistry tells of a change.
 */
public class ContractEditFragment extends CrmPlainListFragment implements ContractObserver {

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
        // Without data, a host activity or a list view, the base class display is used instead.
        if (rows.isEmpty() || getActivity() == null || listView == null) {
            super.show();
            return;
        }
        // Only the first row is read; detail mode expects one contract.
        ContractEditDetailModel contract = JSON.parseObject(rows.get(0).toString(), ContractEditDetailModel.class);
        List<String> lines = new ArrayList<String>();
        for (List<OptionalfieldsModel> fields : Arrays.asList(contract.getOptionalfields(), contract.getOtherdatas())) {
            // A missing list counts as empty, so either group may be absent.
            for (OptionalfieldsModel field : fields == null ? new ArrayList<OptionalfieldsModel>() : fields) {
                // valuedesc wins unless empty; for example desc "Region", valuedesc "" and value
                // "North" give "Region: North".
                lines.add(field.getDesc() + ": " + (TextUtils.isEmpty(field.getValuedesc()) ? field.getValue() : field.getValuedesc()));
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
