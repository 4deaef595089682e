/*
 * Builds and fills the row views for the communication list. It reads one group's date key and
 * records from the adapter, inflates one child view per record inside a group container, then
 * fills each child with times, names, notes, a relative day label and an avatar. A
 * position-to-date map links these steps: loadGroup records the date, and bindChildViews and
 * bindDateLabel read it back by position. So loadGroup must run first for each position. Clicks on
 * a child's root layout go to the single registered listener.
 */
package com.dorrafen.psa.activity.crm.chance;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alamkanak.weekview.LanguageUtils;
import com.hyphenate.easemodel.SortModel;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.chance.CommunicationListAdapter.CommunicationViewHolder;
import com.dorrafen.psa.activity.crm.customer.LookupModel;
import com.dorrafen.psa.app.LookupCache;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.cache.CacheManager;
import com.dorrafen.psa.cache.ImageLoader;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.phonebook.PhoneBookDao;
import com.dorrafen.psa.tool.DateFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CommunicationViewBuilder {
	private CommunicationClickListener listener;
	private Context context;
	private String photoBaseUrl = "";
    /**
     * Filled by loadGroup and read by getDate. Entries are only put, never removed, so a position
     * keeps its last date until it is overwritten.
     */
    private Map<Integer, String> dateByPosition;
    /**
     * User date pattern from the "config" preferences; an empty string when none is stored. It is
     * passed to DateFormatter for the header date.
     */
    private String dateFormat;
    private PhoneBookDao contactService;
    private ImageLoader imageLoader;
    /**
     * Full weekday name pattern, with the locale chosen in initDateFormats.
     */
    SimpleDateFormat weekFormat;
    SimpleDateFormat dateParser;

    public CommunicationViewBuilder(Context context) {
        this.context = context;
        dateByPosition = new HashMap<Integer, String>();

        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_MULTI_PROCESS);
        dateFormat = preferences.getString("dateformat", "");

        initDateFormats(context);

        // Formatting now and parsing it back strips the time of day. today therefore holds 00:00
        // of the day the builder was created. It is not refreshed later, so a builder created
        // mid-afternoon keeps that day's midnight.
        dateParser = new SimpleDateFormat("yyyy-MM-dd");
        String format = dateParser.format(new Date());
        try {
			today =dateParser.parse(format);
		} catch (ParseException e) {
			e.printStackTrace();
		}
        CacheManager cm = new CacheManager(context);
        imageLoader = new ImageLoader(context, cm.getMemoryCache(), cm.getFileCache());

		// The same login key is used as both the preference file name and the entry key. The
		// result is the prefix for avatar URLs.
		String url = CookieTool.LoginKeys.loginUrlKey;
        photoBaseUrl = CookieTool.getString(context, url, url,
                Context.MODE_MULTI_PROCESS);
        contactService = new PhoneBookDao(context);
    }
    
    /**
     * Stored language "1" selects Chinese weekday names and "0" selects English. Any other value,
     * including null, uses the device's default locale.
     */
    private void initDateFormats(Context context) {
        String lang = CookieTool.getString(context, CookieTool.LanguageKeys.languageCookieNameKey,
                CookieTool.LanguageKeys.languageIndexKey, Context.MODE_MULTI_PROCESS);

        if ("1".equals(lang)) {
            weekFormat = new SimpleDateFormat("EEEE", Locale.CHINA);
            Locale locale = Locale.CHINA;
        } else if ("0".equals(lang)) {
            weekFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
            Locale locale = Locale.ENGLISH;
        } else {
            weekFormat = new SimpleDateFormat("EEEE");
            Locale.getDefault();
        }
    }
    
    /**
     * Adds one inflated sc_child per bean to the group container and returns the holders in bean
     * order, so bindChildViews can pair them by index. Null or empty beans give an empty list and
     * no children. dateText and weekText are looked up on the container, so every holder gets the
     * same header views.
     */
    public List<CommunicationViewHolder> createChildViews(ViewGroup convertView, ViewGroup parent, List<SalesChanceCommunicationBean> beans) {
        List<CommunicationViewHolder> views = new ArrayList<CommunicationViewHolder>();

        if (beans != null && beans.size() > 0) {

            for (int i = 0; i < beans.size(); i++) {

                // Inflated without attaching, then added to the container explicitly, so the
                // parent only supplies layout parameters.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sc_child, parent, false);

                convertView.addView(view);

                CommunicationViewHolder viewHolder = new CommunicationViewHolder();
                viewHolder.dateText = (TextView) convertView.findViewById(R.id.sc_groupDate);
                viewHolder.weekText = (TextView) convertView.findViewById(R.id.sc_week);
                viewHolder.nameText = (TextView) view.findViewById(R.id.tv_name);
                viewHolder.notesText = (TextView) view.findViewById(R.id.tv_notes);
                viewHolder.beginTimeText = (TextView) view.findViewById(R.id.tv_btime);
                viewHolder.endTimeText = (TextView) view.findViewById(R.id.tv_etime);
                viewHolder.descText = (TextView) view.findViewById(R.id.tv_salesDesc);
                viewHolder.rootLayout = (LinearLayout) view.findViewById(R.id.ll_all);
                viewHolder.headImage = (ImageView) view.findViewById(R.id.iv_head);

                views.add(viewHolder);
            }
        }

        return views;
    }
    
    /**
     * Gets the row's map from the adapter. For each entry, it records the key as this position's
     * date and keeps the value. With several entries, the last in insertion order wins for both.
     * Returns null when the adapter is null, its item is null or the map is empty.
     */
    public List<SalesChanceCommunicationBean> loadGroup(int groupPosition, CommunicationListAdapter  listAdapter) {
        List<SalesChanceCommunicationBean> beans = null;
        
        if (listAdapter != null ) {
            LinkedHashMap<String, List<SalesChanceCommunicationBean>> data = listAdapter.getItem(groupPosition) ;
            
            if (data != null) {
                for (Map.Entry<String, List<SalesChanceCommunicationBean>> entry : data.entrySet()) {
                	String dateStr = entry.getKey();
                    beans = entry.getValue();
                    dateByPosition.put(groupPosition, dateStr);
                    Log.i("tag", "getData==" + data.get(groupPosition));
                }
            }
        }
        
        return beans;
    }
    
    public void bindChildViews(int groupPosition, List<SalesChanceCommunicationBean> beans, 
    		List<CommunicationViewHolder> views, List<LookupModel> actions) {

        // Binding runs only when holders and beans pair one to one. createChildViews returns one
        // holder per bean, so the counts match when both come from the same call.
        if (views != null && beans != null && views.size() == beans.size()) {
            Log.i("tag", "showConvertView==" + beans.size());

            for (int i = 0; i < beans.size(); i++) {
            	CommunicationViewHolder viewHolder = views.get(i);
                SalesChanceCommunicationBean bean = beans.get(i);

                if (viewHolder != null && bean != null) {
                    Log.i("tag", "showConvertView=2=" + bean.getEmpname());
                    // The header date comes from the key recorded for this group. Every child
                    // writes the same value into the shared header.
                    viewHolder.dateText.setText(DateFormatter.formatDate(context, getDate(groupPosition), dateFormat));

                    String bTime = bean.getBtime();
                    String eTime = bean.getEtime();
                    // A time of at least five characters is shown as its first two characters, a
                    // colon, then the next two. For example, "093000" becomes "09:30". Shorter or
                    // empty values leave the view's existing text.
                    if (!TextUtils.isEmpty(bTime) && bTime.length() >= 5) {
                        viewHolder.beginTimeText.setText(bTime.substring(0, 2) + ":" + bTime.substring(2, 4));
                    }
                    if (!TextUtils.isEmpty(eTime) && eTime.length() >= 5) {
                        viewHolder.endTimeText.setText(eTime.substring(0, 2) + ":" + eTime.substring(2, 4));
                    }
                    
                    viewHolder.nameText.setText(bean.getEmpname());
                    
                    try {
                        LookupCache.getLookupValue(context, actions, bean.getTask());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    
                    viewHolder.notesText.setText(bean.getNotes()) ;
                    viewHolder.descText.setText(bean.getCustdesc());
                    // A new listener per bind captures this row's bean, so a tap reports the
                    // record that was drawn.
                    viewHolder.rootLayout.setOnClickListener(new BeanClickListener(bean));

                    bindDateLabel(viewHolder, groupPosition, bean);
                    
                    // The employee record supplies the avatar. An empty photo path shows the
                    // default contact icon. Otherwise the image loads from photoBaseUrl plus "/"
                    // plus the path.
                    SortModel empmodel = contactService.queryByEmployee(bean.getEmpid());
                    Log.i("tag", "SortModel=1=" + empmodel.getEmployee());
                    Log.i("tag", "SortModel==" + empmodel.getPhotoorgpath());
                    if (TextUtils.isEmpty(empmodel.getPhotoorgpath())) {
                    	viewHolder.headImage.setImageResource(R.drawable.icon_contact1);
                    } else {
                    	imageLoader.displayImage(viewHolder.headImage,
                    			photoBaseUrl + "/" + empmodel.getPhotoorgpath(), true);
                    }
                }
            }
        }
    }
    
    Date today; 
    /**
     * Returns "" while no position has been loaded. Otherwise it returns the map value, which is
     * null for a position loadGroup has not seen.
     */
    public String getDate(int groupPosition) {
        String date = "";

        if (dateByPosition != null && dateByPosition.size() > 0) {

            date = dateByPosition.get(groupPosition);

        }

        return date;
    }
    
    public void setClickListener(CommunicationClickListener listener) {
        this.listener = listener;
    }
    

    /**
     * Parses the group's date and compares it with today's midnight. A gap of exactly 86,400,000
     * ms, one day earlier, shows yesterday. Equal times show today and turn the date and weekday
     * text orange. Anything else, including future dates, shows the weekday name. A parse failure
     * is logged and the weekday text is left unchanged.
     */
    private void bindDateLabel(CommunicationViewHolder viewHolder, int groupPosition,
            SalesChanceCommunicationBean bean) {
        Date date;

        try {
            date = dateParser.parse(getDate(groupPosition));

            if (today.getTime() - date.getTime() == 24 * 60 * 60 * 1000) {

                viewHolder.weekText.setText(ResourceCache.getInstance(context).getLabel(
                        R.string.tele_yesterday));

            } else if (today.getTime() == date.getTime()) {

                viewHolder.weekText.setText(ResourceCache.getInstance(context).getLabel(R.string.today));
                viewHolder.dateText.setTextColor(context.getResources().getColor(R.color.global_orange));
                viewHolder.weekText.setTextColor(context.getResources().getColor(R.color.global_orange));
            } else {
                viewHolder.weekText.setText(formatWeekday(date));
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private String formatWeekday(Date date) {
        // Upper-cases the formatted name, so English "Monday" becomes "MONDAY", before
        // LanguageUtils.getWeek maps it. A missing format or date passes "" instead.
        String weekday = weekFormat != null && date != null ? weekFormat.format(date).toUpperCase() : "";
        return LanguageUtils.getWeek(weekday, context);
    }

    /**
     * One callback per tapped record. CommunicationListAdapter implements it and registers itself.
     */
    interface CommunicationClickListener {
        void onItemClick(SalesChanceCommunicationBean bean, View view);
    }

    /**
     * Holds the bean of one bound row. onClick forwards it with the clicked view; with no listener
     * set, a tap only logs.
     */
    private class BeanClickListener implements View.OnClickListener {
    	SalesChanceCommunicationBean bean;
        
        public BeanClickListener(SalesChanceCommunicationBean bean) {
            super();
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
        	Log.i("GRT", "点击事件触发");
        	
            if (listener != null) {
                listener.onItemClick(bean, v);
            }
        }
    }
}
