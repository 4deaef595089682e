/*
 * Shows a dialog in which a seek bar and day, week or month radio buttons push a yyyy-MM-dd date
 * forward from a fixed base date. The constructor parses the base fields once, and onCreate builds
 * the window and views. After that the seek bar and radio callbacks share delayValue, unitDays and
 * monthMode, so each change recomputes dateString from the base rather than from the previous
 * result. The tv_sure view passes the current dateString to DateSelectListener and closes the
 * dialog; tv_cancel closes it without a callback.
 */
package com.dorrafen.psa.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DelayDateDialog extends Dialog implements SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        int id = compoundButton.getId();
        switch (id) {
            case R.id.button_day:
                // Acts only when a button becomes checked, because the button the group unchecks
                // also arrives here with false and must not overwrite the unit.
                if (b) {
                    unitText.setText(activity.getResources().getString(R.string.ca_day));
                    this.monthMode = false;
                    // In day and week modes the offset is progress times unitDays days, so
                    // switching units recomputes at once with the current progress.
                    unitDays = 1;
                    updateDateByDays();
                }
                break;
            case R.id.button_week:
                if (b) {
                    unitText.setText(activity.getResources().getString(R.string.ca_week));
                    this.monthMode = false;
                    unitDays = 7;
                    updateDateByDays();
                }
                break;
            case R.id.button_month:
                if (b) {
                    unitText.setText(activity.getResources().getString(R.string.ca_month));
                    this.monthMode = true;
                    // Month mode ignores unitDays and adds delayValue calendar months instead.
                    updateDateByMonths(delayValue);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                cancel();
                break;
            case R.id.tv_sure:
                // Without a listener the chosen date is dropped, but the dialog still closes.
                if (dateSelectListener != null) {
                    dateSelectListener.onDateSelected(dateString);
                }
                cancel();
                break;
        }
    }

    public interface DateSelectListener {
        void onDateSelected(String date);
    }

    /**
     * Base date parsed once in the constructor; every update starts from it, so moving the seek
     * bar back to 0 gives the original date.
     */
    private int baseYear;
    private int baseMonth;
    private int baseDay;
    private Activity activity;
    private int unitDays = 1;
    private boolean monthMode = false;
    private String dateString;
    /**
     * Last seek bar progress, shared by both update paths so a unit change reuses it.
     */
    private int delayValue;
    private DateSelectListener dateSelectListener;

    private TextView dateText;
    private TextView unitText;
    private TextView cancelText;
    private TextView sureText;
    private TextView delayText;
    private RadioButton dayRadio;
    private RadioButton weekRadio;
    private RadioButton monthRadio;
    private RadioGroup unitGroup;
    private SeekBar seekBar;

    public DelayDateDialog(Activity activity, String dateString) {
        super(activity);
        this.activity = activity;
        this.dateString = dateString;
        // Expects a four-digit year, a month and a day at positions 0-4, 5-7 and 8-10; a shorter
        // or non-numeric string throws here.
        baseYear = Integer.valueOf(dateString.substring(0, 4));
        baseMonth = Integer.valueOf(dateString.substring(5, 7));
        baseDay = Integer.valueOf(dateString.substring(8, 10));
        Log.i("GRT", "原始日期:" + dateString);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.seekbardialog_layout);
        this.getWindow().setBackgroundDrawableResource(R.color.Translucent);
        configureWindow();
        // Must run before bindListeners, which attaches listeners to the views looked up here.
        bindViews();
        bindListeners();
        super.onCreate(savedInstanceState);
    }

    private void bindListeners() {
        seekBar.setOnSeekBarChangeListener(this);
        dayRadio.setOnCheckedChangeListener(this);
        weekRadio.setOnCheckedChangeListener(this);
        monthRadio.setOnCheckedChangeListener(this);
        cancelText.setOnClickListener(this);
        sureText.setOnClickListener(this);
    }

    private void configureWindow() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Sizes the dialog to 80% of the display width and 60% of its height, e.g. a 1080 x 1920
        // display gives 864 x 1152.
        layoutParams.width = (int) (display.getWidth() * 0.8);
        layoutParams.height = (int) (display.getHeight() * 0.6);
        layoutParams.gravity = Gravity.CENTER;
        this.getWindow().setAttributes(layoutParams);
    }

    private void bindViews() {
        dateText = (TextView) findViewById(R.id.tv_date);
        unitText = (TextView) findViewById(R.id.tv_unit);
        cancelText = (TextView) findViewById(R.id.tv_cancel);
        sureText = (TextView) findViewById(R.id.tv_sure);
        delayText = (TextView) findViewById(R.id.textView);
        dayRadio = (RadioButton) findViewById(R.id.button_day);
        weekRadio = (RadioButton) findViewById(R.id.button_week);
        monthRadio = (RadioButton) findViewById(R.id.button_month);
        unitGroup = (RadioGroup) findViewById(R.id.button_group);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        // Checked before bindListeners attaches the listener, so no update runs here; dateString
        // keeps the constructor value until the seek bar or a unit button changes.
        dayRadio.setChecked(true);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Stored first because updateDateByDays reads delayValue from the field, not from a
        // parameter.
        delayValue = progress;
        if (monthMode) {
            updateDateByMonths(progress);
        } else {
            updateDateByDays();
        }
    }

    private void updateDateByDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, this.baseDay);
        // Calendar months are zero-based, hence the minus one.
        calendar.set(Calendar.MONTH, this.baseMonth - 1);
        calendar.set(Calendar.YEAR, this.baseYear);
        // Calendar rolls over month and year ends, e.g. day 28 in week mode with progress 2 adds
        // 14 days and lands in the next month.
        calendar.add(Calendar.DAY_OF_MONTH, delayValue * unitDays);
        dateString = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        Log.i("GRT", "date:" + dateString);
        delayText.setText("" + delayValue);
        dateText.setText("延期到:" + dateString);
    }

    private void updateDateByMonths(int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, this.baseDay);
        calendar.set(Calendar.MONTH, this.baseMonth - 1);
        calendar.set(Calendar.YEAR, this.baseYear);
        // Adding months keeps the day where possible and clamps it otherwise, so a base day of 31
        // moved into a 30-day month becomes day 30.
        calendar.add(Calendar.MONTH, months);
        dateString = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        Log.i("GRT", "date:" + dateString);
        delayText.setText("" + delayValue);
        dateText.setText("延期到:" + dateString);
    }

    public void setDateSelectListener(DateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
