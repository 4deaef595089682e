/*
 * Serializable value object for one journal entry's full detail: identifiers, title, text, date
 * and time, several lists of related records, and project, WBS and path fields, all held as
 * strings or lists. It only stores and returns values; no method validates or converts them.
 */
package com.dorrafen.psa.activity.journal;

import com.dorrafen.psa.model.MoreAttachModel;

import java.io.Serializable;
import java.util.List;

public class JournalDetail implements Serializable {

    /**
     * Kept fixed so that serialized instances stay readable after compatible class changes;
     * changing it makes previously serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 8113080220565654086L;

    private String reqid;
    private String empid;
    private String title;
    private String time;
    private String content;
    private String date;
    /**
     * list2 and listReader both hold JournalDetailZan records; list holds JournalDetailHuifu and
     * list3 holds JournalDetailBad.
     */
    private List<JournalDetailZan> list2;
    private List<JournalDetailHuifu> list;
    private List<JournalDetailZan> listReader;
    private List<MoreAttachModel> attach;
    private List<JournalDetailBad> list3;
    private String mySelection;
    /**
     * commCount and immutable are strings; nothing here parses them.
     */
    private String commCount;
    private String immutable;
    private String proj;
    private String projDesc;
    private String parentId;
    private String path;
    private String wbs;
    private String wbsDesc;

    public JournalDetail() {
    }

    /**
     * Sets sixteen of the twenty fields; list, listReader, attach and immutable stay null until
     * their setters run. Parameters map by position, with selection going to mySelection, parentid
     * to parentId and wbsdesc to wbsDesc. Lists are stored as the given references, so later
     * changes to them show through this object.
     */
    public JournalDetail(String reqid, String empid, String title, String time, String content, String date,
                         List<JournalDetailZan> list2, List<JournalDetailBad> list3,String selection,String commCount,
                         String proj,
                         String projDesc,String parentid,String path,String wbs,String wbsdesc) {
        super();
        this.reqid = reqid;
        this.empid = empid;
        this.title = title;
        this.time = time;
        this.content = content;
        this.date = date;
        this.list2 = list2;
        this.list3 = list3;
        this.mySelection =selection;
        this.commCount = commCount;
        this.proj = proj;
        this.projDesc = projDesc;
        this.parentId = parentid;
        this.path = path;
        this.wbs = wbs;
        this.wbsDesc = wbsdesc;
    }

    public List<MoreAttachModel> getAttach() {
        return attach;
    }

    /**
     * Accessor names lowercase the inner capitals of their fields (getCommcount for commCount,
     * getListreader, getMyselection, getParentid, getProjdesc, getWbsdesc), so callers must use
     * these spellings.
     */
    public String getCommcount() {
        return commCount;
    }


    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getEmpid() {
        return empid;
    }

    public String getImmutable() {
        return immutable;
    }

    /**
     * Returns null when the object was built with the constructor and setList was never called.
     */
    public List<JournalDetailHuifu> getList() {
        return list;
    }

    public List<JournalDetailZan> getList2() {
        return list2;
    }

    public List<JournalDetailBad> getList3() {
        return list3;
    }

    public List<JournalDetailZan> getListreader() {
        return listReader;
    }

    public String getMyselection() {
        return mySelection;
    }

    public String getParentid() {
        return parentId;
    }

    public String getPath() {
        return path;
    }

    public String getProj() {
        return proj;
    }

    public String getProjdesc() {
        return projDesc;
    }

    public String getReqid() {
        return reqid;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getWbs() {
        return wbs;
    }

    public String getWbsdesc() {
        return wbsDesc;
    }

    /**
     * Stores the reference as given; passing null clears the attachments.
     */
    public void setAttach(List<MoreAttachModel> attach) {
        this.attach = attach;
    }

    public void setCommcount(String commcount) {
        this.commCount = commcount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    public void setImmutable(String immutable) {
        this.immutable = immutable;
    }

    public void setList(List<JournalDetailHuifu> list) {
        this.list = list;
    }

    public void setList2(List<JournalDetailZan> list2) {
        this.list2 = list2;
    }

    public void setList3(List<JournalDetailBad> list3) {
        this.list3 = list3;
    }

    public void setListreader(List<JournalDetailZan> listreader) {
        this.listReader = listreader;
    }

    public void setMyselection(String myselection) {
        this.mySelection = myselection;
    }

    public void setParentid(String parentid) {
        this.parentId = parentid;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setProj(String proj) {
        this.proj = proj;
    }

    public void setProjdesc(String projdesc) {
        this.projDesc = projdesc;
    }

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWbs(String wbs) {
        this.wbs = wbs;
    }

    public void setWbsdesc(String wbsdesc) {
        this.wbsDesc = wbsdesc;
    }

}
