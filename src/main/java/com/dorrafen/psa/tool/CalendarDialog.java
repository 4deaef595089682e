/*
 * Full-screen date picker dialog that wraps a DayPickerView and acts as its controller. Day taps
 * and range selections arrive through the a callbacks and are kept as startDate and endDate
 * strings in yyyy-MM-dd form. confirmSelection passes them, with resultCode, to the
 * DateSelectedListener and closes the dialog. With showConfirm the user confirms through the done
 * button; without it, a tap confirms at once, or on the second tap when multiSelect is on.
 * selectDay, selectRange and the min/max setters preset the picker and work only after
 * construction, which creates the views and the adapter.
 */
package com.dorrafen.psa.tool;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.DayPickerView;
import com.library.SimpleMonthAdapter;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.app.ResourceCache;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

public class CalendarDialog extends Dialog implements com.library.b_2, View.OnClickListener, DayPickerView.b_2 {
    TextView titleView;
    TextView sureView;
    ImageView backView;
    DayPickerView pickerView;
    SimpleMonthAdapter adapter;
    boolean multiSelect;
    private Context context;
    /**
     * Sent back unchanged to the listener with each confirmed selection; it stays 0 unless a
     * constructor sets it.
     */
    private int resultCode = 0;
    private boolean showConfirm = true;
    /**
     * Always true here; initViews passes it to the picker.
     */
    private boolean rangeSelect = true;
    DateSelectedListener listener;
    /**
     * Both dates stay empty until a day is picked, so confirming with no pick sends two empty
     * strings.
     */
    String startDate = "";
    String endDate = "";
    /**
     * Captured once at construction, so a() keeps using that year for as long as the dialog lives.
     */
    int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Set on the first tap in multiSelect mode so that, with showConfirm off, the next tap
     * confirms; it is never cleared.
     */
    boolean firstPicked = false;

    /**
     * Theme 0 selects the default dialog theme; only the public constructors call this.
     */
    private CalendarDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public CalendarDialog(Context context, DateSelectedListener listener, boolean showConfirm) {
        this(context, 0);
        this.context = context;
        this.listener = listener;
        this.showConfirm = showConfirm;

        initViews();
    }

    public CalendarDialog(Context context, DateSelectedListener listener, int resultCode, boolean showConfirm) {
        this(context, listener, showConfirm);
        this.resultCode = resultCode;
    }

    public CalendarDialog(Context context, DateSelectedListener listener, boolean showConfirm, boolean multiSelect) {
        this(context, 0);
        this.context = context;
        this.listener = listener;
        this.resultCode = resultCode;
        this.showConfirm = showConfirm;
        this.multiSelect = multiSelect;

        initViews();
    }

