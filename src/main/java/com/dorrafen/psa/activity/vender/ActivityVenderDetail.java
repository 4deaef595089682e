/*
 * Fetches one new-vendor request from /app/tdl/vendordetail, keyed by the "reqid" extra, and shows
 * it as lines of text. PlainDetailActivity is handed the path, parameters and title by the three
 * getters; it passes the returned record to showRecord, which maps it onto ModelVenderDetail and
 * adds one line per group of fields.
 */
package com.dorrafen.psa.activity.vender;

import com.alibaba.fastjson.JSON;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainDetailActivity;
import com.dorrafen.psa.model.ModelVenderDetail;

import org.json.JSONObject;

/**
 * One new-vendor request (extra "reqid"), as /app/tdl/vendordetail returns it, read into
 * ModelVenderDetail: the vendor, its registration, industry, contact, address and bank, the
 * requester and the notes.
 */
public class ActivityVenderDetail extends PlainDetailActivity {

    @Override
    protected String getDetailPath() {
        return "/app/tdl/vendordetail";
    }

    /**
     * The array is read as a name then its value: here the single parameter reqid, taken from the
     * intent extra of the same name.
     */
    @Override
    protected String[] getDetailParams() {
        return new String[]{"reqid", extra("reqid")};
    }

    @Override
    protected int getTitleRes() {
        return R.string.approve_Vendors;
    }

    /**
     * Each line is a label, ": ", then the values with two spaces between them; the address parts
     * are joined by single spaces. A field that is absent from the record becomes null in the
     * model, and string concatenation prints it as the text "null".
     */
    @Override
    protected void showRecord(JSONObject record) {
        ModelVenderDetail vendor = JSON.parseObject(record.toString(), ModelVenderDetail.class);
        addLine(vendor.getCompname() + "  " + vendor.getCompfullname());
        addLine(getString(R.string.vendor_register_no) + ": " + vendor.getRegisterno() + "  " + vendor.getRegisteramt());
        addLine(getString(R.string.vendor_industry) + ": " + vendor.getIndustry() + "  " + vendor.getClassification());
        addLine(getString(R.string.contacts) + ": " + vendor.getContact() + "  " + vendor.getTelephone());
        addLine(getString(R.string.customer_address) + ": " + vendor.getCountry() + " " + vendor.getProvince() + " " + vendor.getCity() + " " + vendor.getAddress());
        addLine(getString(R.string.bank) + ": " + vendor.getBank() + "  " + vendor.getBankacc());
        addLine(getString(R.string.APP_Submitter) + ": " + vendor.getEmpname() + "  " + vendor.getReqdate());
        addLine(getString(R.string.Notes) + ": " + vendor.getNotes());
    }
}
