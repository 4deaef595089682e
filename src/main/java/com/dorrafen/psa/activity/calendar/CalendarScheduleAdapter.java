/*
 * Renders one calendar day's schedule in a RecyclerView, in a personal mode or a team mode chosen
 * by the mode string given at construction. getItemViewType maps each adapter position to one of
 * four view types (1000 team member strip, 1001 schedule entry, 1002 empty layout, 1003 shortcut
 * row), onCreateViewHolder inflates the matching inner holder, and onBindViewHolder hands it the
 * schedule list, the team member list or the shortcut list with an index. The constructor reads
 * work-day times, localized labels, colors and display settings from stored preferences, and
 * bindDetails uses them to format each entry's time, icon and status. The owning screen feeds data
 * through updateItems, setTeamMembers and setShortcuts, and must call setPage and setHandler
 * before a team member is tapped, because that tap calls page.refresh(handler).
 */
package com.dorrafen.psa.activity.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easemodel.SortModel;
import com.itheima.roundedimageview.RoundedImageView;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.apply_errands.Apply_Errand_Activity;
import com.dorrafen.psa.activity.leave.activity.LeaveMainListActivity;
import com.dorrafen.psa.activity.overtime_application.OvertimeApplicationActivity;
import com.dorrafen.psa.activity.timesheet.activity.TimeSheetCalendarActivity;
import com.dorrafen.psa.activity.timesheet.activity.TimeSheetFindprojectActivity;
import com.dorrafen.psa.activity.timesheet.model.ProjectPickKeys;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.config.DisplaySettingKeys;
import com.dorrafen.psa.config.ResourceIds;
import com.dorrafen.psa.recyclerview.listener.OnItemActionListener;
import com.dorrafen.psa.tool.ActionRouter;
import com.dorrafen.psa.tool.ModuleNavigator;
import com.tencent.chatuidemo.utils.TelePhoneUtils;

import java.util.List;
import java.util.Map;

/**
 * Every holder is a CalendarViewHolder whose bind receives a whole data object plus an index, so
 * each holder type picks its own element from the list it is given.
 */
public class CalendarScheduleAdapter extends RecyclerView.Adapter<CalendarViewHolder> {

    private Context context;
    /**
     * Schedule entries for the selected day. When null, getItemCount reports 0 in personal modes
     * and 1 (the team strip alone) in team mode.
     */
    private List<ScheduleListModel> items;
    /**
     * Members shown in the team strip; replaced through setTeamMembers and handed to
     * TeamListViewHolder on each bind.
     */
    public List<SortModel> teamMembers;
    /**
     * Handed to the shortcut row when it binds; replaced through setShortcuts.
     */
    public List<String> shortcuts;
    /**
     * Screen manager whose teamEmpId is set and whose refresh is called when a team member is
     * tapped; null until setPage is called.
     */
    private CalendarScheduleManager page;

    /**
     * Passed to page.refresh when a team member is tapped.
     */
    private Handler handler;

    /**
     * Compared with CalendarScheduleManager's typePersonal, typePersonalNotModel and typeTeam
     * values to choose the view types, the item count and the index offset used when binding.
     */
    private String mode;
    /**
     * In personal modes, true means index 0 of items is taken by a row that is not a schedule
     * entry, so the rounded card backgrounds start at index 1.
     */
    private boolean hasHeader;
    /**
     * Day being shown, compared with an entry's bdate and edate to tell the first, last and middle
     * days of a leave or trip. Only updateItems sets it.
     */
    private String selectedDate;
    /**
     * Stored work-day start and end, read from the keys "btime" and "etime". An entry whose btime
     * and etime equal both is drawn as a single full-day label.
     */
    private String startTime;
    private String endTime;
    /**
     * Stored timesheet format value; "0" hides the time area of work-time entries.
     */
    private String timesheetSetting;

    /**
     * Localized texts fetched once in the constructor, so binding does no label lookups.
     * hoursSuffix starts with a space so it can follow the worked hours directly.
     */
    private String fullDayText,openText,pendingText,approvedText,rejectText,cancelText,nextDayText;
    private String leaveText,overtimeText,workOutsideText,timesheetText, hoursSuffix;
    private int blackColor, greyColor, orangeColor, redColor;

    /**
     * Horizontal offset of the team strip, saved when a strip holder leaves the window. All strip
     * holders of this adapter share it, so a new or rebound holder can scroll back to the same
     * place.
     */
    private int scrollOffset = 0;
    /**
     * Index of the highlighted team member. It is static, so every instance of this adapter shares
     * it, and setTeamMembers resets it to 0.
     */
    public static int selectedPosition = 0;
    /**
     * Receives taps and long presses on schedule entries. While it is null, entries are bound
     * without click handlers.
     */
    private OnItemActionListener itemListener;
    /**
     * Display settings read once at construction. A value of "0" for the leave, overtime or
     * work-outside key hides that shortcut and shows its disabled placeholder instead.
     */
    private Map<String ,String > settingsMap;

