/*
 * Declares a single callback for asking its implementer to reload.
 */
package com.dorrafen.psa.activity.search.callback;

public interface ReloadCallback {

    void reload();
}
