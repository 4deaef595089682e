package com.dorrafen.psa.activity.crm.contract;

/**
 * EventBus event of the contract screens: a key and its data.
 */
public class ContractEvent {

    /** the user-defined contract lists arrived; data is a List of ContractUserdefinedlistModel */
    public static final String USER_DEFINED_LIST = "CONTRACT_USER_DEFINED_LIST";
    /** fragment argument: the uuid of the tab's list */
    public static final String ARG_CHANNEL_UUID = "channel_uuid";
    /**
     * These are aliases of ContractConstants, so the list and the tab editor share the same cache
     * entries.
     */
    public static final String ALL_CHANNEL_UUID = ContractConstants.CHANNEL_ALL;
    public static final String SELECTED_CHANNELS = ContractConstants.SHOWN_TABS;
    public static final String UNSELECTED_CHANNELS = ContractConstants.HIDDEN_TABS;

    private final String key;
    private final Object data;

    /**
     * The key tells subscribers how to cast data.
     */
    public ContractEvent(String key, Object data) {
        this.key = key;
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    public Object getData() {
        return data;
    }
}
