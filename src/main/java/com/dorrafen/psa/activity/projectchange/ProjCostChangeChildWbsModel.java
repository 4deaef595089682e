/*
 * Serializable child row of a project cost change, built either as a WBS task row (id,
 * description, type and cost change) or as a category row (cost change, category id and
 * description). Besides the data it carries an expand state in sign and openorclose, and a
 * ProjChangeProDatailModel in item. Fields that the chosen constructor does not fill stay null
 * until set.
 */
package com.dorrafen.psa.activity.projectchange;

import java.io.Serializable;

/**
 * 项目变更，子属性的成本数据
 * */
public class ProjCostChangeChildWbsModel implements Serializable {

    private String wbsid;
    private String wbsdesc;
    private String wbstype;
    private String costchange;

    /**
     * Category fields are only filled by the three-argument constructor or by their setters.
     */
    private String categoryid;
    private String categorydesc;
    //展开
    private String sign;
    /**
     * Defaults to false until setOpenorclose is called.
     */
    private boolean openorclose;
    /**
     * Detail object attached through setItem; toString does not print it.
     */
    private ProjChangeProDatailModel item;

    public ProjCostChangeChildWbsModel(){

    }
    /**
     * @param wbsid  Wbs任务 Id
     * @param wbsdesc Wbs任务 Desc
     * @param wbstype Wbs任务 Type
     * @param costchange 成本变更值
     * */
    public ProjCostChangeChildWbsModel(String wbsid, String wbsdesc, String wbstype, String costchange) {
        // The category fields stay null for a task row.
        this.wbsid = wbsid;
        this.wbsdesc = wbsdesc;
        this.wbstype = wbstype;
        this.costchange = costchange;
    }

    /**
     * Cost change comes first here but last in the task-row constructor; the WBS fields stay null
     * for a category row.
     */
    public ProjCostChangeChildWbsModel(String costchange, String categoryid, String categorydesc) {
        this.costchange = costchange;
        this.categoryid = categoryid;
        this.categorydesc = categorydesc;
    }

    public String getCategorydesc() {
        return categorydesc;
    }

    public String getCategoryid() {
        return categoryid;
    }

    public String getCostchange() {
        return costchange;
    }

    public ProjChangeProDatailModel getItem() {
        return item;
    }

    public String getSign() {
        return sign;
    }

    public String getWbsdesc() {
        return wbsdesc;
    }

    public String getWbsid() {
        return wbsid;
    }

    public String getWbstype() {
        return wbstype;
    }

    public boolean isOpenorclose() {
        return openorclose;
    }

    public void setCategorydesc(String categorydesc) {
        this.categorydesc = categorydesc;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public void setCostchange(String costchange) {
        this.costchange = costchange;
    }

    public void setItem(ProjChangeProDatailModel item) {
        this.item = item;
    }

    public void setOpenorclose(boolean openorclose) {
        this.openorclose = openorclose;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setWbsdesc(String wbsdesc) {
        this.wbsdesc = wbsdesc;
    }

    public void setWbsid(String wbsid) {
        this.wbsid = wbsid;
    }

    public void setWbstype(String wbstype) {
        this.wbstype = wbstype;
    }

    /**
     * Prints every field except item.
     */
    @Override
    public String toString() {
        return "ProjCostChangeChildWbsModel{" +
                "wbsid='" + wbsid + '\'' +
                ", wbsdesc='" + wbsdesc + '\'' +
                ", wbstype='" + wbstype + '\'' +
                ", costchange='" + costchange + '\'' +
                ", categoryid='" + categoryid + '\'' +
                ", categorydesc='" + categorydesc + '\'' +
                ", sign='" + sign + '\'' +
                ", openorclose=" + openorclose +
                '}';
    }
}