    private void initViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.calendardialog_layout);
        setCanceledOnTouchOutside(false);

        pickerView = (DayPickerView) findViewById(R.id.pickerView);
        sureView = (TextView) findViewById(R.id.tv_sure);
        backView = (ImageView) findViewById(R.id.ig_back);
        titleView = (TextView) findViewById(R.id.tv_title);

        // Passes this dialog twice, as both callback types the picker expects, together with the
        // confirm and range flags. The adapter is read back from the picker afterwards, so the
        // setters that use it work only after this has run.
        pickerView.setController(this, showConfirm, rangeSelect, this);
        adapter = (SimpleMonthAdapter) pickerView.getAdapter();

        backView.setOnClickListener(this);
        sureView.setOnClickListener(this);
        titleView.setText(ResourceCache.getInstance(context).getLabel(R.string.select_date));
        sureView.setText(ResourceCache.getInstance(context).getLabel(R.string.done));
        getWindow().setBackgroundDrawableResource(R.color.White);
        // Without confirm, the done button stays hidden, and a(boolean) also leaves it hidden.
        if (!showConfirm) {
            sureView.setVisibility(View.INVISIBLE);
        }
        setFullScreen();
    }

    private void setFullScreen() {
        // Stretches the window to MATCH_PARENT in both directions after the content view has been
        // set.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setLayout(layoutParams.width, layoutParams.height);
    }

    public void selectDay(String date) {
        if (!TextUtils.isEmpty(date)) {
            // A single day is highlighted as a one-day range, without notifying.
            highlightRange(date, date, false);
        }
    }

    public void selectRange(String startDate, String endDate) {
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            return;
        }
        if (adapter != null) {
            adapter.a(startDate, endDate);
        }
    }

    /**
     * 最大显示年份，返回当前年份之后3年
     */
    public int a() {
        return currentYear + 3;
    }

    public void setMaxDate(String maxDate) {
        if (TextUtils.isEmpty(maxDate)) {
            return;
        }
        if (adapter != null) {
            adapter.a(maxDate);
        }
    }

    public void setMinDate(String minDate) {
        if (TextUtils.isEmpty(minDate)) {
            return;
        }
        if (adapter != null) {
            adapter.b(minDate);
        }
    }

    /**
     * Shows the done button while the picker reports true and hides it otherwise, but only when
     * showConfirm is on.
     */
    @Override
    public void a(boolean detailView) {
        if (!showConfirm) {
            return;
        }
        if (detailView) {
            sureView.setVisibility(View.VISIBLE);
        } else {
            sureView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void a(int year, int month, int dayOfMonth) {
        // 点击日期
        if (listener != null) {
            startDate = year + "-" + String.format("%02d", (month + 1)) + "-" + String.format("%02d", dayOfMonth);
            endDate = startDate;
            boolean notConfirmed = true;
            if (!showConfirm && firstPicked) {
                confirmSelection();
                notConfirmed = false;
            }
            if (multiSelect) {
                if (!showConfirm && firstPicked && notConfirmed) {
                    confirmSelection();
                }
                if (!firstPicked) {
                    firstPicked = true;
                }
            } else {
                if (!showConfirm && notConfirmed) {
                    confirmSelection();
                }
            }
        }
    }

    @Override
    public void a(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> days) {
        // 选中两个日期
        if (listener == null || days == null || days.getFirst() == null || days.getLast() == null) {
            return;
        }
        Date start = days.getFirst().getDate();
        Date end = days.getLast().getDate();

        if (start != null) {
            if (start.before(end)) {
                startDate = new SimpleDateFormat("yyyy-MM-dd").format(start);
                endDate = new SimpleDateFormat("yyyy-MM-dd").format(end);
            } else if (start.after(end)) {
                startDate = new SimpleDateFormat("yyyy-MM-dd").format(end);
                endDate = new SimpleDateFormat("yyyy-MM-dd").format(start);
            } else {
                startDate = endDate = new SimpleDateFormat("yyyy-MM-dd").format(start);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Back cancels without calling the listener; done confirms the current dates.
        switch (v.getId()) {
            case R.id.ig_back:
                this.cancel();
                break;
            case R.id.tv_sure:
                confirmSelection();
                break;
            default:
                break;
        }
    }

    /**
     * The dialog is cancelled even when no listener is set.
     */
    private void confirmSelection() {
        if (listener != null) {
            listener.onDateSelected(startDate, endDate, resultCode);
        }
        this.cancel();
    }

    public void highlightRange(String start, String end, boolean notify) {
        SimpleMonthAdapter.CalendarDay calendarDay = parseDay(start);
        SimpleMonthAdapter.CalendarDay calendarDayEnd = parseDay(end);
        pickerView.setNotifyDay(calendarDay, calendarDayEnd, notify);
    }

    /**
     * Fills the year, month and day slots in token order; a token that fails to parse gives 0,
     * which leaves that slot free for the next token. With tokens for a year, 03 and 07, the slots
     * hold the year, 3 and 7, and the CalendarDay gets month 2, matching the zero-based months
     * used in a(int,int,int). A month of 0 stays 0 instead of becoming -1. Empty input returns
     * null.
     */
    SimpleMonthAdapter.CalendarDay parseDay(String s) {
        if (!TextUtils.isEmpty(s)) {
            int[] yearMonthDay = new int[3];
            StringTokenizer tokenizer = new StringTokenizer(s, "-");
            while (tokenizer.hasMoreElements()) {
                if (yearMonthDay[0] == 0) {
                    yearMonthDay[0] = parseToken(tokenizer);
                } else if (yearMonthDay[1] == 0) {
                    yearMonthDay[1] = parseToken(tokenizer);
                } else if (yearMonthDay[2] == 0) {
                    yearMonthDay[2] = parseToken(tokenizer);
                }
            }
            return new SimpleMonthAdapter.CalendarDay(yearMonthDay[0], (yearMonthDay[1] - 1 >= 0) ? (yearMonthDay[1] - 1) : 0, yearMonthDay[2]);
        }
        return null;
    }

    /**
     * Any failure, including a non-numeric token, yields 0.
     */
    Integer parseToken(StringTokenizer tokenizer) {
        int number = 0;
        try {
            number = Integer.valueOf(tokenizer.nextToken());
        } catch (Exception e) {
        }
        return number;
    }

    public interface DateSelectedListener {
        /***
         * 日期回调
         */
        void onDateSelected(String startDate, String endDate, int resultCode);
    }
}