    /**
     * Status codes compared with an entry's getStatus and getFinished. bindDetails also compares
     * several of them with getType, where "1", "2", "3" and "4" act as type codes.
     */
    public String statusOpen = "0";
    public String statusPending = "1";
    public String statusApproved = "2";
    public String statusRejected = "3";
    public String statusCancelled = "4";
    /**
     * Type codes compared with an entry's getType. typeProjectTask ("9") is also matched against
     * getStatus, where leave, trip and work-time entries show it as rejected.
     */
    public String typeProjectTask = "9";
    public String typeWorkOutside = "12";
    public String typeLeave = "13";
    public String typeTrip = "14";
    public String typeWorkTime = "15";
    public String typeOvertime = "16";
    public String typeErrand = "17";

    /**
     * Reads every preference-backed value once, so later changes to those preferences reach the
     * list only through a new adapter. The context is cast to Activity, so passing any other
     * Context throws ClassCastException here.
     */
    public CalendarScheduleAdapter(Context context, List<ScheduleListModel> items, String mode, boolean hasHeader) {
        this.context = context;
        this.items = items;
        this.mode = mode;
        this.hasHeader = hasHeader;

        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay()
                .getMetrics(mDisplayMetrics);

        // Map.get returns null for a key the returned map lacks, which would leave startTime or
        // endTime null.
        Map<String, String> workTimeMap = CookieTool.getStrings(context, CookieTool.WorkTimeKeys.loginTimeKey,
                CookieTool.WorkTimeKeys.beginTimeKey, CookieTool.WorkTimeKeys.endTimeKey);
        startTime = workTimeMap.get("btime");
        endTime = workTimeMap.get("etime");
        timesheetSetting = CookieTool.getString(context, CookieTool.LoginKeys.loginKey, CookieTool.LoginKeys.tmFormatKeyLogin, 4);

        fullDayText = ResourceCache.getInstance(context).getLabel(R.string.Calendar_FullDay);
        openText = ResourceCache.getInstance(context).getLabel(R.string.open);
        pendingText = ResourceCache.getInstance(context).getLabel(R.string.pending);
        approvedText = ResourceCache.getInstance(context).getLabel(R.string.approved);
        rejectText = ResourceCache.getInstance(context).getLabel(R.string.overtime_reject);
        cancelText = ResourceCache.getInstance(context).getLabel(R.string.overtime_cancel);

        leaveText = ResourceCache.getInstance(context).getLabel(R.string.Leave);
        overtimeText = ResourceCache.getInstance(context).getLabel(R.string.overtime_title);
        workOutsideText = ResourceCache.getInstance(context).getLabel(R.string.workOutside);
        timesheetText = ResourceCache.getInstance(context).getLabel(R.string.TS_Timesheet_ShortFor);
        hoursSuffix = " " + ResourceCache.getInstance(context).getLabel(R.string.Hours);

        nextDayText = " " + ResourceCache.getInstance(context).getLabel(R.string.TC_NextDay);

        // Colors are resolved once here and reused for the approval label in bindDetails.
        blackColor = context.getResources().getColor(R.color.black);
        greyColor = context.getResources().getColor(R.color.greay);
        orangeColor = context.getResources().getColor(R.color.orange);
        redColor = context.getResources().getColor(R.color.red);
        settingsMap = CookieTool.getStrings(context, DisplaySettingKeys.displaySettingSpName,
                DisplaySettingKeys.lvTypeKey, DisplaySettingKeys.otTypeKey, DisplaySettingKeys.owTypeKey, DisplaySettingKeys.tsTypeKey);
    }

    /**
     * Personal modes decide per entry. A view type of "0" becomes the empty layout (1002) in
     * typePersonalNotModel and the shortcut row (1003) in typePersonal, and any other value
     * becomes a schedule entry (1001). Every other mode reserves position 0 for the team strip
     * (1000), which is why getItemCount adds one in that case.
     */
    @Override
    public int getItemViewType(int position) {
        if(CalendarScheduleManager.typePersonalNotModel.equals(mode)){
            if ("0".equals(items.get(position).getViewType())){
                return 1002;
            }else{
                return 1001;
            }
        }else if(CalendarScheduleManager.typePersonal.equals(mode)){
            if ("0".equals(items.get(position).getViewType())){
                return 1003;
            }else{
                return 1001;
            }
        }else{
            if (position == 0){
                return 1000;
            }else{
                return 1001;
            }
        }

    }

    /**
     * Example: in team mode with 3 entries the count is 4, with the strip at position 0 and the
     * entries at positions 1 to 3. A null list in team mode still shows the strip.
     */
    @Override
    public int getItemCount() {
        if(CalendarScheduleManager.typePersonal.equals(mode)||CalendarScheduleManager.typePersonalNotModel.equals(mode)) {
            return items == null ? 0 : items.size();
        }else {
            return items == null ? 1 : items.size() + 1;
        }
    }

