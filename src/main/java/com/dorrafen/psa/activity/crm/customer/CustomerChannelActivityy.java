package com.dorrafen.psa.activity.crm.customer;

import com.dorrafen.psa.activity.crm.contract.ContractChannelActivity;

/**
 * The tab editor of the customer folders: the contract tab editor (extras "user" and "all",
 * result code 3), storing the shown tabs under CustomerConstants.USER_CHANNELS_KEY.
 */
public class CustomerChannelActivityy extends ContractChannelActivity {

    @Override
    protected String shownTabsKey() {
        return CustomerConstants.USER_CHANNELS_KEY;
    }

    /**
     * Hidden customer tabs get their own cache key, apart from USER_CHANNELS_KEY, which holds the
     * shown ones.
     */
    @Override
    protected String hiddenTabsKey() {
        return "CUSTOMER_HIDDEN_CHANNELS";
    }
}
