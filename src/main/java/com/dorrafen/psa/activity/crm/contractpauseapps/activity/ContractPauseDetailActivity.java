/*
 * Gives PlainDetailActivity the request path, the reqid parameter and the title. In showRecord it
 * maps the returned JSON to ContractPauseDetailModel with fastjson and adds one labelled line per
 * field.
 */
package com.dorrafen.psa.activity.crm.contractpauseapps.activity;

import com.alibaba.fastjson.JSON;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainDetailActivity;
import com.dorrafen.psa.model.contractpauseapps.ContractPauseDetailModel;

import org.json.JSONObject;

/**
 * One contract pause request (extra "reqid") (ContractPauseDetailModel): the contract, customer,
 * requester, hold date, reason and notes, as /app/tdl/contractpausedetail returns them.
 */
public class ContractPauseDetailActivity extends PlainDetailActivity {

    @Override
    protected String getDetailPath() {
        return "/app/tdl/contractpausedetail";
    }

    @Override
    protected String[] getDetailParams() {
        // Key and value in turn: reqid is set to the extra the list screen put in the Intent.
        return new String[]{"reqid", extra("reqid")};
    }

    @Override
    protected int getTitleRes() {
        return R.string.ContPause_NavTitleSingular;
    }

    @Override
    protected void showRecord(JSONObject record) {
        // The org.json record is written out as text and parsed again by fastjson. A field missing
        // from the record stays null and appears as "null" in its line, since string concatenation
        // prints null that way.
        ContractPauseDetailModel request = JSON.parseObject(record.toString(), ContractPauseDetailModel.class);
        // The contract name comes first, with no label.
        addLine(request.getContractname());
        addLine(getString(R.string.customer) + ": " + request.getCustname());
        addLine(getString(R.string.APP_Submitter) + ": " + request.getEmpname() + "  " + request.getReqdate());
        addLine(getString(R.string.area_approvals_hold_date) + ": " + request.getPausedate());
        addLine(getString(R.string.area_approvals_reason) + ": " + request.getReason());
        addLine(getString(R.string.Comments) + ": " + request.getNotes());
    }
}
