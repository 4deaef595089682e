/*
 * Lets a selection control toggle visibility and loading, then submit three string values.
 */
package com.dorrafen.psa.listener;

public interface SelectionListener {
    public abstract void setVisible(boolean visible);

    public abstract void setLoading(boolean loading);

    public abstract void onSubmit(String first, String second, String third);
}
