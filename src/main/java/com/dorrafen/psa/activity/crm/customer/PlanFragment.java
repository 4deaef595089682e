/*
 * Shows page 2 of the customer card, the customer's communication plans, as a plain list. It gives
 * CrmPlainListFragment the path, the customer parameter and the row keys: date, begin and end
 * time, notes and employee name.
 */
package com.dorrafen.psa.activity.crm.customer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import com.dorrafen.psa.activity.crm.CrmPlainListFragment;

/**
 * Page 2 of the customer card: the communication plans with the customer (/app/custom/planlist).
 */
public class PlanFragment extends CrmPlainListFragment {

    /**
     * Android re-creates fragments through this public no-argument constructor; the customer id
     * then comes back from the saved arguments.
     */
    public PlanFragment() {
    }

    @SuppressLint("ValidFragment")
    public PlanFragment(Activity activity, String customerId, String editable) {
        // The values go into the arguments Bundle rather than into fields so that they survive
        // re-creation; argument("customer") reads them back.
        Bundle args = new Bundle();
        args.putString("customer", customerId);
        args.putString("editable", editable);
        setArguments(args);
    }

    @Override
    protected String requestPath() {
        return "/app/custom/planlist";
    }

    @Override
    protected String[] requestParams() {
        return new String[]{"customer", argument("customer")};
    }

    @Override
    protected String[] rowKeys() {
        return new String[]{"date", "btime", "etime", "notes", "empname"};
    }
}
