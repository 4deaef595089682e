/*
 * Callback whose single method onAction runs an action, taking nothing and returning nothing.
 */
package com.dorrafen.psa.activity.tc.callback;

public interface ActionCallback {
    void onAction();
}
