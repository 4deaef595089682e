/*
 * Filter screen for a chat list that shows a chat type and a start and end date, seeded from a
 * SharedPreferences file named after the logged-in employee id. The type is picked in
 * SelectTaskManagerChatsActivity and returns through onActivityResult. Dates are picked in a
 * CalendarDialog and return through onDateSelected, with pickerTarget recording which label to
 * fill. Date labels always hold display-format text and are converted to storage format when read.
 * Done writes type, startdate and enddate back, sends a broadcast with the action
 * TaskManagerFiltrateChatsActivity and closes the screen.
 */
package com.dorrafen.psa.activity.taskmanager;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.app.PSAApplication;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.CalendarDialog;
import com.dorrafen.psa.tool.DateFormatter;

import java.io.Serializable;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 筛选界面
 */
public class TaskManagerFiltrateChatsActivity extends BaseActivity implements View.OnClickListener,
        CalendarDialog.DateSelectedListener {

    private TextView chatsTypeResLabel, chatsTypeLabel, startDateResLabel, startDateLabel, endDateResLabel,
            endDateLabel;

    private SharedPreferences preferences;

    private String empId = "";

    private String chatsType = "";

    /**
     * Fixed list of the three selectable types, built in findViewById and handed to the type
     * picker.
     */
    private List<FiltrateChatsModel> typeList = new ArrayList<FiltrateChatsModel>();

    /**
     * Date pattern read from the config preferences and passed to every DateFormatter call, so
     * display and storage forms convert with the same pattern.
     */
    private String dateFormat = "";

    private int requestCode = 100;

    @Override
    protected void Destroy() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.taskmanagerfiltratechatsactivity_layout;
    }

    @Override
    protected void findViewById() {

        chatsTypeResLabel = (TextView) findViewById(R.id.tvchatstyperes);
        chatsTypeLabel = (TextView) findViewById(R.id.tvchatstype);
        startDateResLabel = (TextView) findViewById(R.id.tvstartdateres);
        startDateLabel = (TextView) findViewById(R.id.tvstartdate);
        endDateResLabel = (TextView) findViewById(R.id.tvenddateres);
        endDateLabel = (TextView) findViewById(R.id.tvenddate);
        // Adds one entry per pass, so the list order is the journal_all label with code "2", then
        // systomchats with "0", then employeecommunication with "1".
        for (int i = 0; i < 3; i++) {

            if (i == 0) {
                typeList.add(new FiltrateChatsModel("2", ResourceCache.getInstance(this).getLabel(R.string.journal_all)));
            } else if (i == 1) {
                typeList.add(new FiltrateChatsModel("0", ResourceCache.getInstance(this).getLabel(R.string.systomchats)));
            } else if (i == 2) {
                typeList.add(new FiltrateChatsModel("1", ResourceCache.getInstance(this).getLabel(R.string.employeecommunication)));
            }
        }

        // Reads the literal key "empid" from the returned map; empId stays empty when the map is
        // null or holds no value for that key.
        Map<String, String> map = CookieTool.getStrings(PSAApplication.getInstance(),
                CookieTool.WorkTimeKeys.loginTimeKey,
                new String[]{CookieTool.LoginKeys.empIdKey});
        if (map != null) {
            this.empId = map.get("empid") == null ? "" : map.get("empid");
        }

        // The config file supplies the date pattern, and the employee-named file assigned below is
        // read by initDate and by the Done handler, so this method must run before both.
        SharedPreferences sp = getSharedPreferences("config", MODE_MULTI_PROCESS);
        dateFormat = sp.getString("dateformat", "");
        //获取设置信息
        preferences = getSharedPreferences(empId, MODE_MULTI_PROCESS);
        chatsTypeLabel.setOnClickListener(this);
        startDateLabel.setOnClickListener(this);
        endDateLabel.setOnClickListener(this);
        chatsTypeResLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.chatstype));
        startDateResLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.open_date));
        endDateResLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.enddate));
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {

        // Type defaults to "2" when nothing is saved; a saved code other than "2", "0" or "1"
        // leaves the label with whatever text the layout gives it.
        chatsType = preferences.getString("type", "2");
        String startDate = preferences.getString("startdate", "");
        String endDate = preferences.getString("enddate", "");

        if ("2".equals(chatsType)) {
            chatsTypeLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.journal_all));
        } else if ("0".equals(chatsType)) {
            chatsTypeLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.systomchats));
        } else if ("1".equals(chatsType)) {
            chatsTypeLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.employeecommunication));
        }
        // With no saved start date the range starts on the first of January of the current year:
        // the year is formatted as yyyy and "-01-01" is appended, giving a yyyy-01-01 string that
        // is then converted for display.
        if (TextUtils.isEmpty(startDate)) {
            //开始时间
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
            startDate = simpleDateFormat.format(new Date(System.currentTimeMillis()));//当前年
            if (!TextUtils.isEmpty(startDate)) {
                startDate += "-01-01";
            }
            //设置日期格式化显示
            startDateLabel.setText(DateFormatter.toDisplayDate(this, startDate, dateFormat));
        } else {
            startDateLabel.setText(DateFormatter.toDisplayDate(this, startDate, dateFormat));
        }
        if (TextUtils.isEmpty(endDate)) {
            endDate = AmountUtils.getCurrentDate();
            //设置日期格式化显示
            endDateLabel.setText(DateFormatter.toDisplayDate(this, endDate, dateFormat));
        } else {
            endDateLabel.setText(DateFormatter.toDisplayDate(this, endDate, dateFormat));
        }
    }

    @Override
    protected void initTitle(NavBarLayout title) {

        navBarLayout = title;
        navBarLayout.setTitle(R.string.chat_filter);
        navBarLayout.setHomeAsUp(this);
        navBarLayout.setDoneTextView(R.string.done, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The labels hold display-format text, so both dates are converted back to storage
                // format before they are saved.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("type", chatsType);
                editor.putString("startdate", DateFormatter.toStorageDate(TaskManagerFiltrateChatsActivity.this, startDateLabel.getText().toString(), dateFormat));
                editor.putString("enddate", DateFormatter.toStorageDate(TaskManagerFiltrateChatsActivity.this, endDateLabel.getText().toString(), dateFormat));
                // commit writes synchronously, so the new values are already in the preferences
                // when the broadcast below lets other components react.
                editor.commit();
                //发送通知
                Intent intent = new Intent();
                intent.setAction("TaskManagerFiltrateChatsActivity");
                TaskManagerFiltrateChatsActivity.this.sendBroadcast(intent);

                finish();
            }
        });
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {

    }

    /**
     * Returns false and leaves the filter and receive hooks empty; this screen sends the filter
     * broadcast but handles none itself.
     */
    @Override
    protected boolean registerReceiver() {
        return false;
    }

    @Override
    protected void oonReceive(String taskName, int resultCode, Bundle b) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the type picker's reply is handled here; a null data returns early, before
        // super.onActivityResult is reached.
        if (requestCode == this.requestCode) {

            if (data == null) {
                return;
            }
            // Expects the picker to return a FiltrateChatsModel under "model"; its code becomes
            // the type saved on Done and its description becomes the label text.
            FiltrateChatsModel model = (FiltrateChatsModel) data.getExtras().getSerializable("model");
            chatsType = model.getType();
            chatsTypeLabel.setText(model.getChatstypedesc());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvchatstype://类型
                Intent intent = new Intent(this, SelectTaskManagerChatsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", (Serializable) typeList);
                bundle.putString("type", chatsType);
                intent.putExtras(bundle);
                startActivityForResult(intent, requestCode);
                break;
            case R.id.tvstartdate://开始时间
                // pickerTarget is set before the dialog opens so that onDateSelected knows which
                // label to update: "0" means the start date and "1" the end date.
                pickerTarget = "0";
                pickDate(startDateLabel.getText().toString());
                break;
            case R.id.tvenddate://结束时间
                pickerTarget = "1";
                pickDate(endDateLabel.getText().toString());
                break;
            default:
                break;
        }
    }

    private String pickerTarget = "";


    /**
     * 弹出选择时间框
     *
     * @param date
     */
    private void pickDate(String date) {

        date = DateFormatter.toStorageDate(this, date, dateFormat);
        showPicker(date);
    }

    private int lastClickTime = 0;

    /**
     * 选择时间
     *
     * @param time
     */
    private void showPicker(String time) {

        // Debounce: the clock is cut to an int and compared with the last accepted tap, and the
        // dialog opens only when more than 1000 ms separate them, so a second tap 300 ms after the
        // first is ignored.
        int timeD = (int) System.currentTimeMillis();
        if (Math.abs(timeD - lastClickTime) > 1000) {

            lastClickTime = timeD;
            CalendarDialog dialog = new CalendarDialog(this, this, false);
            dialog.selectDay(time);
            dialog.show();
        }
    }

    /**
     * 选择时间回调
     *
     * @param date
     * @param endDate
     * @param type
     */
    @Override
    public void onDateSelected(String date, String endDate, int type) {
        // Only the first date is used and endDate and type are ignored; the value is converted to
        // display format before it fills the label chosen by pickerTarget.
        date = DateFormatter.toDisplayDate(this, date, dateFormat);
        if (pickerTarget.equals("0")) {
            startDateLabel.setText(date);
        } else if (pickerTarget.equals("1")) {
            endDateLabel.setText(date);
        }
    }
}
