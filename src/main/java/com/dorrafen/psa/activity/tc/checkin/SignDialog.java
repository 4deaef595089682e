/*
 * Builds a scrollable sheet in code with eight tappable time rows, a place row and a save button.
 * times holds HHmm strings in the same order as LABELS. setRules fills them from the rules with
 * the colons removed, and the time picker overwrites one entry at a time. showTime redraws a row
 * as its label followed by HH:mm. Both "lnglat" and "save" hand the listener a fresh list of all
 * eight times, with "" for any that are unset. setLocation shows the place once the caller has
 * fixed it.
 */
package com.dorrafen.psa.activity.tc.checkin;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.baidu.location.BDLocation;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.tc.model.AttendanceRulesModel;
import com.dorrafen.psa.app.ResourceCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet that sets the default attendance point and rules: eight times (work start and end,
 * noon break start and end, clock-in window start and end, clock-out window start and end, each
 * HHmm, picked with a time picker and pre-filled from the rules), the place fixed through the
 * "lnglat" action, and "save", which hands the eight times to the listener.
 */
public class SignDialog extends Dialog {

    public interface SignDialogListener {
        void onAction(String action, List<String> times);
    }

    /**
     * The index order here must match the values order in setRules, since times[i] and
     * timeViews[i] share the index.
     */
    private static final int[] LABELS = {R.string.ts_area_work_start, R.string.ts_area_work_end,
            R.string.ts_area_noon_start, R.string.ts_area_noon_end, R.string.ts_area_clockin_from,
            R.string.ts_area_clockin_to, R.string.ts_area_clockout_from, R.string.ts_area_clockout_to};

    /**
     * Every entry starts as "" in the constructor, so a time never set reaches the listener as an
     * empty string.
     */
    private final String[] times = new String[8];
    private final TextView[] timeViews = new TextView[8];
    private TextView locationView;
    private SignDialogListener listener;
    private String overnightWork;

    public SignDialog(final Context context, int themeResId, String overnightWork) {
        super(context, themeResId);
        this.overnightWork = overnightWork;
        ResourceCache labels = ResourceCache.getInstance(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.setPadding(pad, pad, pad, pad);
        for (int i = 0; i < 8; i++) {
            // A final copy of the loop index, captured by this row's click listener.
            final int index = i;
            times[i] = "";
            TextView row = new TextView(context);
            row.setTextColor(0xFF333333);
            row.setPadding(0, pad / 2, 0, pad / 2);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickTime(context, index);
                }
            });
            timeViews[i] = row;
            root.addView(row);
            // Times are still empty at this point, so each row first shows only its label.
            showTime(i, labels);
        }
        locationView = new TextView(context);
        locationView.setTextColor(0xFF333333);
        locationView.setPadding(0, pad / 2, 0, pad / 2);
        locationView.setText(labels.getLabel(R.string.TC_LongitudeAndLatitude));
        locationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The place action also carries the current times, in the same order as on
                    // save.
                    listener.onAction("lnglat", timeList());
                }
            }
        });
        root.addView(locationView);
        Button save = new Button(context);
        save.setText(labels.getLabel(R.string.save));
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAction("save", timeList());
                }
            }
        });
        root.addView(save);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(root);
        setContentView(scroll);
    }

    public void setListener(SignDialogListener listener) {
        this.listener = listener;
    }

    /** pre-fills the eight times from the attendance rules */
    public void setRules(AttendanceRulesModel rules) {
        if (rules == null) {
            return;
        }
        // Same order as LABELS. "08:30" becomes "0830", and a null rule value becomes "".
        String[] values = {rules.getStandardworkingtime(), rules.getStandardclosingtime(),
                rules.getNoonbreakbtime(), rules.getNoonbreaketime(), rules.getFirstworkingtime(),
                rules.getLastworkingtime(), rules.getFirstclosingtime(), rules.getLastclosingtime()};
        ResourceCache labels = ResourceCache.getInstance(getContext());
        for (int i = 0; i < 8; i++) {
            times[i] = values[i] == null ? "" : values[i].replace(":", "");
            showTime(i, labels);
        }
    }

    /** shows the fixed place */
    public void setLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        String address = location.getAddrStr();
        // Prefers the address; without one it shows longitude then latitude, such as "116.4,
        // 39.9".
        locationView.setText(!TextUtils.isEmpty(address) ? address
                : location.getLongitude() + ", " + location.getLatitude());
    }

    private List<String> timeList() {
        // A new list each call, so changes the listener makes to it do not touch times.
        List<String> list = new ArrayList<>();
        for (String time : times) {
            list.add(time);
        }
        return list;
    }

    private void showTime(int i, ResourceCache labels) {
        String t = times[i];
        // A time shorter than four characters shows nothing; "0830" shows as "08:30".
        String shown = t != null && t.length() >= 4 ? t.substring(0, 2) + ":" + t.substring(2, 4) : "";
        timeViews[i].setText(labels.getLabel(LABELS[i]) + "  " + shown);
    }

    private void pickTime(final Context context, final int index) {
        // Defaults to 9:00 when the time is empty or short. For "08xx" the hour parses and the
        // minute fails, so the picker opens at 8:00.
        int hour = 9, minute = 0;
        String t = times[index];
        if (t != null && t.length() >= 4) {
            try {
                hour = Integer.parseInt(t.substring(0, 2));
                minute = Integer.parseInt(t.substring(2, 4));
            } catch (NumberFormatException ignore) {
            }
        }
        new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int h, int m) {
                // Zero-padding keeps the HHmm width: 7:05 is stored as "0705". The final true
                // argument opens the picker in 24-hour mode.
                times[index] = String.format("%02d%02d", h, m);
                showTime(index, ResourceCache.getInstance(context));
            }
        }, hour, minute, true).show();
    }
}
