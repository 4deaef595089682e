package com.dorrafen.psa;

/**
 * Ids of the data-binding variables and bindable properties of the app's binding layouts
 * (ApproveItemViewModel notifies select and readFlag by these numbers).
 */
public class BR {
    /**
     * 0 (_all) refreshes every binding; the other numbers each name one property.
     */
    public static final int _all = 0;
    public static final int item = 4;
    public static final int readFlag = 7;
    public static final int select = 9;
}
