package com.dorrafen.psa.activity.crm.contract;

/**
 * Cache keys of the contract tabs. The tab editor stores under SHOWN_TABS/HIDDEN_TABS; the contract
 * list (ContractEvent.SELECTED_CHANNELS/UNSELECTED_CHANNELS) and the document folders
 * (USER_CHANNELS_KEY) read the same entries, so the keys share their values.
 */
public class ContractConstants {
    /** uuid of the "all" tab: no user-defined filter */
    public static final String CHANNEL_ALL = "";
    /**
     * Changing this value leaves tabs stored under the old key unread.
     */
    public static final String SHOWN_TABS = "CONTRACT_USER_CHANNELS";
    public static final String HIDDEN_TABS = "CONTRACT_HIDDEN_CHANNELS";
    /**
     * This is an alias of SHOWN_TABS, so the document folders read what the tab editor stores.
     */
    public static final String USER_CHANNELS_KEY = SHOWN_TABS;
    public static final String ALL_CHANNELS_KEY = "CONTRACT_ALL_CHANNELS";
    /** event type of the user-defined contract lists loaded for the document folders */
    public static final String EVENT_USERDEFINED_LIST = "CONTRACT_USERDEFINED_LIST";
}
