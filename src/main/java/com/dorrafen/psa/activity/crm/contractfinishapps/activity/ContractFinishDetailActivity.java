/*
 * Gives PlainDetailActivity the request path, the reqid parameter and the title. In showRecord it
 * maps the returned JSON to ContractFinishDetailModel with fastjson and adds one labelled line per
 * field.
 */
package com.dorrafen.psa.activity.crm.contractfinishapps.activity;

import com.alibaba.fastjson.JSON;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainDetailActivity;
import com.dorrafen.psa.model.contractfinishapps.ContractFinishDetailModel;

import org.json.JSONObject;

/**
 * One contract close request (extra "reqid") (ContractFinishDetailModel): the contract, customer,
 * requester, close date, reason and notes, as /app/tdl/contractfinishdetail returns them.
 */
public class ContractFinishDetailActivity extends PlainDetailActivity {

    @Override
    protected String getDetailPath() {
        return "/app/tdl/contractfinishdetail";
    }

    @Override
    protected String[] getDetailParams() {
        // Key and value in turn: reqid is set to the extra the list screen put in the Intent.
        return new String[]{"reqid", extra("reqid")};
    }

    @Override
    protected int getTitleRes() {
        return R.string.ContractFinish_NavTitleSingular;
    }

    @Override
    protected void showRecord(JSONObject record) {
        // The org.json record is written out as text and parsed again by fastjson. A field missing
        // from the record stays null and appears as "null" in its line, since string concatenation
        // prints null that way.
        ContractFinishDetailModel request = JSON.parseObject(record.toString(), ContractFinishDetailModel.class);
        // The contract name comes first, with no label.
        addLine(request.getContractname());
        addLine(getString(R.string.customer) + ": " + request.getCustname());
        addLine(getString(R.string.APP_Submitter) + ": " + request.getEmpname() + "  " + request.getReqdate());
        addLine(getString(R.string.area_approvals_close_date) + ": " + request.getFinishdate());
        addLine(getString(R.string.area_approvals_reason) + ": " + request.getReason());
        addLine(getString(R.string.Comments) + ": " + request.getNotes());
    }
}
