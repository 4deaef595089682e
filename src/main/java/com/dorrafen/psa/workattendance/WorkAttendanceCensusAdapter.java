/*
 * Fills a table of attendance statistics, one row per item, where position 0 is a totals row and
 * the others are day rows. getView reuses a ViewHolder, sets column widths from a quarter of the
 * screen width, writes the bean's values, and binds this adapter as click listener on the date and
 * clock cells. A click on a day row's date, or on a clock cell with no punch, broadcasts the row's
 * date and finishes the activity. flagDate from the display settings decides which of those cells
 * act and are underlined. dateFormat from the config preferences controls the date text.
 */
package com.dorrafen.psa.workattendance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.config.DisplaySettingKeys;
import com.dorrafen.psa.model.Work_attendance_censusBean;
import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.tool.DialogHelper;

import java.util.List;

public class WorkAttendanceCensusAdapter extends BaseAdapter implements
    View.OnClickListener {

  private Activity activity;
  private List<Work_attendance_censusBean> items;
  // 格式化
  private String dateFormat;
  //獲取屏幕寬
  private int screenWidth;



  /**
   * From the display settings: "1" turns off the clock-cell actions and underlines, "0" turns off
   * the date action.
   */
  private String flagDate = "";
  
  public WorkAttendanceCensusAdapter(Activity activity, List<Work_attendance_censusBean> items) {
    super();
    this.activity = activity;		
    //獲取屏幕寬
    DisplayMetrics dm = activity.getResources().getDisplayMetrics();  
    // Base for all column widths.
    screenWidth = dm.widthPixels;//获取屏幕宽度
    
    // Read once at construction; later changes to the setting are not seen by this adapter.
    flagDate = CookieTool
        .getStrings(activity, DisplaySettingKeys.displaySettingSpName,
            new String[]{DisplaySettingKeys.tcTypeKey})
        .get(DisplaySettingKeys.tcTypeKey);
    this.items = items;
    SharedPreferences sp = activity.getSharedPreferences("config",
        Context.MODE_MULTI_PROCESS);
    // Empty when the preference is missing; passed to DateFormatter as it is.
    dateFormat = sp.getString("dateformat", "");
  }

  @Override
  public int getCount() {
    // A null list shows no rows.
    return items != null ? items.size() : 0;
  }

  @Override
  public Work_attendance_censusBean getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder = null;

    // A recycled view without a holder tag is inflated again, like a new one.
    if (null == convertView || convertView.getTag() == null) {
      holder = new ViewHolder();
      convertView = LayoutInflater.from(activity).inflate(
          R.layout.work_attendatece_headadapter_item, null);
      holder.dateView = (TextView) convertView.findViewById(R.id.item_date);
      holder.clockInView = (TextView) convertView.findViewById(R.id.item_clockTimeUp);
      holder.clockOutView = (TextView) convertView.findViewById(R.id.item_clockTimeDown);
      holder.lateView = (TextView) convertView.findViewById(R.id.lateTime);
      holder.earlyView = (TextView) convertView.findViewById(R.id.earlyTime);
      holder.overTimeView = (TextView) convertView.findViewById(R.id.overTime);
      holder.offTimeView = (TextView) convertView.findViewById(R.id.offTime);
      holder.leaveView = (TextView) convertView.findViewById(R.id.leaveTime);
      holder.attendanceView = (TextView) convertView.findViewById(R.id.attendanceTime);
      holder.headLayout = (LinearLayout) convertView.findViewById(R.id.head_linear_census);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    
    // Stored on every bind because the view may be recycled for another row; onClick reads it to
    // find the bean.
    holder.position = position;
    // Widths are applied on each bind, not only when inflating.
    setColumnWidths(holder);

    Work_attendance_censusBean bean = getItem(position);
    fillRow(bean, position, holder);

    bindClickListeners(holder, bean);

    if (position == 0) {
      convertView.setBackgroundColor(activity.getResources().getColor(R.color.gloable_bgColor));
    }
   // 按行设置背景颜色
    convertView.setBackgroundColor(DialogHelper.getInstance().getBlueRowColor(activity,position).get(position));
    
    return convertView;
  }
  
  /**
   * 监听每个条目上每一个空间点击事件
   */
  private void bindClickListeners(ViewHolder holder, final Work_attendance_censusBean bean) {
    // Each clickable cell carries the holder so onClick can read the row position from the clicked
    // view.
    holder.clockInView.setTag(holder);
    holder.clockOutView.setTag(holder);
    holder.dateView.setTag(holder);
    holder.clockInView.setOnClickListener(this);
    holder.clockOutView.setOnClickListener(this);
    holder.dateView.setOnClickListener(this);
  }
  
  /**
   * 填充数据
   */
  private void fillRow(Work_attendance_censusBean bean, int position, ViewHolder holder) {
    
    // Recycled rows may still be red from an unpunched clock cell, so every color is set back to
    // black first.
    resetTextColors(holder);
      // A totals row with no date shows the sum label; a day row with a date shows the formatted
      // date, underlined.
      if (TextUtils.isEmpty(bean.getDate()) && position==0) {
        ResourceCache resCache = ResourceCache.getInstance(activity);
        holder.dateView.setText(resCache
            .getLabel(R.string.sum));
        // Flags 0 clears the underline that a recycled day row may have set.
        holder.dateView.getPaint().setFlags(0);
      }else if (!TextUtils.isEmpty(bean.getDate()) && position!=0) {
        holder.dateView.setText(DateFormatter
            .formatDate(activity, bean.getDate(), dateFormat));
        holder.dateView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
      }
      
      holder.lateView.setText(bean.getLate());
      holder.earlyView.setText(bean.getTardy());
      holder.overTimeView.setText(bean.getOvertime());
      holder.offTimeView.setText(bean.getExchange());
      holder.leaveView.setText(bean.getLeave());
      holder.attendanceView.setText(bean.getOutwork());
      //非总计行   条目的设置
      if (position != 0) {
        // A punch of "-" or empty shows the unClock label in red, underlined only when flagDate is
        // not "1".
        if ("-".equals(bean.getClockin()) || "".equals(bean.getClockin()))
        
        {
          ResourceCache resCache = ResourceCache.getInstance(activity);
          holder.clockInView.setText(resCache
              .getLabel(R.string.unClock));
          holder.clockInView.setTextColor(activity.getResources().getColor(R.color.red));
          
          if (!"1".equals(flagDate)) {
            holder.clockInView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
          }
        } else {
          // Expects at least four digits; e.g. "0830" becomes "08:30".
          holder.clockInView.setText(bean.getClockin().substring(0, 2) + ":"
              + bean.getClockin().substring(2, 4));
          holder.clockInView.getPaint().setFlags(0);
        }
        //下班时间
        if ("-".equals(bean.getClockout()) || "".equals(bean.getClockout()))
        
        {
          ResourceCache resCache = ResourceCache.getInstance(activity);
          holder.clockOutView.setText(resCache
              .getLabel(R.string.unClock));
          holder.clockOutView.setTextColor(activity.getResources().getColor(R.color.red));
          
          if (!"1".equals(flagDate)) {
            holder.clockOutView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
          }
        } else {
          holder.clockOutView.setText(bean.getClockout().substring(0, 2) + ":"
              + bean.getClockout().substring(2, 4));
          holder.clockOutView.getPaint().setFlags(0);
        }
        //总计行的上下班时间设置
      } else if (position==0){
          // The totals row shows the bean's clock values unformatted and without underline.
          holder.clockInView.setText(bean.getClockin());
          holder.clockOutView.setText(bean.getClockout());
          
          holder.clockInView.getPaint().setFlags(0);
          holder.clockOutView.getPaint().setFlags(0);
      }
  }
  
  /**
   * 重置字体颜色
   */
  private void resetTextColors(ViewHolder holder) {
    int black = activity.getResources().getColor(R.color.Black);
    holder.leaveView.setTextColor(black);
    holder.dateView.setTextColor(black);
    holder.lateView.setTextColor(black);
    holder.earlyView.setTextColor(black);
    holder.overTimeView.setTextColor(black);
    holder.offTimeView.setTextColor(black);
    holder.attendanceView.setTextColor(black);
    holder.clockInView.setTextColor(black);
    holder.clockOutView.setTextColor(black);
  }
  
  @Override
  public void onClick(View v) {
    ViewHolder holder;
    int pos;
    // Dispatch by the clicked view's id; each case reads the row position from the holder tag set
    // in bindClickListeners.
    switch (v.getId()) {
    case R.id.item_date:
      holder = (ViewHolder) v.getTag();
      pos = holder.position;
      Work_attendance_censusBean bean = getItem(pos);
      Log.i("CCG", "flag_date:" + flagDate);
      // Date action: only for day rows with a non-empty date, and only when flagDate is not "0".
      // It broadcasts work_attendance_census with the date and flagDate, then finishes the
      // activity.
      if (!("0".equals(flagDate)) && pos!=0 ) {
        if(!TextUtils.isEmpty(bean.getDate())){
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        intent.setAction("work_attendance_census");
        bundle.putString("date", bean.getDate());
        bundle.putString("falg_date", flagDate);
        intent.putExtras(bundle);
        activity.sendBroadcast(intent); 
        activity.finish();
        }
      }
      break;
    case R.id.item_clockTimeUp:
      holder = (ViewHolder) v.getTag();
      pos = holder.position;
      Work_attendance_censusBean bean1 = getItem(pos);
      Log.i("CCG", "flag2:" + flagDate);
      // Clock-in action: only for day rows when flagDate is not "1" and the punch is "-" or empty.
      // The broadcast carries the date, a fixed time, a census marker, and flagDate under the key
      // falg_date.
      if (!("1".equals(flagDate)) && pos!=0 ) {
        if (bean1.getClockin().equals("-")&& pos!=0 || TextUtils.isEmpty(bean1.getClockin())&& pos!=0) {
          Intent intent = new Intent();
          Bundle bundle = new Bundle();
          intent.setAction("work_attendanceAdapter");
          bundle.putString("date", bean1.getDate());
          //设置上班时间点为上午9.00.
          bundle.putString("time", "09000000");
          bundle.putString("census", "census");
          bundle.putString("falg_date", flagDate);
          intent.putExtras(bundle);
          activity.sendBroadcast(intent);
          activity.finish();
        }
      }
      break;

    case R.id.item_clockTimeDown:
      holder = (ViewHolder) v.getTag();
      pos = holder.position;
      Work_attendance_censusBean bean2 = getItem(pos);
      Log.i("CCG", "flag3:" + flagDate);
      // Same rule as clock-in, applied to the clock-out value.
      if (!("1".equals(flagDate)) && pos!=0 ) {
        if (bean2.getClockout().equals("-")&& pos!=0 || TextUtils.isEmpty(bean2.getClockout())&& pos!=0) {
          Intent intent = new Intent();
          Bundle bundle = new Bundle();
          intent.setAction("work_attendanceAdapter");
          bundle.putString("date", bean2.getDate());
          //设置下班点为下午18.00.
          bundle.putString("time", "18000000");
          bundle.putString("census", "census");
          bundle.putString("falg_date", flagDate);
          intent.putExtras(bundle);
          activity.sendBroadcast(intent);
          activity.finish();
        }
      }
      break;
    }
  }

  /**
   * Cached cell views for one row, plus the position it currently shows.
   */
  class ViewHolder  {
    private int position;
    private TextView dateView;
    private TextView clockInView;
    private TextView clockOutView;
    private TextView lateView;
    private TextView earlyView;
    private TextView overTimeView;
    private TextView offTimeView;
    private TextView leaveView;
    private TextView attendanceView;
    private LinearLayout headLayout;
  }
  
  /**
   * 设置每列的宽度
   * 
   */
  private void setColumnWidth(View view, int type) {
    // The cast requires each cell to sit directly in a LinearLayout. The quarter uses integer
    // division, so with 1080 px the quarter is 270; type 1 gives 270, type 0 gives 216, and any
    // other type keeps the width.
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
    if (type == 1) {
      params.width = (screenWidth/4) * 1; 
    }else if(type == 0){
      params.width = (int) ((double) (screenWidth/4) * 0.8); 
    }
      
    view.setLayoutParams(params);
  }
  
  private void setViewWidth(View view, int type) {
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
    // With 1080 px, type 0 gives 324 and type 1 gives 243; other types leave the width unchanged.
    if (type == 0) {
      params.width = (int) ((double) (screenWidth/4) * 1.2);  
    }else if(type == 1){
      params.width = (int) ((double) (screenWidth/4) * 0.9);
    }
    view.setLayoutParams(params);
  }
  
  /**
   * 给每列设置宽度
   * 
   */
  private void setColumnWidths(ViewHolder holder) {
    // The date column is widest. Overtime, off-time and early columns take a full quarter, and the
    // other five cells take 0.8 of a quarter.
    setViewWidth(holder.dateView,0);
    setColumnWidth(holder.clockInView,0);
    setColumnWidth(holder.clockOutView,0);
    setColumnWidth(holder.lateView,0);
    setColumnWidth(holder.leaveView,0);
    setColumnWidth(holder.overTimeView,1);
    setColumnWidth(holder.offTimeView,1);
    setColumnWidth(holder.earlyView,1);
    setColumnWidth(holder.attendanceView,0);
  }
}