    /**
     * Types 1001 and 1002 share ScheduleItemViewHolder and differ only in the layout they inflate.
     * Any other type yields null, so getItemViewType must return only these four values.
     */
    @Override
    public CalendarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1000:
                return new TeamListViewHolder(R.layout.item_recyclerview, parent, viewType);
            case 1001:
                return new ScheduleItemViewHolder(R.layout.calendar_schedule_item, parent, viewType);
            case 1002:
                return new ScheduleItemViewHolder(R.layout.calendarempty_layout, parent, viewType);
            case 1003:
                return new ShortcutViewHolder(R.layout.calendar_schedule_horizontal, parent, viewType);
            default:
                return null;
        }
    }

    /**
     * In team mode the adapter position is shifted down by one because position 0 holds the strip,
     * so adapter position 1 binds items[0]. A schedule holder in a mode that is neither personal
     * nor typeTeam is left unbound.
     */
    @Override
    public void onBindViewHolder(CalendarViewHolder holder, final int position) {

        if (holder instanceof  TeamListViewHolder){
               holder.bind(teamMembers, position);
        }else if (holder instanceof  ShortcutViewHolder){
               holder.bind(shortcuts, position);
        }else if (holder instanceof  ScheduleItemViewHolder){
                if(CalendarScheduleManager.typePersonal.equals(mode)||CalendarScheduleManager.typePersonalNotModel.equals(mode)) {
                    holder.bind(items,position);
                }else if(CalendarScheduleManager.typeTeam.equals(mode)){
                    holder.bind(items,position-1);
                }
        }
    }

    @Override
    public void onViewAttachedToWindow(CalendarViewHolder holder) {
        Log.i("jdoe", "onViewAttachedToWindow:" + holder.getClass().toString());
    }

    /**
     * Saving the strip's scroll distance here lets the next strip holder that binds scroll back to
     * the same spot after the strip went off screen.
     */
    @Override
    public void onViewDetachedFromWindow(CalendarViewHolder holder) {
        Log.i("jdoe", "onViewDetachedFromWindow:" + holder.getClass().toString());
        if (holder instanceof TeamListViewHolder){
            ((TeamListViewHolder) holder).saveScrollOffset();
        }
    }

    /**
     * Resets the highlight to the first member, because indices into the old list do not carry
     * over, and then rebinds the whole list.
     */
    public void setTeamMembers(List<SortModel> teamMembers1){
        selectedPosition = 0;
        teamMembers = teamMembers1;
        notifyDataSetChanged();
    }

    public void setShortcuts(List<String> shortcuts1){
        shortcuts = shortcuts1;
        notifyDataSetChanged();
    }

    /**
     * Must run before a leave or trip entry is bound, because that path calls equals on
     * selectedDate.
     */
    public void updateItems(List<ScheduleListModel> items, String selectedDate) {
        this.items = items;
        this.selectedDate = selectedDate;
        notifyDataSetChanged();
    }

    public void setPage(CalendarScheduleManager page) {
        this.page = page;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Row of four shortcut buttons that start the leave, overtime, work-outside and timesheet
     * screens. Stored settings can replace the first three with disabled placeholders.
     */
    private class ShortcutViewHolder extends CalendarViewHolder<List<String>> {

        private LinearLayout leaveContainer, overtimeContainer, workOutsideContainer, errandContainer;
        private TextView leaveLabel, overtimeLabel,workOutsideLabel, errandLabel;
        private View leaveDisabledView, overtimeDisabledView, workOutsideDisabledView, errandDisabledView;

        public ShortcutViewHolder(int layout, ViewGroup parent, int viewType) {
            super(layout, parent, viewType);

            leaveContainer = (LinearLayout) itemView.findViewById(R.id.ll_leave);
            overtimeContainer = (LinearLayout) itemView.findViewById(R.id.ll_overtime);
            workOutsideContainer = (LinearLayout) itemView.findViewById(R.id.ll_workoutside);

            errandContainer = (LinearLayout) itemView.findViewById(R.id.ll_erout);

            leaveLabel = (TextView) itemView.findViewById(R.id.tv_leave);
            overtimeLabel = (TextView) itemView.findViewById(R.id.tv_overtime);
            workOutsideLabel = (TextView) itemView.findViewById(R.id.tv_workoutside);
            errandLabel = (TextView) itemView.findViewById(R.id.tv_erout);
            leaveDisabledView = itemView.findViewById(R.id.ll_leave_enablefalse);
            overtimeDisabledView = itemView.findViewById(R.id.ll_overtime_enablefalse);
            workOutsideDisabledView = itemView.findViewById(R.id.ll_workoutside_enablefalse);
            errandDisabledView = itemView.findViewById(R.id.ll_erout_enablefalse);
        }

        /**
         * Visibility is set in both directions on every bind, so a recycled row always matches the
         * current settings, and a null setting counts as enabled. Example: lvTypeKey "0" hides
         * leaveContainer and shows leaveDisabledView, while "1" or null does the reverse.
         */
        @Override
        public void bind(List<String> data, int position) {

            leaveLabel.setText(leaveText);
            overtimeLabel.setText(overtimeText);
            workOutsideLabel.setText(workOutsideText);
            // The fourth button shows the timesheet label, and no setting hides it in this method.
            errandLabel.setText(timesheetText);

            if( settingsMap.get(DisplaySettingKeys.lvTypeKey)!=null&&settingsMap.get(DisplaySettingKeys.lvTypeKey).equals("0")){
                leaveContainer.setVisibility(View.GONE);
                leaveDisabledView.setVisibility(View.VISIBLE);
            }else{
                leaveContainer.setVisibility(View.VISIBLE);
                leaveDisabledView.setVisibility(View.GONE);
            }

            if( settingsMap.get(DisplaySettingKeys.otTypeKey)!=null&&settingsMap.get(DisplaySettingKeys.otTypeKey).equals("0")){
                overtimeContainer.setVisibility(View.GONE);
                overtimeDisabledView.setVisibility(View.VISIBLE);
            }else{
                overtimeContainer.setVisibility(View.VISIBLE);
                overtimeDisabledView.setVisibility(View.GONE);
            }

            if( settingsMap.get(DisplaySettingKeys.owTypeKey)!=null&&settingsMap.get(DisplaySettingKeys.owTypeKey).equals("0")){
                workOutsideContainer.setVisibility(View.GONE);
                workOutsideDisabledView.setVisibility(View.VISIBLE);
            }else{
                workOutsideContainer.setVisibility(View.VISIBLE);
                workOutsideDisabledView.setVisibility(View.GONE);
            }

            // Each click starts its target screen from the adapter's context, with no extras.
            leaveContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LeaveMainListActivity.class);
                    context.startActivity(intent);
                }
            });
            overtimeContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OvertimeApplicationActivity.class);
                    context.startActivity(intent);
                }
            });
            workOutsideContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, Apply_Errand_Activity.class);
                    context.startActivity(intent);
                }
            });
            errandContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The module's use is logged before the screen choice, so it is logged whichever
                    // timesheet activity is then started (route would open a second screen).
                    ActionRouter.getInstance().onTabSelected(context, ModuleNavigator.wokPrefix+ResourceIds.timesheetModule);
                    // the stored pick mode decides which timesheet entry screen opens
                    if(TextUtils.equals(CookieTool.getString(context,ProjectPickKeys.pickSpName,ProjectPickKeys.pickKey,4),ProjectPickKeys.pickValue)){
                        Intent intent = new Intent(context, TimeSheetFindprojectActivity.class);
                        context.startActivity(intent);
                    }else{
                        Intent intent = new Intent(context, TimeSheetCalendarActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Hosts a horizontal nested list of team members and, after being detached, restores its
     * horizontal scroll from the adapter-wide scrollOffset.
     */
    private class TeamListViewHolder extends CalendarViewHolder<List<SortModel>> {
        public List<SortModel> teamMembers;
        private RecyclerView recyclerView;
        private ImageView addButton;
        /**
         * Sum of dx over every scroll callback since the last save, which is how far the strip has
         * scrolled from its start.
         */
        private int scrollDistance;
        /**
         * False until the first scroll callback after a save; that callback replays scrollOffset
         * once.
         */
        private boolean scrolling = false;

        public TeamListViewHolder(int resource, ViewGroup parent, int viewType) {
            super(resource, parent, viewType);

            recyclerView = (RecyclerView) itemView.findViewById(R.id.item_recyclerview);
            addButton = (ImageView) itemView.findViewById(R.id.iv_add);

            // The first callback after a save scrolls by the saved offset. The flag is set before
            // scrollBy, so the callback that scrollBy itself triggers does not replay the offset a
            // second time, and its dx is added to scrollDistance so the count matches the real
            // position again. Example: the user scrolls 120 and then 80, so scrollDistance is 200;
            // a detach saves 200, and the next first callback scrolls the strip 200 pixels back.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if(!scrolling) {
                        scrolling = true;
                        TeamListViewHolder.this.recyclerView.scrollBy(scrollOffset, 0);
                    }

                    scrollDistance += dx;
                }
            });
        }

        /**
         * A new layout manager and member adapter are installed on every bind, so the nested list
         * reads the list passed in and starts at its first item until the saved offset is
         * replayed.
         */
        @Override
        public void bind(List<SortModel> data, int position) {
            this.teamMembers = data;
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(new TeamMemberAdapter());
        }

        /**
         * Reads the enclosing holder's teamMembers field on each call instead of keeping its own
         * reference, so it follows whatever list the last bind stored.
         */
        private class TeamMemberAdapter extends RecyclerView.Adapter<CalendarViewHolder> {

            @Override
            public CalendarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new TeamMemberViewHolder(R.layout.calendar_x2_team, parent, viewType);
            }

            @Override
            public void onBindViewHolder(CalendarViewHolder holder, int position) {
                holder.bind(teamMembers.get(position), position);
            }

            @Override
            public int getItemCount() {
                return teamMembers == null ? 0 : teamMembers.size();
            }

        }

        /**
         * Copies the distance into the shared offset and clears both counters, so the next scroll
         * callback replays the offset and counting restarts from zero.
         */
        public void saveScrollOffset(){
            scrollOffset = scrollDistance;
            scrolling = false;
            scrollDistance = 0;
        }
    }

    /**
     * Shows one team member and makes that member's schedule the one loaded when the row is
     * tapped.
     */
    private class TeamMemberViewHolder extends CalendarViewHolder<SortModel> {
        private RoundedImageView avatarImage;
        private TextView nameText;
        private TextView employeeText;

        public TeamMemberViewHolder(int layout, ViewGroup parent, int viewType) {
            super(layout, parent, viewType);

            avatarImage = (RoundedImageView) itemView.findViewById(R.id.iv_employee);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            employeeText = (TextView) itemView.findViewById(R.id.tv_employee);
        }

        /**
         * The member whose index equals the static selectedPosition is drawn in orange and every
         * other member in black. Both colors are set explicitly because holders are reused.
         */
        @Override
        public void bind(final SortModel model, final int position) {

            if(position == selectedPosition){
                Log.i("tag", "SortModel==true==" + model.getEmpname()+",position=="+position);
                nameText.setTextColor(context.getResources().getColor(R.color.orange));
            }else{
                Log.i("tag", "SortModel==false==" + model.getEmpname()+",position=="+position);
                nameText.setTextColor(context.getResources().getColor(R.color.Black));
            }

            TelePhoneUtils.getIntance().showHeader(model.getEmployee(),avatarImage,nameText,employeeText);

            // A tap records the new selection, points the page at this member's employee id and
            // asks it to reload with the stored handler, so page and handler must already be set.
            // The orange highlight moves only when the rows are bound again.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = position;
                    page.teamEmpId = model.getEmployee();
                    page.refresh(handler);
                }
            });
        }
    }

    /**
     * Must be set before entries are bound for them to get click handlers, because bind attaches
     * handlers only when a listener is present.
     */
    public void setItemListener(OnItemActionListener itemListener) {
        this.itemListener = itemListener;
    }


    /****************************************** schedule item view holder **************************************************/

    class ScheduleItemViewHolder extends CalendarViewHolder<List<ScheduleListModel>> {

        TextView startDateText, endDateText, descText, statusText, hoursText, wbsText, tshoursText;
        ImageView typeIcon, finishedIcon;
        LinearLayout clickLayout, topLayout, timeLayout;
        View bottomView;
        TextView notesText;
        TextView commentText;

        public ScheduleItemViewHolder(int layout, ViewGroup parent, int viewType) {
            super(layout, parent, viewType);
            startDateText = (TextView) itemView.findViewById(R.id.tv_bdate);
            endDateText = (TextView) itemView.findViewById(R.id.tv_edate);
            descText = (TextView) itemView.findViewById(R.id.tv_desc);
            statusText = (TextView) itemView.findViewById(R.id.tv_status);
            hoursText = (TextView) itemView.findViewById(R.id.tv_hours);
            wbsText = (TextView) itemView.findViewById(R.id.tv_wbs);

            tshoursText = (TextView) itemView.findViewById(R.id.tv_tshour);

            typeIcon = (ImageView) itemView.findViewById(R.id.iv_type);

            finishedIcon = (ImageView) itemView.findViewById(R.id.iv_finished);
            clickLayout = (LinearLayout) itemView.findViewById(R.id.ll_click);
            bottomView = itemView.findViewById(R.id.view_bottom);
            topLayout = (LinearLayout) itemView.findViewById(R.id.ll_top);
            notesText = (TextView) itemView.findViewById(R.id.tv_notes);
            commentText = itemView.findViewById(R.id.tv_comment);
            timeLayout = itemView.findViewById(R.id.ll_time);

        }

        /**
         * Entries whose view type is "0" are not filled in: personal modes skip them, and team
         * mode hides their card and bottom view. The backgrounds give a run of entries rounded
         * ends: a sole entry gets homelist, the first gets homelist_top, the last gets
         * homelist_bottom and the rest get plain white.
         */
        @Override
        public void bind(final List<ScheduleListModel> items, final int position) {
            final ScheduleListModel item = items.get(position);

            if(CalendarScheduleManager.typePersonal.equals(mode)||CalendarScheduleManager.typePersonalNotModel.equals(mode)){

                if(!"0".equals(item.getViewType())){
                    // With a header at index 0, the first entry is at index 1, and a list of size
                    // 2 holds a single entry. Example: size 4 gives index 1 top, index 2 white and
                    // index 3 bottom.
                    if(hasHeader) {
                        if (items.size() == 2) {

                            clickLayout.setBackgroundResource(R.drawable.homelist);

                        } else if (items.size() == position + 1) {

                            clickLayout.setBackgroundResource(R.drawable.homelist_bottom);

                        } else if (position == 1) {

                            clickLayout.setBackgroundResource(R.drawable.homelist_top);

                        } else {

                            clickLayout.setBackgroundResource(R.color.white);

                        }
                    }else{
                        // Without a header, size 3 gives index 0 top, index 1 white and index 2
                        // bottom.
                        if (items.size() == 1) {

                            clickLayout.setBackgroundResource(R.drawable.homelist);


                        } else if (items.size() == position + 1) {

                            clickLayout.setBackgroundResource(R.drawable.homelist_bottom);

                        } else if (position == 0) {

                            clickLayout.setBackgroundResource(R.drawable.homelist_top);

                        } else {

                            clickLayout.setBackgroundResource(R.color.white);

                        }
                    }
                    bindDetails(item);
                // The position captured here is the index in items, which in team mode is one less
                // than the adapter position, and that index is what the listener receives.
                if (itemListener != null) {
                    clickLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            itemListener.onItemClick(position,"");
                        }
                    });
                    clickLayout.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            // Returning false reports the long press as not consumed.
                            itemListener.onItemLongClick(position);
                            return false;
                        }
                    });
                }
            }

            }else{

                if(!"0".equals(item.getViewType())){

                    // Both views are made visible again because a recycled holder may have hidden
                    // them while showing a "0" entry.
                    bottomView.setVisibility(View.VISIBLE);
                    clickLayout.setVisibility(View.VISIBLE);

                    if (items.size() == 1) {

                        clickLayout.setBackgroundResource(R.drawable.homelist);


                    } else if (items.size() == position + 1) {

                        clickLayout.setBackgroundResource(R.drawable.homelist_bottom);

                    } else if (position == 0) {

                        clickLayout.setBackgroundResource(R.drawable.homelist_top);

                    } else {

                        clickLayout.setBackgroundResource(R.color.white);

                    }
                    bindDetails(item);
                    if (itemListener != null) {
                        clickLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                itemListener.onItemClick(position,"");
                            }
                        });
                        clickLayout.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                itemListener.onItemLongClick(position);
                                return false;
                            }
                        });
                    }

                }else{
                    clickLayout.setVisibility(View.GONE);
                    bottomView.setVisibility(View.GONE);
                }


            }



        }

        /**
         * First resets every optional view to its default visibility, because holders are reused.
         * It then sets the time area from the entry type and the day shown, and finally sets the
         * icon, approval label and text lines by type. Times hold HHmm in their first four
         * characters, so "0930" is shown as "09:30"; a null value or one shorter than four
         * characters throws inside the try and leaves the field blank.
         */
        private void bindDetails(ScheduleListModel item) {

            notesText.setVisibility(View.GONE);
            wbsText.setVisibility(View.GONE);
            tshoursText.setVisibility(View.GONE);
            descText.setVisibility(View.GONE);
            hoursText.setVisibility(View.GONE);
            commentText.setVisibility(View.GONE);
            statusText.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.VISIBLE);

            // false once the item is shown as a full day instead of a time range
            boolean hasTimeRange = true;

            // Work-outside, overtime and errand entries are tested before the full-day check, so
            // they always show clock times even when they span the whole work day.
            if (typeWorkOutside.equals(item.getType())){  //workoutside: start time only
                try {
                    final String items = item.getBtime().substring(0, 2) + ":" +item.getBtime().substring(2, 4);
                    startDateText.setText(items);
                } catch (Exception e) {
                    startDateText.setText("");
                }
            } else if(typeOvertime.equals(item.getType())){
                endDateText.setVisibility(View.VISIBLE);
                try {
                    final String items = item.getBtime().substring(0, 2) + ":" + item.getBtime().substring(2, 4);
                    startDateText.setText(items);
                } catch (Exception e) {
                    startDateText.setText("");
                }
                // An end value of "00000000" is shown as "24:00", the end of the day, rather than
                // formatted.
                if (TextUtils.equals("00000000", item.getEtime())) {
                    endDateText.setText("24:00");
                }else{
                    try {
                        final String items = item.getEtime().substring(0, 2) + ":" + item.getEtime().substring(2, 4);
                        endDateText.setText(items);
                    } catch (Exception e) {
                        endDateText.setText("");
                    }
                }

            }else if(typeErrand.equals(item.getType())){

                // Errands show only the time taken from replacetime. The end field stays hidden
                // unless the next-day flag shows it further down.
                startDateText.setVisibility(View.VISIBLE);
                endDateText.setVisibility(View.GONE);
                try {
                    final String items = item.getReplacetime().substring(0, 2) + ":" + item.getReplacetime().substring(2, 4);
                    startDateText.setText(items);
                } catch (Exception e) {
                    startDateText.setText("");
                }

            } else if ((startTime.equals(item.getBtime()) && endTime.equals(item.getEtime()))) {  // whole day
                endDateText.setVisibility(View.GONE);
                hasTimeRange = false;
                startDateText.setText(fullDayText);
            } else {
                // Leave and trip entries can span several days, so the times they show depend on
                // which of their days is selected. Every other type shows btime to etime.
                if (!typeLeave.equals(item.getType()) && !typeTrip.equals(item.getType())) {
                    endDateText.setVisibility(View.VISIBLE);
                    try {
                        final String items = item.getBtime().substring(0, 2) + ":" + item.getBtime().substring(2, 4);
                        startDateText.setText(items);
                    } catch (Exception e) {
                        startDateText.setText("");
                    }
                    try {
                        final String items = item.getEtime().substring(0, 2) + ":" + item.getEtime().substring(2, 4);
                        endDateText.setText(items);
                    } catch (Exception e) {
                        endDateText.setText("");
                    }
                }else if (selectedDate.equals(item.getBdate())) { //first day of a leave or trip
                    endDateText.setVisibility(View.VISIBLE);
                    try {
                        final String items = item.getBtime().substring(0, 2) + ":" + item.getBtime().substring(2, 4);
                        startDateText.setText(items);
                    } catch (Exception e) {
                        startDateText.setText("");
                    }
                    try {
                        final String items = item.getEtime().substring(0, 2) + ":" + item.getEtime().substring(2, 4);
                        endDateText.setText(items);
                    } catch (Exception e) {
                        endDateText.setText("");
                    }
                }else if(selectedDate.equals(item.getEdate())){ //last day of a leave or trip
                    endDateText.setVisibility(View.VISIBLE);
                    try {
                        final String items = item.getEbtime().substring(0, 2) + ":" + item.getEbtime().substring(2, 4);
                        startDateText.setText(items);
                    } catch (Exception e) {
                        startDateText.setText("");
                    }
                    try {
                        final String items = item.getEetime().substring(0, 2) + ":" + item.getEetime().substring(2, 4);
                        endDateText.setText(items);
                    } catch (Exception e) {
                        endDateText.setText("");
                    }
                }else{ //a day inside a leave or trip is shown as full day
                    endDateText.setVisibility(View.GONE);
                    hasTimeRange = false;
                    startDateText.setText(fullDayText);

                }
                // Work-time entries hide the whole time area when either time is empty or the
                // stored timesheet setting is "0". This step is reached only when the earlier
                // full-day check did not match.
                if(TextUtils.equals(typeWorkTime,item.getType())&&(TextUtils.isEmpty(item.getBtime())||TextUtils.isEmpty(item.getEtime())||TextUtils.equals(timesheetSetting,"0"))){
                    timeLayout.setVisibility(View.GONE);
                }
            }

            // The finished marker shows when getFinished is "1".
            if (statusPending.equals(item.getFinished())) {
                finishedIcon.setVisibility(View.VISIBLE);
            } else {
                finishedIcon.setVisibility(View.GONE);
            }

            // Type "3" entries show their notes. With a time range the notes go in notesText; when
            // the entry is drawn as a full day they go in commentText instead.
            if (statusRejected.equals(item.getType())) {
                hoursText.setVisibility(View.GONE);
                typeIcon.setBackground(context.getResources().getDrawable(R.drawable.calendar_type3));
                notesText.setText(item.getNotes());

                statusText.setText(item.getNotes());
                if(hasTimeRange){
                    notesText.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.GONE);
                }else{
                    statusText.setVisibility(View.GONE);
                    commentText.setText(item.getNotes());
                    commentText.setVisibility(View.VISIBLE);
                }
                descText.setVisibility(View.GONE);
            } else if (typeWorkOutside.equals(item.getType())) {
                hoursText.setVisibility(View.GONE);

                commentText.setText(item.getAddress());
                commentText.setVisibility(View.VISIBLE);

                if (TextUtils.equals("1", item.getIsnextday())) {
                    endDateText.setText(nextDayText);
                    endDateText.setVisibility(View.VISIBLE);
                } else {
                    endDateText.setVisibility(View.GONE);
                }
                descText.setVisibility(View.GONE);

                typeIcon.setBackground(context.getResources().getDrawable(R.drawable.calendar_type12));
                statusText.setVisibility(View.GONE);
            } else if (typeLeave.equals(item.getType()) || typeTrip.equals(item.getType()) || typeWorkTime.equals(item.getType())) {
                if (typeLeave.equals(item.getType())) {
                    typeIcon.setBackground(context.getResources().getDrawable(R.drawable.calendar_type13));
                } else if (typeTrip.equals(item.getType())) {
                    typeIcon.setBackground(context.getResources().getDrawable(R.drawable.calendar_type14));
                } else if(typeWorkTime.equals(item.getType())){
                    tshoursText.setVisibility(View.VISIBLE);
                    tshoursText.setText(item.getWorktime() + hoursSuffix);
                    typeIcon.setBackground(context.getResources().getDrawable(R.drawable.calendar_type15));
                    statusText.setText(item.getProjdesc());
                    descText.setText(item.getWbsdesc());
                }
                if(!typeWorkTime.equals(item.getType())){
                    statusText.setText(item.getNotes());
                    descText.setText(item.getProjdesc());
                    descText.setVisibility(View.VISIBLE);

                }
                hoursText.setVisibility(View.VISIBLE);
                descText.setVisibility(View.VISIBLE);

                // The approval label is hidden while getFinished is "1". Otherwise each status
                // maps to a label and color: "0" open in black, "1" pending in orange, "2"
                // approved in grey, "3" or "9" rejected in red, and "4" cancelled in grey.
                if (statusPending.equals(item.getFinished())) {
                    hoursText.setVisibility(View.GONE);
                } else {
                    hoursText.setVisibility(View.VISIBLE);
                    if (statusOpen.equals(item.getStatus())) {
                        hoursText.setText(openText);
                        hoursText.setTextColor(blackColor);
                    } else if (statusPending.equals(item.getStatus())) {
                        hoursText.setText(pendingText);
                        hoursText.setTextColor(orangeColor);
                    } else if (statusApproved.equals(item.getStatus())) {
                        hoursText.setText(approvedText);
                        hoursText.setVisibility(View.VISIBLE);
                        hoursText.setTextColor(greyColor);
                    } else if (statusRejected.equals(item.getStatus())||typeProjectTask.equals(item.getStatus())) {
                        hoursText.setText(rejectText);
                        hoursText.setTextColor(redColor);
                    } else if(statusCancelled.equals(item.getStatus())){
                        hoursText.setText(cancelText);
                        hoursText.setTextColor(greyColor);
                    }
                }
            } else if (typeOvertime.equals(item.getType())) {
                typeIcon.setBackground(context.getResources().getDrawable(R.drawable.calendar_type16));
                hoursText.setVisibility(View.VISIBLE);
                if (statusOpen.equals(item.getStatus())) {
                    hoursText.setText(openText);
                    hoursText.setTextColor(blackColor);
                } else if (statusPending.equals(item.getStatus())) {
                    hoursText.setText(pendingText);
                    hoursText.setTextColor(orangeColor);
                } else if (statusApproved.equals(item.getStatus())) {
                    hoursText.setText(approvedText);
                    hoursText.setVisibility(View.VISIBLE);
                    hoursText.setTextColor(greyColor);
                } else if (statusRejected.equals(item.getStatus())) {
                    hoursText.setText(rejectText);
                    hoursText.setTextColor(redColor);
                } else if(statusCancelled.equals(item.getStatus())){
                    hoursText.setText(cancelText);
                    hoursText.setTextColor(greyColor);
                }

                statusText.setVisibility(View.GONE);
                commentText.setText(item.getDesc());
                commentText.setVisibility(View.VISIBLE);
            }else  if(typeErrand.equals(item.getType())){

                typeIcon.setBackground(context.getResources().getDrawable(R.drawable.calendar_type17));
                hoursText.setVisibility(View.VISIBLE);
                if (statusOpen.equals(item.getStatus())) {
                    hoursText.setText(openText);
                    hoursText.setTextColor(blackColor);
                } else if (statusPending.equals(item.getStatus())) {
                    hoursText.setText(pendingText);
                    hoursText.setTextColor(orangeColor);
                } else if (statusApproved.equals(item.getStatus())) {
                    hoursText.setText(approvedText);
                    hoursText.setVisibility(View.VISIBLE);
                    hoursText.setTextColor(greyColor);
                } else if (statusRejected.equals(item.getStatus())) {
                    hoursText.setText(rejectText);
                    hoursText.setTextColor(redColor);
                } else if(statusCancelled.equals(item.getStatus())){
                    hoursText.setText(cancelText);
                    hoursText.setTextColor(greyColor);
                }
                if (TextUtils.equals("1", item.getIsnextday())) {
                    endDateText.setText(nextDayText);
                    endDateText.setVisibility(View.VISIBLE);
                }
                statusText.setVisibility(View.GONE);
                commentText.setText(item.getReplaceaddress());
                commentText.setVisibility(View.VISIBLE);

            }  else if (TextUtils.equals(statusPending, item.getType())|| TextUtils.equals(typeProjectTask, item.getType()) || TextUtils.equals(statusApproved, item.getType())
                    || TextUtils.equals(statusCancelled, item.getType())) {
                typeIcon.setBackground(context.getResources().getDrawable(R.drawable.calendar_type1));
                statusText.setVisibility(View.GONE);
                commentText.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(item.getNotes())){
                    commentText.setText(ResourceCache.getInstance(context).getLabel(R.string.project_task));
                }else{
                    commentText.setText(item.getNotes());
                }
            }else {
                hoursText.setVisibility(View.GONE);
                typeIcon.setBackground(context.getResources().getDrawable(R.drawable.calendar_type1));

                statusText.setText(item.getNotes());
                descText.setVisibility(View.GONE);

            }
        }
    }

}
