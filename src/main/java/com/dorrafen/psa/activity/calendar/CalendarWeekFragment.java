/*
 * Shows one week of calendar entries in a seven-row list, for the user alone (mode 0) or for a
 * team (mode 1). An anchor date (year, month, day) yields seven date strings through DateHelper,
 * and the first and last of these bound the server query. Responses come back through the Handler,
 * which groups the entries by day and rebuilds the adapter. Horizontal flings move the anchor by
 * seven days and reload. Save or cancel broadcasts also trigger a reload. Row taps open an editor
 * for the tapped day, picked by the edit flags.
 */
package com.dorrafen.psa.activity.calendar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.dialog.CustomChanceAdapter;
import com.dorrafen.psa.dialog.LoadingDialog;
import com.dorrafen.psa.e.h.CalendarWeekAdapter;
import com.dorrafen.psa.listener.SelectionListener;
import com.dorrafen.psa.listener.StringCallback;
import com.dorrafen.psa.model.FailureMsgBean;
import com.dorrafen.psa.model.calendar.CalendarDayItem;
import com.dorrafen.psa.model.parsedata.Calendar_ParseData;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.DateHelper;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.Logger;
import com.dorrafen.psa.tool.UrlBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 周视图
 * 
 */
public class CalendarWeekFragment extends Fragment implements
		GestureDetector.OnGestureListener {

	/**
	 * Set by the constructor, or from the attaching activity in onAttach when the constructor got
	 * null.
	 */
	private Context context;

	private String tag = "CalendarWeekFragment";

	private TextView teamView;
	private ListView weekListView;

	private GestureDetector gestureDetector = null;
	/**
	 * Maps each of the seven week date strings to that day's entries, and is handed to the
	 * adapter. It is created in initAdapter, so the view must exist before any code clears or
	 * refills it.
	 */
	private Map<String, List<CalendarDayItem>> dayItems = null;
	private CalendarWeekAdapter adapter;
	private int mode = 0; // 0:CalendarDetail;1:TeamCalendarDetail

	private SelectionListener listener = null;

	private DateHelper dateHelper = null;
	/**
	 * Anchor date of the shown week; month is 1-based, which is why shiftWeek subtracts one before
	 * giving it to Calendar.
	 */
	private int year = 0;
	private int month = 0;
	private int day = 0;

	public LoadingDialog progressDialog;
	private Calendar_ParseData parseData;
	private Map<String, String> employeeNames = null;
	private Map<String, String> editFlags = null;

	/**
	 * Seven date strings for the shown week; index i is both the key in dayItems and the list row
	 * i that a tap maps back to.
	 */
	private String[] weekDates = null ;
	private String startDate = null;
	private String endDate = null;
	/**
	 * Row of the last tap, kept so the create dialog's callback can find the tapped day after the
	 * dialog closes.
	 */
	private int selectedPosition = 0;

	@SuppressLint("ValidFragment")
	public CalendarWeekFragment(Context context,
			Map<String, String> employeeNames, Map<String, String> editFlags,
			int mode, int year, int month, int day) {
		this.context = context;
		this.dateHelper = new DateHelper();
		this.employeeNames = employeeNames;
		this.editFlags = editFlags;
		this.mode = mode;
		this.year = year;
		this.month = month;
		this.day = day;
		// The listener is still null here, so the notifyParentDate call inside computeWeekDates
		// has no effect until the fragment is attached.
		this.computeWeekDates();
	}

	private void requestTeamSchedule() {
		String base_url = UrlBuilder.getInstance().getBaseUrl(context)
				+ "/app/ca/teamschedule";
		// The keys of employeeNames are the employee ids sent as empids; its values are the
		// display names later copied onto the returned entries.
		Object[] names = this.employeeNames.keySet().toArray();
		RequestParams rp = UrlBuilder.getInstance().buildParams(context, "empids", names,
																"frdate",  this.startDate, 
																"todate", this.endDate);
		// Shown before the POST; the Handler dismisses it when a result or failure message
		// arrives.
		progressDialog.show();
		parseData.postTeamCalendarDetail(handler, base_url, rp);
		Logger.getLogger(tag).log(base_url);
	}

	/**
	 * 加载团队周历视图
	 */
	private void loadTeamWeek() {
		// With no team members, no request is sent and no progress dialog is shown. The seven days
		// are filled with one shared empty list so the week still draws.
		if (this.employeeNames.size() != 0) {
			this.requestTeamSchedule();
		}
		else {
			this.dayItems.clear();
			
			List<CalendarDayItem> empty = new ArrayList<CalendarDayItem>();
			dayItems.put(this.weekDates[0], empty);
			dayItems.put(this.weekDates[1], empty);
			dayItems.put(this.weekDates[2], empty);
			dayItems.put(this.weekDates[3], empty);
			dayItems.put(this.weekDates[4], empty);
			dayItems.put(this.weekDates[5], empty);
			dayItems.put(this.weekDates[6], empty);
			
			adapter = new CalendarWeekAdapter(context, dayItems, gestureDetector, weekDates, handler, mode);
			weekListView.setAdapter(adapter);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if(context ==null){
			this.context = activity;
		}
		Logger.getLogger(tag).log("weekFragment--->onAttach");
		// The host activity must implement SelectionListener, otherwise this cast throws
		// ClassCastException.
		this.listener = (SelectionListener) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The order matters: the dialog, gesture detector and parser must exist before initAdapter
		// and loadByMode, because those hand the detector to the adapter and show the dialog when
		// a request starts.
		this.initProgressDialog();
		this.registerRefreshReceiver();
		this.gestureDetector = new GestureDetector(this);
		this.parseData = new Calendar_ParseData();
		View view = inflater.inflate(R.layout.calendar_week, container, false);
		if (this.listener != null) {
			listener.setVisible(true);
		}

		weekListView = (ListView) view.findViewById(R.id.ca_weekListView);
		teamView = (TextView) view.findViewById(R.id.ca_rbTeam);
		TextView tvRbOne = (TextView) view.findViewById(R.id.ca_rbOne);
		TextView tvRbTwo = (TextView) view.findViewById(R.id.ca_rbTeam);
		 
		tvRbOne.setText(ResourceCache.getInstance(getActivity()).getLabel(R.string.Date));
		tvRbTwo.setText(ResourceCache.getInstance(getActivity()).getLabel(R.string.ca_appointtask));
		
		// initAdapter needs weekListView from the lines above and weekDates from the constructor.
		this.initAdapter();
		this.loadByMode(this.mode);
		
		return view;
	}

	@Override
	public void onDestroyView() {
		if(context != null){
			context.unregisterReceiver(this.refreshReceiver);
		}
		super.onDestroyView();
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(final MotionEvent e1, final MotionEvent e2,
			final float velocityX, final float velocityY) {
		// 纵向滑动时不翻周
		if ((Math.abs(e1.getY() - e2.getY()) > 120) || Math.abs(velocityY) > Math.abs(velocityX)) {
			return true;
		} else if (e1.getX() - e2.getX() > 200) { // 左翻
			
			this.setupListeners();
			
			Logger.getLogger(tag).log("day_c="+this.day);
			
			this.shiftWeek(1);
			
			// dayW is only logged; the week is derived afresh from the shifted anchor by
			// computeWeekDates.
			int dayW = this.dateHelper.getDayOfWeek(this.year, this.month, this.day);
			
			Logger.getLogger(tag).log("day_c="+this.day+",星期"+dayW);
			
			// 刷新控件
			this.computeWeekDates();
			this.loadByMode(this.mode);

			return true;
		} else if (e1.getX() - e2.getX() < -200) { // 右翻
			
			this.setupListeners();
			
			Logger.getLogger(tag).log("day_c="+this.day);
			
			this.shiftWeek(-1);
			
			int dayW = this.dateHelper.getDayOfWeek(this.year, this.month, this.day);
			
			Logger.getLogger(tag).log("day_c="+this.day+",星期"+dayW);
			
			// 刷新控件
			this.computeWeekDates();
			this.loadByMode(this.mode);

			return true;
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * getWeekDates must return at least seven entries; indices 0 and 6 become the frdate and
	 * todate of both requests.
	 */
	private void computeWeekDates() {
		this.weekDates = this.dateHelper.getWeekDates(this.year,
													  this.month, 
													  this.day);
		
		this.startDate = this.weekDates[0];
		this.endDate = this.weekDates[6];
		
		Logger.getLogger(tag).log(
				"sweek[0]=" + this.weekDates[0] + "sweek[1]="
						+ this.weekDates[1] + ";sweek[2]="
						+ this.weekDates[2] + "sweek[3]="
						+ this.weekDates[3] + ";sweek[4]="
						+ this.weekDates[4] + ";sweek[5]="
						+ this.weekDates[5] + "sweek[6]="
						+ this.weekDates[6]);
		
		// Every change of week is reported to the parent here, so its date display follows swipes
		// and reloads.
		notifyParentDate();
	}

	private void initProgressDialog() {
		progressDialog = new LoadingDialog(context, R.layout.progress_dialog);
		progressDialog.setTipText(R.string.loading);
        progressDialog.setRotateViewId(R.id.progress);
        progressDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * The null check covers calls made before onCreateView has built the dialog.
	 */
	private synchronized void dismissProgress() {
		if (progressDialog == null) {
			return;
		}
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	private void initAdapter() {

		this.dayItems = new HashMap<String, List<CalendarDayItem>>();
		// One empty list instance is shared by all seven keys; groupItemsByDate later replaces
		// them with separate lists.
		List<CalendarDayItem> empty = new ArrayList<CalendarDayItem>();
		dayItems.put(this.weekDates[0], empty);
		dayItems.put(this.weekDates[1], empty);
		dayItems.put(this.weekDates[2], empty);
		dayItems.put(this.weekDates[3], empty);
		dayItems.put(this.weekDates[4], empty);
		dayItems.put(this.weekDates[5], empty);
		dayItems.put(this.weekDates[6], empty);
		
		adapter = new CalendarWeekAdapter(context, dayItems, gestureDetector, this.weekDates, handler, mode);
		weekListView.setAdapter(adapter);
		this.setupListeners();
		this.notifyParentDate();
	}

	private void registerRefreshReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("SAVE_EXTRAOBJECT_OK");
		intentFilter.addAction("CANCECL_EXTRAOBJECT_OK");
		intentFilter.addAction("SAVE_BUSINESS_OK");
		intentFilter.addAction("CANCECL_BUSINESS_OK");
		intentFilter.addAction("SAVE_PROJCOMMUNICATION_OK");
		intentFilter.addAction("CANCECL_PROJCOMMUNICATION_OK");
		intentFilter.addAction("SAVE_SALESCOMMUNICATION_OK");
		intentFilter.addAction("CANCECL_SALESCOMMUNICATION_OK");
		intentFilter.addAction("SAVE_PROJEKTFEL_OK");
		
		// Registered on the activity each time the view is created and removed in onDestroyView,
		// so a rebuilt view does not leave two registrations.
		this.getActivity().registerReceiver(refreshReceiver, intentFilter);
	}

	private void requestCalendarDetail() {
		try {
			this.progressDialog.show();
			// The GET carries the week range as frdate and todate; the result arrives at the
			// Handler.
			String base_url = UrlBuilder.getInstance().buildUrl(context, 
															"/app/ca/schedule", 
															"frdate",this.startDate,
															"todate",this.endDate);
			parseData.getCalendarDetail(handler, base_url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 通知父界面当前日期
	 */
	public void notifyParentDate() {
		try {
			if (this.listener != null) {
				// Year, month and day go to the parent as decimal strings with no zero padding, so
				// month 3 is sent as "3". Any exception thrown by the listener is swallowed.
				this.listener.onSubmit(this.year + "",
								  	   this.month + "",
								  	   this.day + "");
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Entries are bucketed by exact string equality between getDate() and the week dates, so the
	 * server's date format must match DateHelper's. An entry whose date falls outside the seven
	 * days is dropped.
	 */
	private void groupItemsByDate(List<CalendarDayItem> items) {
		this.dayItems.clear();
		
		long timea = System.currentTimeMillis();
		
		List<CalendarDayItem> item1 = new ArrayList<CalendarDayItem>();
		List<CalendarDayItem> item2 = new ArrayList<CalendarDayItem>();
		List<CalendarDayItem> item3 = new ArrayList<CalendarDayItem>();
		List<CalendarDayItem> item4 = new ArrayList<CalendarDayItem>();
		List<CalendarDayItem> item5 = new ArrayList<CalendarDayItem>();
		List<CalendarDayItem> item6 = new ArrayList<CalendarDayItem>();
		List<CalendarDayItem> item7 = new ArrayList<CalendarDayItem>();
		for (int i = 0; i < items.size(); i++) {
			CalendarDayItem item = items.get(i);
			if (this.weekDates[0].equals(item.getDate())) {
				item1.add(item);
			} else if (this.weekDates[1].equals(item.getDate())) {
				item2.add(item);
			} else if (this.weekDates[2].equals(item.getDate())) {
				item3.add(item);
			} else if (this.weekDates[3].equals(item.getDate())) {
				item4.add(item);
			} else if (this.weekDates[4].equals(item.getDate())) {
				item5.add(item);
			} else if (this.weekDates[5].equals(item.getDate())) {
				item6.add(item);
			} else if (this.weekDates[6].equals(item.getDate())) {
				item7.add(item);
			}
		}
		dayItems.put(this.weekDates[0], item1);
		dayItems.put(this.weekDates[1], item2);
		dayItems.put(this.weekDates[2], item3);
		dayItems.put(this.weekDates[3], item4);
		dayItems.put(this.weekDates[4], item5);
		dayItems.put(this.weekDates[5], item6);
		dayItems.put(this.weekDates[6], item7);
		
		// 更新Adapter
		adapter = new CalendarWeekAdapter(context, dayItems, gestureDetector, this.weekDates, handler, mode);
		weekListView.setAdapter(adapter);
		this.setupListeners();
		this.notifyParentDate();
		
		long timeb = System.currentTimeMillis();
		
		Logger.getLogger(tag).log("time="+(timeb - timea));
	}

	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// Messages that arrive after the fragment has left its activity are ignored, so no
			// dialogs are shown on a detached fragment.
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {
			case 855:
				dismissProgress();
				List<CalendarDayItem> calItems = (List<CalendarDayItem>) msg.obj;
				// In team mode each entry gets the display name looked up by its employee id. An
				// id missing from the map leaves a null name.
				if (mode == 1 && calItems != null) {
					for (int i = 0; i < calItems.size(); i++) {
						CalendarDayItem item = calItems.get(i);
						item.setName(employeeNames.get(item.getEmpid()));
					}
				}
				notifyParentDate();
				groupItemsByDate(calItems);
				break;
			// This case shows the failure description in a dialog but does not dismiss the
			// progress dialog; any error while showing it is swallowed.
			case 1590:
				try {
					FailureMsgBean failureMsgBean = (FailureMsgBean) msg.obj;
	                String callbackResult = failureMsgBean.getDesc();
	    			DialogHelper.getInstance().showNumberedMessage(context, R.string.error, callbackResult, R.string.ok, null, false);
	    		} catch (Exception e) {
	    			
	    		}
				break;
			case 1285:
				dismissProgress();
				try {
					int respCode = msg.arg1;
					DialogHelper.getInstance().showResultErrorDialog(context,R.string.error, respCode, R.string.ok);
				} catch (Exception e) {
					Logger.getLogger(tag).log(e.getMessage());
				}
				break;
			// Reloads the current week in the current mode, like the refresh broadcast does.
			case 1591:
				loadByMode(mode);
				break;
			case 856:
				dismissProgress();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Replaces the mode and anchor date, recomputes the week (which also notifies the parent),
	 * then reloads.
	 */
	public void updateDateAndReload(int mode,
									Map<String, String> names,
									int year,
									int month,
									int day) {
		this.mode = mode;
		this.year = year;
		this.month = month;
		this.day = day;
		this.computeWeekDates();
		this.loadByMode(mode);
	}

	public void setupListeners() {
		
		/* 设置手势监听 */
		this.weekListView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Every touch on the list goes to the gesture detector, which calls onFling above
				// to page the week.
				return CalendarWeekFragment.this.gestureDetector
						.onTouchEvent(event);
			}
		});

		weekListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The adapter item for a row is that day's entry list; it is read only for
				// logging.
				List<CalendarDayItem> list = (List<CalendarDayItem>) parent
						.getItemAtPosition(position);
				
				// Stored before the team-mode return, so selectedPosition always holds the last
				// tapped row.
				selectedPosition = position;

				// Team weeks are read-only; a tap there opens nothing.
				if (CalendarWeekFragment.this.mode == 1) {
					return;
				}

				if (list == null) {
					Logger.getLogger(tag).log("list.size()=null");
				} else {
					Logger.getLogger(tag).log("list.size()=" + list.size());
				}

				String editother = editFlags.get("editother");
				String editsalecommu = editFlags.get("editsalecommu");
				String editprojtask = editFlags.get("editprojtask");
				String editbizcommu = editFlags.get("editbizcommu");
				String editprojcommu = editFlags.get("editprojcommu");
				
				Logger.getLogger(tag).log("editother" + editother);
				
				// All five flags "0" means the user may create nothing, so the tap does nothing.
				// The next three branches test only editother, editprojtask and editprojcommu.
				// When exactly one of these is "1", its type code opens directly, whatever the
				// other two flags hold. Every other mix opens the type chooser dialog.
				if (editother.equals("0") && editsalecommu.equals("0")
						&& editprojtask.equals("0") && editbizcommu.equals("0")
						&& editprojcommu.equals("0")) {
				} else if (editother.equals("1") && editprojtask.equals("0")
						&& editprojcommu.equals("0")) {
					// Row position indexes weekDates, so row 2 opens the editor on the week's
					// third date.
					Intent intent = AmountUtils.createIntent(context, "9", null, weekDates[position]);
							intent.putExtra("isCreateNew", true);
							startActivity(intent);
				} else if (editother.equals("0") && editprojtask.equals("1")
						&& editprojcommu.equals("0")) {
					Intent intent = AmountUtils.createIntent(context, "1", null, weekDates[position]);
							intent.putExtra("isCreateNew", true);
							startActivity(intent);

				} else if (editother.equals("0") && editprojtask.equals("0")
						&& editprojcommu.equals("1")) {
					Intent intent = AmountUtils.createIntent(context, "5", null, weekDates[position]);
							intent.putExtra("isCreateNew", true);
							startActivity(intent);
				} else {
					// The chooser receives the same flags and reports the picked type through
					// createCallback.
					CustomChanceAdapter custdialog = new CustomChanceAdapter(
							(Activity) context);
					custdialog.setEditFlags(editFlags);
					custdialog.setCallback(createCallback);
					custdialog.getWindow().setWindowAnimations(
							R.style.SlidingDrawerBottomAnimation);
					custdialog.show();

				}

			}
		});

	}
	
	public StringCallback createCallback = new StringCallback() {
		
		@Override
		public void onStringResult(String TaskType) {
			// A null type, such as from a dismissed chooser, opens nothing.
			if (TaskType == null)
				return;
			
			// Uses the row saved at tap time, because the chooser reports back only after the
			// click handler has returned.
			Intent intent = AmountUtils.createIntent(context, TaskType, null, weekDates[selectedPosition]);
					intent.putExtra("isCreateNew", true);
					startActivity(intent);
			
		}
	};
	
	BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Any of the nine actions in the filter reloads the week, so entries saved or
			// cancelled elsewhere show up here.
			if (intent.getAction().equals("SAVE_EXTRAOBJECT_OK")
					|| intent.getAction().equals("CANCECL_EXTRAOBJECT_OK")
					|| intent.getAction().equals("SAVE_BUSINESS_OK")
					|| intent.getAction().equals("CANCECL_BUSINESS_OK")
					|| intent.getAction().equals("SAVE_PROJCOMMUNICATION_OK")
					|| intent.getAction().equals("CANCECL_PROJCOMMUNICATION_OK")
					|| intent.getAction().equals("SAVE_SALESCOMMUNICATION_OK")
					|| intent.getAction().equals("CANCECL_SALESCOMMUNICATION_OK")
					|| intent.getAction().equals("SAVE_PROJEKTFEL_OK"))
			{
				loadByMode(mode);
				Logger.getLogger(tag).log("接收到广播");
			}

		}
	};

	public void setListener(SelectionListener listener) {
		this.listener = listener;
	}

	private void shiftWeek(int shift) {
		// The shifted date is formatted as yyyyMMdd and parsed back into fields, which turns
		// Calendar's 0-based month into the 1-based month used here.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		Calendar cale = Calendar.getInstance();// 获取到一个日历实例
		cale.set(Calendar.DAY_OF_MONTH, this.day);
		cale.set(Calendar.MONTH, this.month - 1);
		cale.set(Calendar.YEAR, this.year);

		if (shift == 1) {
			// Calendar carries overflow into month and year. For example, day 28 of a 30-day month
			// plus 7 gives day 5 of the next month, and from month 12 the year also advances.
			cale.add(Calendar.DATE, 7);
		} else if (shift == -1) {
			cale.add(Calendar.DATE, -7);
		}

		String date = dateFormat.format(cale.getTime());

		this.year = Integer.parseInt(date.substring(0, 4));
		this.month = Integer.parseInt(date.substring(4, 6));
		this.day = Integer.parseInt(date.substring(6, 8));
		Logger.getLogger(tag).log(
				"year_c=" + this.year + ";month_c=" + this.month + ";day_c="
						+ this.day);
	}

	private void loadByMode(int mode) {
		try {
			// Mode 0 fetches the user's own schedule and mode 1 the team's. Any other value loads
			// nothing, and exceptions are only printed.
			if (mode == 0)
				// 加载个人周历视图
				this.requestCalendarDetail();
			else if (mode == 1)
				this.loadTeamWeek();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
