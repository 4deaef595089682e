/*
 * Hands the chosen CustomerInfo back to the caller that registered it.
 */
package com.dorrafen.psa.listener;

import com.dorrafen.psa.widget.customer.CustomerInfo;

public interface CustomerCallback {
	public void onCustomerSelected(CustomerInfo custinfo);
}
