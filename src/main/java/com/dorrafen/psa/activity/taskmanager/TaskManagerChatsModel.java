/*
 * Model for one chat or trend entry that carries both data and view state. It holds the entry's
 * text fields, its attachments and a list of reply entries, and also the row View, a holder of
 * widgets found in that row, and the adapters used to show replies and photos. setView is the link
 * between the two halves: it builds the holder from the row and binds the reply adapter to the
 * holder's nested reply list. The flags unfold and replysifn keep per-item state between calls.
 */
package com.dorrafen.psa.activity.taskmanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.projectapproval.ChildListView;

import java.io.Serializable;
import java.util.List;

/**
 * View and the inner ViewHolder do not implement Serializable, so Java serialization of this
 * object succeeds only while view and holder are null.
 */
public class TaskManagerChatsModel implements Serializable {

    private String trendsid;

    private String empid;

    private String content;

    private String date;

    private String time;

    private String type;

    private String notes;

    private List<TaskManagerAttachModel> attachlist;

    private List<TaskManagerChatsDetailModel> detaillist;

    private String source;

    private String showcancel;

    private View view;

    private ViewHolder holder;

    private DetailAdapter adapter;

    private PhotoGridAdapter adapter_photo;

    private boolean unfold;

    private boolean replysifn;

    /**
     * Non-static inner class, so each holder keeps a reference to the model that created it; every
     * widget lookup runs once, when the holder is built.
     */
    class ViewHolder {


        TextView taskText, taskDescText,unfoldText,taskDateText,leftNameText;

        LinearLayout unfoldLayout, messageLayout,recallLayout,replyLayout;

        ImageView issueIcon, phoneIcon;

        View divider;

        PhotoShowGridView photoGrid;

        ChildListView unfoldList;

        int position;

        /**
         * Each cast assumes the layout declares that id with the matching widget type: a view of
         * another type raises ClassCastException, and a missing id leaves the field null.
         */
        public ViewHolder(View convertView) {

            taskText = (TextView) convertView.findViewById(R.id.tv_task);
            taskDescText = (TextView) convertView.findViewById(R.id.tv_text_taskdesc);
            unfoldText = (TextView) convertView.findViewById(R.id.tv_unfold);
            taskDateText = (TextView) convertView.findViewById(R.id.tv_task_date);

            unfoldLayout = (LinearLayout) convertView.findViewById(R.id.ll_unfold);
            messageLayout =(LinearLayout) convertView.findViewById(R.id.ll_text_message);
            issueIcon = (ImageView)  convertView.findViewById(R.id.iv_issue);
            phoneIcon = (ImageView) convertView.findViewById(R.id.iv_computer_phone);

            divider = convertView.findViewById(R.id.v);
            photoGrid = (PhotoShowGridView) convertView.findViewById(R.id.photoshowgridview);

            unfoldList = (ChildListView)convertView.findViewById(R.id.lv_unfoldlist);
            recallLayout = (LinearLayout) convertView.findViewById(R.id.lloutrecall);
            replyLayout = (LinearLayout)convertView.findViewById(R.id.lloutreply);
            leftNameText = (TextView) convertView.findViewById(R.id.tvLeftName);
        }
    }

    /**
     * Leaves attachlist, detaillist, view, holder and both adapters null and both flags false;
     * callers set them later through the setters.
     */
    public TaskManagerChatsModel(String trendsid, String empid, String content, String date, String time, String type, String notes, String source) {
        this.trendsid = trendsid;
        this.empid = empid;
        this.content = content;
        this.date = date;
        this.time = time;
        this.type = type;
        this.notes = notes;
        this.source = source;
    }

    public TaskManagerChatsModel() {}

    public String getTrendsid() {
        return trendsid;
    }

    public void setTrendsid(String trendsid) {
        this.trendsid = trendsid;
    }

    public String getEmpid() {
        return empid;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public List<TaskManagerAttachModel> getAttachlist() {
        return attachlist;
    }

    public void setAttachlist(List<TaskManagerAttachModel> attachlist) {
        this.attachlist = attachlist;
    }

    public List<TaskManagerChatsDetailModel> getDetaillist() {
        return detaillist;
    }

    public void setDetaillist(List<TaskManagerChatsDetailModel> detaillist) {
        this.detaillist = detaillist;
    }

    public View getView() {
        return view;
    }

    /**
     * setAdapter must be called before setView: the reply list is bound to whatever getAdapter
     * returns at this moment, null if nothing has been set, and a later setAdapter does not rebind
     * it.
     */
    public void setView(View view) {

        this.view = view;
        // Replaces any earlier holder, so a model given a new row view looks up that row's widgets
        // again.
        setHolder(new ViewHolder(view));

        getHolder().unfoldList.setAdapter(getAdapter());
    }

    @Override
    public String toString() {
        // Attachments and replies print through their lists' toString; source, showcancel, the
        // view state and the flags are not included.
        return "TaskManagerChatsModel{" + "trendsid='" + trendsid + '\'' + ", empid='" + empid + '\'' + ", content='"
                + content + '\'' + ", date='" + date + '\'' + ", time='" + time + '\'' + ", type='" + type + '\''
                + ", notes='" + notes + '\'' + ", attachlist=" + attachlist + ", detaillist=" + detaillist + '}';
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getShowcancel() {
        return showcancel;
    }

    public void setShowcancel(String showcancel) {
        this.showcancel = showcancel;
    }

    public ViewHolder getHolder() {
        return holder;
    }

    public void setHolder(ViewHolder holder) {
        this.holder = holder;
    }

    public DetailAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(DetailAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Both flags are plain per-item state with no logic attached, and they default to false.
     */
    public boolean isUnfold() {
        return unfold;
    }

    public void setUnfold(boolean unfold) {
        this.unfold = unfold;
    }

    public boolean isReplysifn() {
        return replysifn;
    }

    public void setReplysifn(boolean replysifn) {
        this.replysifn = replysifn;
    }

    public PhotoGridAdapter getAdapter_photo() {
        return adapter_photo;
    }

    public void setAdapter_photo(PhotoGridAdapter adapter_photo) {
        this.adapter_photo = adapter_photo;
    }
}
