/*
 * Holds one month of the attendance calendar as two lists, the non-working dates and the working
 * dates, each read and replaced whole through its getter and setter.
 */
package com.dorrafen.psa.activity.timesheet.model;

import java.util.List;
import com.dorrafen.psa.model.TsCalendarItemUnWork;
import com.necer.ncalendar.model.TsCalendarItemWork;

/**
 * A month of the attendance calendar (reply of /app/tc/newcalendar): non-working dates and working dates.
 */
public class TimeSheetListInfoModel {
    /**
     * Null until set; the setter stores the list it is given.
     */
    private List<TsCalendarItemUnWork> unworkdates;
    private List<TsCalendarItemWork> dates;

    public List<TsCalendarItemUnWork> getUnworkdates() {
        return unworkdates;
    }

    public void setUnworkdates(List<TsCalendarItemUnWork> unworkdates) {
        this.unworkdates = unworkdates;
    }

    public List<TsCalendarItemWork> getDates() {
        return dates;
    }

    public void setDates(List<TsCalendarItemWork> dates) {
        this.dates = dates;
    }
}
