/*
 * Gives CrmPlainListFragment the request path, the customer parameter and the three row keys it
 * shows. The customer id and edit flag reach it only as fragment arguments.
 */
package com.dorrafen.psa.activity.crm.customer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import com.dorrafen.psa.activity.crm.CrmPlainListFragment;

/**
 * Page 3 of the customer card: the customer's addresses (/app/custom/addresslist).
 */
public class AddressFragment extends CrmPlainListFragment {

    /**
     * Empty constructor the system uses to recreate the fragment; the arguments set earlier come
     * back with it.
     */
    public AddressFragment() {
    }

    /**
     * The ids are kept in arguments, not fields, so they survive recreation through the empty
     * constructor.
     */
    @SuppressLint("ValidFragment")
    public AddressFragment(Activity activity, String customerId, String editable) {
        Bundle args = new Bundle();
        args.putString("customer", customerId);
        args.putString("editable", editable);
        setArguments(args);
    }

    @Override
    protected String requestPath() {
        return "/app/custom/addresslist";
    }

    @Override
    protected String[] requestParams() {
        // The customer id is sent under the key "customer".
        return new String[]{"customer", argument("customer")};
    }

    @Override
    protected String[] rowKeys() {
        return new String[]{"address", "contact", "privatephone"};
    }
}
