package com.dorrafen.psa.activity.timesheet;

/**
 * Clock-in facts of a timesheet day (reply of /app/ts/findclockinfo): clock-in and clock-out as HHmm, whether clock-out is on the next day, and whether the clock rows are shown.
 */
public class TSClockinfoModel {
    /**
     * Times are HHmm strings as the reply gives them, such as "0830". No parsing or range check
     * happens here.
     */
    private String clockin;
    private String clockout;
    private String clocktime;
    /**
     * A clock-out earlier than the clock-in, such as "2200" in and "0600" out, is only consistent
     * with this flag set.
     */
    private String isnextday;
    private String istscheckat;
    private String showpunchcard;

    public String getClockin() {
        return clockin;
    }

    public void setClockin(String clockin) {
        this.clockin = clockin;
    }

    public String getClockout() {
        return clockout;
    }

    public void setClockout(String clockout) {
        this.clockout = clockout;
    }

    public String getClocktime() {
        return clocktime;
    }

    public void setClocktime(String clocktime) {
        this.clocktime = clocktime;
    }

    public String getIsnextday() {
        return isnextday;
    }

    public void setIsnextday(String isnextday) {
        this.isnextday = isnextday;
    }

    public String getIstscheckat() {
        return istscheckat;
    }

    public void setIstscheckat(String istscheckat) {
        this.istscheckat = istscheckat;
    }

    public String getShowpunchcard() {
        return showpunchcard;
    }

    public void setShowpunchcard(String showpunchcard) {
        this.showpunchcard = showpunchcard;
    }
}
