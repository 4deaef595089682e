package com.dorrafen.psa.widget.customer;

/**
 * 客户选择回调（CustomerCallback）交回的客户。
 */
public class CustomerInfo {
}
