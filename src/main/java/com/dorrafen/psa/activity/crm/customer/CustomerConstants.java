package com.dorrafen.psa.activity.crm.customer;

/**
 * Cache keys of the customer tabs (user-defined lists) and the uuid of the "all" tab.
 */
public class CustomerConstants {
    /** uuid of the tab that lists every customer; sent as an empty filter. */
    public static final String CHANNEL_ALL = "";
    /** the tabs the user shows */
    public static final String USER_CHANNELS_KEY = "CUSTOMER_USER_CHANNELS";
    /** every tab known at the last load */
    public static final String ALL_CHANNELS_KEY = "CUSTOMER_ALL_CHANNELS";
}
