/*
 * Chance list page with page type 0 that makes itself the dispatcher's current target and reloads
 * whenever it is notified.
 */
package com.dorrafen.psa.activity.crm.chance;

public class SalesChanceAllFragment extends com.dorrafen.psa.activity.crm.chance.SalesChanceBaseFragment implements com.dorrafen.psa.activity.crm.chance.ChanceEventListener {
    public static com.dorrafen.psa.activity.crm.chance.SalesChanceAllFragment current;

    @android.annotation.SuppressLint("ValidFragment") public SalesChanceAllFragment(android.content.Context context) {
        super(context);
    }

    /**
     * The page can be reached through current only after getPageType has run.
     */
    @Override protected int getPageType() {
        current = this;
        return 0;
    }

    /**
     * Cleared before super, so the dispatcher no longer reaches a page whose view is being torn
     * down.
     */
    @Override public void onDestroyView() {
        current = null;
        super.onDestroyView();
    }

    @Override public void onChanceEvent(com.dorrafen.psa.activity.crm.chance.ChanceEventDispatcher dispatcher, Object event, boolean result) {
        reload(-1, -1);
    }
}
