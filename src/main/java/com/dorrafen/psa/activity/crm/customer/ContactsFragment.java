/*
 * Gives CrmPlainListFragment the request path, the customer parameter and the four row keys it
 * shows. The customer id and edit flag reach it only as fragment arguments.
 */
package com.dorrafen.psa.activity.crm.customer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import com.dorrafen.psa.activity.crm.CrmPlainListFragment;

/**
 * Page 1 of the customer card: the customer's contacts (/app/custom/contactlist).
 */
public class ContactsFragment extends CrmPlainListFragment {

    /**
     * Empty constructor the system uses to recreate the fragment; the arguments set earlier come
     * back with it.
     */
    public ContactsFragment() {
    }

    /**
     * The ids are kept in arguments, not fields, so they survive recreation through the empty
     * constructor.
     */
    @SuppressLint("ValidFragment")
    public ContactsFragment(Activity activity, String customerId, String editable) {
        Bundle args = new Bundle();
        args.putString("customer", customerId);
        args.putString("editable", editable);
        setArguments(args);
    }

    @Override
    protected String requestPath() {
        return "/app/custom/contactlist";
    }

    @Override
    protected String[] requestParams() {
        // The customer id is sent under the key "customer".
        return new String[]{"customer", argument("customer")};
    }

    @Override
    protected String[] rowKeys() {
        return new String[]{"contact", "position", "privatephone", "email"};
    }
}
