/*
 * Callback a contact row uses to report a message or call tap.
 */
package com.dorrafen.psa.activity.contant;

public interface ContactActionListener {
    // actionType: 3, msg; 5, phone
    void onAction(C_Model_ContantMain contact, String actionType);
}
