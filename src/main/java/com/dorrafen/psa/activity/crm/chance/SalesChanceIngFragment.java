/*
 * Chance list page with page type 7, the same code SalesChanceConstants uses for chances in
 * progress. It makes itself the dispatcher's current target and reloads whenever it is notified.
 */
package com.dorrafen.psa.activity.crm.chance;

public class SalesChanceIngFragment extends com.dorrafen.psa.activity.crm.chance.SalesChanceBaseFragment implements com.dorrafen.psa.activity.crm.chance.ChanceEventListener {
    public static com.dorrafen.psa.activity.crm.chance.SalesChanceIngFragment current;

    @android.annotation.SuppressLint("ValidFragment") public SalesChanceIngFragment(android.content.Context context) {
        super(context);
    }


    /**
     * The page can be reached through current only after getPageType has run.
     */
    @Override protected int getPageType() {
        current = this;
        return 7;
    }

    /**
     * Cleared before super, so the dispatcher stops reaching a page whose view is going away.
     */
    @Override public void onDestroyView() {
        current = null;
        super.onDestroyView();
    }

    @Override public void onChanceEvent(com.dorrafen.psa.activity.crm.chance.ChanceEventDispatcher dispatcher, Object event, boolean result) {
        reload(-1, -1);
    }
}
