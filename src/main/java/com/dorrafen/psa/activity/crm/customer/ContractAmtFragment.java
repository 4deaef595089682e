/*
 * Gives CrmPlainListFragment the request path, its paging parameters and the four row keys it
 * shows. Only the customer id is passed in, as a fragment argument.
 */
package com.dorrafen.psa.activity.crm.customer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import com.dorrafen.psa.activity.crm.CrmPlainListFragment;

/**
 * Page 4 of the customer card: the customer's contracts with their amounts (/app/custom/onecontractlist).
 */
public class ContractAmtFragment extends CrmPlainListFragment {

    /**
     * Empty constructor the system uses to recreate the fragment; the arguments set earlier come
     * back with it.
     */
    public ContractAmtFragment() {
    }

    /**
     * The id is kept in arguments, not a field, so it survives recreation.
     */
    @SuppressLint("ValidFragment")
    public ContractAmtFragment(Activity activity, String customerId) {
        Bundle args = new Bundle();
        args.putString("customer", customerId);
        setArguments(args);
    }

    @Override
    protected String requestPath() {
        return "/app/custom/onecontractlist";
    }

    @Override
    protected String[] requestParams() {
        // Only the first 50 contracts are asked for (start 0, limit 50). The id is sent under
        // "custid" here, not "customer".
        return new String[]{"custid", argument("customer"), "start", "0", "limit", "50"};
    }

    @Override
    protected String[] rowKeys() {
        return new String[]{"contractcode", "desc", "amount", "currency"};
    }
}
