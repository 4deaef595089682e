/*
 * Holds one work-task row of a purchase requisition entry list: the task code and description,
 * requested and budget amounts, currency and its precision, plus the category list and adapter
 * shown under that row. Values come in through the constructor and setters. setView then builds
 * the row's ItemHolder from the inflated view and binds the stored category adapter to its nested
 * list. Because setView reads the adapter at call time, setAdapter has to run before setView for
 * the nested list to show it.
 */
package com.dorrafen.psa.activity.purchasingrequisition;

import android.view.View;

import java.io.Serializable;
import java.util.List;

/**
 * The entity class of purchasing requisition entry
 */

public class PurchasRequisitionEntryModel extends ListItemModel implements Serializable{
    /**
     * Categories shown under this work task; this stays null until setList is called.
     */
    private List<PrCategoryModel> list;//分类列表
    private PrCategoryAdapter adapter;//分类适配器
    private String selected;
    private String currdec;//币种精度
    private String currency;//币种
    private String budgamt;//预算金额
    private String reqamt;//已请求金额
    private String wbsdesc;//工作任务描述
    private String wbs;//工作任务
    private String wbsBackupsReqamt;//备份请求金额
    private View view;



    /**
     * Sets the six values the row displays. The list, adapter, selected, view and wbsBackupsReqamt
     * fields stay null until their setters run.
     */
    public PurchasRequisitionEntryModel(String wbs,String wbsdesc,String reqamt,String budgamt,String currency,String currdec) {
        this.wbs = wbs;
        this.wbsdesc = wbsdesc;
        this.reqamt = reqamt;
        this.budgamt = budgamt;
        this.currency = currency;
        this.currdec = currdec;
    }

    /**
     * Leaves out adapter, view and wbsBackupsReqamt, so the output shows row data but no view
     * objects.
     */
    @Override
    public String toString() {
        return "PurchasRequisitionEntryModel{" +
                "list=" + list +
                ", selected='" + selected + '\'' +
                ", currdec='" + currdec + '\'' +
                ", currency='" + currency + '\'' +
                ", budgamt='" + budgamt + '\'' +
                ", reqamt='" + reqamt + '\'' +
                ", wbsdesc='" + wbsdesc + '\'' +
                ", wbs='" + wbs + '\'' +
                '}';
    }

    public PrCategoryAdapter getAdapter() {
        return adapter;
    }

    public String getBudgamt() {
        return budgamt;
    }

    public String getCurrdec() {
        return currdec;
    }

    public String getCurrency() {
        return currency;
    }

    public List<PrCategoryModel> getList() {
        return list;
    }

    public String getReqamt() {
        return reqamt;
    }

    public String getSelected() {
        return selected;
    }

    public View getView() {
        return view;
    }

    public String getWbs() {
        return wbs;
    }

    public String getWbsBackupsReqamt() {
        return wbsBackupsReqamt;
    }

    public String getWbsdesc() {
        return wbsdesc;
    }

    /**
     * Replaces any earlier adapter. The row's nested list keeps whichever adapter it got in
     * setView until setView runs again.
     */
    public void setAdapter(PrCategoryAdapter adapter) {
        if (this.adapter != null){
            this.adapter = null;
        }
        this.adapter = adapter;
    }

    public void setBudgamt(String budgamt) {
        this.budgamt = budgamt;
    }

    public void setCurrdec(String currdec) {
        this.currdec = currdec;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setList(List<PrCategoryModel> list) {
        this.list = list;
    }

    public void setReqamt(String reqamt) {
        this.reqamt = reqamt;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    /**
     * Creates a new ItemHolder for the given view through the inherited setHolder, shows its
     * category list and binds the current adapter. That adapter is null if setAdapter was not
     * called first.
     */
    public void setView(View view) {
        this.view = view;
        setHolder(new ItemHolder(view));
        getHolder().categoryListView.setVisibility(View.VISIBLE);
        getHolder().categoryListView.setAdapter(getAdapter());
    }

    public void setWbs(String wbs) {
        this.wbs = wbs;
    }

    public void setWbsBackupsReqamt(String wbsBackupsReqamt) {
        this.wbsBackupsReqamt = wbsBackupsReqamt;
    }

    public void setWbsdesc(String wbsdesc) {
        this.wbsdesc = wbsdesc;
    }
}
