package com.dorrafen.psa.activity.crm.customer;

/**
 * Receives the parsed result of a CustomerData request.
 */
public interface DataCallback {
    /**
     * For the customer card request this is a CustomerTitleDetailModel.
     */
    void onDataLoaded(Object data);
}
