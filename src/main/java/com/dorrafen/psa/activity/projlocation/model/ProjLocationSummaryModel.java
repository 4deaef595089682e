/*
 * Holds one day of the summary: its date string and the rows listed under it. Gson fills it from
 * each datas entry, and ProjLocationSummaryActivity flattens it into list rows.
 */
package com.dorrafen.psa.activity.projlocation.model;

import com.dorrafen.psa.activity.tc.model.TcAttendanceEmpInfoModel;

import java.io.Serializable;
import java.util.List;

public class ProjLocationSummaryModel implements Serializable {
    private static final long serialVersionUID = -1912438766670170919L;
    private String date;
    private List<TcAttendanceEmpInfoModel> item;

    public String getDate() {
        return date;
    }

    public List<TcAttendanceEmpInfoModel> getItem() {
        return item;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setItem(List<TcAttendanceEmpInfoModel> item) {
        this.item = item;
    }
}
