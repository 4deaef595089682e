/*
 * Builds a white, centred, vertical sheet in code, holding a "locating" title and a distance line.
 * setDistance updates the distance text, hides the line when the text is empty, and remembers the
 * value. Any dismissal, including a cancel, passes that remembered value to the listener.
 */
package com.dorrafen.psa.activity.tc.checkin;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.app.ResourceCache;

/**
 * Bottom sheet shown while the clock-in location is fixed: a "locating" line and the distance to
 * the nearest attendance point once known. Its listener hears the sheet close, with the distance
 * text last shown.
 */
public class LocationDialog extends Dialog {

    public interface LocationDialogListener {
        void onClose(String arriveCompany);
    }

    private TextView distanceView;
    private String distance = "";
    private LocationDialogListener listener;

    public LocationDialog(Context context, int themeResId) {
        super(context, themeResId);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(0xFFFFFFFF);
        // Converts 16dp of padding to pixels; at density 2.0 this gives 32px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setTextColor(0xFF333333);
        title.setText(ResourceCache.getInstance(context).getLabel(R.string.ts_area_locating));
        root.addView(title);
        distanceView = new TextView(context);
        distanceView.setTextColor(0xFF333333);
        root.addView(distanceView);
        setContentView(root);
        // The listener field is read at dismissal time, so setListener may be called after
        // construction.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onClose(distance);
                }
            }
        });
    }

    public void setListener(LocationDialogListener listener) {
        this.listener = listener;
    }

    /** the distance text to show (empty hides it) */
    public void setDistance(String distance) {
        // Null is normalised to "", so onClose never receives null.
        this.distance = distance == null ? "" : distance;
        distanceView.setText(this.distance);
        // GONE rather than INVISIBLE, so an empty distance takes up no space.
        distanceView.setVisibility(TextUtils.isEmpty(this.distance) ? android.view.View.GONE : android.view.View.VISIBLE);
    }
}
