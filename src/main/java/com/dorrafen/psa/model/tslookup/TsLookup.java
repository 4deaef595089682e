/*
 * Holds a set of search-option switches and the Lookup lists that go with them, and saves or loads
 * the switches through CookieTool. Each switch is a plain boolean field with a getter and setter.
 * The lists are filled by setters or by the three-list constructor. writeCooki turns the switches
 * of a given TsLookup into "1" or "0" strings and stores them as two maps, one under the name
 * "TsLookup" and one under "TsLookup_exp". readCooki fetches twelve keys back from the "TsLookup"
 * store only and returns them as strings without setting any field, so callers must turn them back
 * into switches themselves.
 */
package com.dorrafen.psa.model.tslookup;

import android.content.Context;

import com.dorrafen.psa.config.CookieTool;

import java.util.List;
import java.util.Map;

public class TsLookup {
    /**
     * Flag paired with the below4 list; isB4 and setB4 are its only accessors, and writeCooki does
     * not save it.
     */
    private boolean b4;
    /**
     * Lookup lists; each is null until a setter or the three-list constructor assigns it, and
     * writeCooki saves none of them.
     */
    private List<Lookup> below4;
    private List<Lookup> txtop1_exp;
    private List<Lookup> txtop2_exp;
    private List<Lookup> txtop3_exp;
    /**
     * The stored "txtop1" key is not taken from this list but from the tp1 switch; the same holds
     * for txtop2 and txtop3 with tp2 and tp3.
     */
    private List<Lookup> txtop1;
    private List<Lookup> txtop2;
    private List<Lookup> txtop3;
    /**
     * Switches for text options 4 to 6, saved under the keys "txtop4" to "txtop6" and set together
     * with the amount and date switches by the nine-argument constructor.
     */
    private boolean txtop4;
    private boolean txtop5;
    private boolean txtop6;
    private boolean txtop4_exp;
    private boolean txtop5_exp;
    private boolean txtop6_exp;
    private boolean amttop4;
    private boolean amttop5;
    private boolean amttop6;
    /**
     * tp1 to tp3 supply the values saved under the keys "txtop1" to "txtop3", and tp1_exp to
     * tp3_exp those under "txtop1_exp" to "txtop3_exp"; no constructor sets them.
     */
    private boolean tp1;
    private boolean tp2;
    private boolean tp3;
    private boolean tp1_exp;
    private boolean tp2_exp;
    private boolean tp3_exp;
    private boolean dateop4;
    private boolean dateop5;
    private boolean dateop6;

    /**
     * These switches go only into the "TsLookup_exp" map, under keys that keep the _M_ part, and
     * no constructor sets them.
     */
    private boolean amttop4_M_exp;
    private boolean amttop5_M_exp;
    private boolean amttop6_M_exp;
    private boolean amttop4_exp;
    private boolean amttop5_exp;
    private boolean amttop6_exp;
    /**
     * Saved as "dateop4_exp" to "dateop6_exp"; like every _exp switch, they are written but never
     * read back by readCooki.
     */
    private boolean dateop4_exp;
    private boolean dateop5_exp;
    private boolean dateop6_exp;

    /**
     * Returns the field's own list reference, so changes the caller makes to the list show in this
     * object.
     */
    public List<Lookup> getBelow4() {
        return below4;
    }

    public List<Lookup> getTxtop1() {
        return txtop1;
    }

    public List<Lookup> getTxtop1_exp() {
        return txtop1_exp;
    }

    public List<Lookup> getTxtop2() {
        return txtop2;
    }

    public List<Lookup> getTxtop2_exp() {
        return txtop2_exp;
    }

    public List<Lookup> getTxtop3() {
        return txtop3;
    }

    public List<Lookup> getTxtop3_exp() {
        return txtop3_exp;
    }

    public boolean isAmttop4() {
        return amttop4;
    }

    public boolean isAmttop4_M_exp() {
        return amttop4_M_exp;
    }

    public boolean isAmttop4_exp() {
        return amttop4_exp;
    }

    public boolean isAmttop5() {
        return amttop5;
    }

    public boolean isAmttop5_M_exp() {
        return amttop5_M_exp;
    }

    public boolean isAmttop5_exp() {
        return amttop5_exp;
    }

    public boolean isAmttop6() {
        return amttop6;
    }

    public boolean isAmttop6_M_exp() {
        return amttop6_M_exp;
    }

    public boolean isAmttop6_exp() {
        return amttop6_exp;
    }

    public boolean isB4() {
        return b4;
    }

    public boolean isDateop4() {
        return dateop4;
    }

    public boolean isDateop4_exp() {
        return dateop4_exp;
    }

    public boolean isDateop5() {
        return dateop5;
    }

    public boolean isDateop5_exp() {
        return dateop5_exp;
    }

    public boolean isDateop6() {
        return dateop6;
    }

    public boolean isDateop6_exp() {
        return dateop6_exp;
    }

    public boolean isTp1() {
        return tp1;
    }

    public boolean isTp1_exp() {
        return tp1_exp;
    }

    public boolean isTp2() {
        return tp2;
    }

    public boolean isTp2_exp() {
        return tp2_exp;
    }

    public boolean isTp3() {
        return tp3;
    }

    public boolean isTp3_exp() {
        return tp3_exp;
    }

    public boolean isTxtop4() {
        return txtop4;
    }

    public boolean isTxtop4_exp() {
        return txtop4_exp;
    }

    public boolean isTxtop5() {
        return txtop5;
    }

    public boolean isTxtop5_exp() {
        return txtop5_exp;
    }

    public boolean isTxtop6() {
        return txtop6;
    }

    public boolean isTxtop6_exp() {
        return txtop6_exp;
    }

    /**
     * 读取cooki
     *
     * @param context
     */
    public Map<String, String> readCooki(Context context) {
        // getStrings receives the store name "TsLookup" followed by the twelve key names; the _exp
        // keys written to "TsLookup_exp" are not requested here.
        Map<String, String> map = CookieTool.getStrings(context, "TsLookup", "txtop1",
                "txtop2",
                "txtop3",
                "txtop4",
                "txtop5",
                "txtop6",
                "amttop4",
                "amttop5",
                "amttop6",
                "dateop4",
                "dateop5",
                "dateop6");
        // The map is handed back unchanged; no field of this object is updated from it.
        return map;
    }

    public void setAmttop4(boolean amttop4) {
        this.amttop4 = amttop4;
    }

    public void setAmttop4_M_exp(boolean amttop4_M_exp) {
        this.amttop4_M_exp = amttop4_M_exp;
    }

    public void setAmttop4_exp(boolean amttop4_exp) {
        this.amttop4_exp = amttop4_exp;
    }

    public void setAmttop5(boolean amttop5) {
        this.amttop5 = amttop5;
    }

    public void setAmttop5_M_exp(boolean amttop5_M_exp) {
        this.amttop5_M_exp = amttop5_M_exp;
    }

    public void setAmttop5_exp(boolean amttop5_exp) {
        this.amttop5_exp = amttop5_exp;
    }

    public void setAmttop6(boolean amttop6) {
        this.amttop6 = amttop6;
    }

    public void setAmttop6_M_exp(boolean amttop6_M_exp) {
        this.amttop6_M_exp = amttop6_M_exp;
    }

    public void setAmttop6_exp(boolean amttop6_exp) {
        this.amttop6_exp = amttop6_exp;
    }

    public void setB4(boolean b4) {
        this.b4 = b4;
    }

    /**
     * Keeps the caller's list reference, not a copy; the other list setters do the same.
     */
    public void setBelow4(List<Lookup> below4) {
        this.below4 = below4;
    }

    public void setDateop4(boolean dateop4) {
        this.dateop4 = dateop4;
    }

    public void setDateop4_exp(boolean dateop4_exp) {
        this.dateop4_exp = dateop4_exp;
    }

    public void setDateop5(boolean dateop5) {
        this.dateop5 = dateop5;
    }

    public void setDateop5_exp(boolean dateop5_exp) {
        this.dateop5_exp = dateop5_exp;
    }

    public void setDateop6(boolean dateop6) {
        this.dateop6 = dateop6;
    }

    public void setDateop6_exp(boolean dateop6_exp) {
        this.dateop6_exp = dateop6_exp;
    }

    public void setTp1(boolean tp1) {
        this.tp1 = tp1;
    }

    public void setTp1_exp(boolean tp1_exp) {
        this.tp1_exp = tp1_exp;
    }

    public void setTp2(boolean tp2) {
        this.tp2 = tp2;
    }

    public void setTp2_exp(boolean tp2_exp) {
        this.tp2_exp = tp2_exp;
    }

    public void setTp3(boolean tp3) {
        this.tp3 = tp3;
    }

    public void setTp3_exp(boolean tp3_exp) {
        this.tp3_exp = tp3_exp;
    }

    public void setTxtop1(List<Lookup> txtop1) {
        this.txtop1 = txtop1;
    }

    public void setTxtop1_exp(List<Lookup> txtop1_exp) {
        this.txtop1_exp = txtop1_exp;
    }

    public void setTxtop2(List<Lookup> txtop2) {
        this.txtop2 = txtop2;
    }

    public void setTxtop2_exp(List<Lookup> txtop2_exp) {
        this.txtop2_exp = txtop2_exp;
    }

    public void setTxtop3(List<Lookup> txtop3) {
        this.txtop3 = txtop3;
    }

    public void setTxtop3_exp(List<Lookup> txtop3_exp) {
        this.txtop3_exp = txtop3_exp;
    }

    public void setTxtop4(boolean txtop4) {
        this.txtop4 = txtop4;
    }

    public void setTxtop4_exp(boolean txtop4_exp) {
        this.txtop4_exp = txtop4_exp;
    }

    public void setTxtop5(boolean txtop5) {
        this.txtop5 = txtop5;
    }

    public void setTxtop5_exp(boolean txtop5_exp) {
        this.txtop5_exp = txtop5_exp;
    }

    public void setTxtop6(boolean txtop6) {
        this.txtop6 = txtop6;
    }

    public void setTxtop6_exp(boolean txtop6_exp) {
        this.txtop6_exp = txtop6_exp;
    }

    /**
     * 写入cooki
     *
     * @param context
     */
    public void writeCooki(Context context, TsLookup tsLookup) {
        //前端搜索项
        Map<String, String> map = CookieTool.toMap("txtop1", tsLookup.isTp1() ? "1" : "0",
                "txtop2", tsLookup.isTp2() ? "1" : "0",
                "txtop3", tsLookup.isTp3() ? "1" : "0",
                "txtop4", tsLookup.isTxtop4() ? "1" : "0",
                "txtop5", tsLookup.isTxtop5() ? "1" : "0",
                "txtop6", tsLookup.isTxtop6() ? "1" : "0",
                "amttop4", tsLookup.isAmttop4() ? "1" : "0",
                "amttop5", tsLookup.isAmttop5() ? "1" : "0",
                "amttop6", tsLookup.isAmttop6() ? "1" : "0",
                "dateop4", tsLookup.isDateop4() ? "1" : "0",
                "dateop5", tsLookup.isDateop5() ? "1" : "0",
                "dateop6", tsLookup.isDateop6() ? "1" : "0");

        // Each value is "1" for true and "0" for false, read from the tsLookup argument rather
        // than from this object, so calling it on one instance with another saves the argument's
        // state.
        CookieTool.putMap(context, "TsLookup", map);

        //字段
        Map<String, String> map2 = CookieTool.toMap("txtop1_exp", tsLookup.isTp1_exp() ? "1" : "0",
                "txtop2_exp", tsLookup.isTp2_exp() ? "1" : "0",
                "txtop3_exp", tsLookup.isTp3_exp() ? "1" : "0",
                "txtop4_exp", tsLookup.isTxtop4_exp() ? "1" : "0",
                "txtop5_exp", tsLookup.isTxtop5_exp() ? "1" : "0",
                "txtop6_exp", tsLookup.isTxtop6_exp() ? "1" : "0",
                "amttop4_exp", tsLookup.isAmttop4_exp() ? "1" : "0",
                "amttop5_exp", tsLookup.isAmttop5_exp() ? "1" : "0",
                "amttop6_exp", tsLookup.isAmttop6_exp() ? "1" : "0",

                "amttop4_M_exp", tsLookup.isAmttop4_M_exp() ? "1" : "0",
                "amttop5_M_exp", tsLookup.isAmttop5_M_exp() ? "1" : "0",
                "amttop6_M_exp", tsLookup.isAmttop6_M_exp() ? "1" : "0",
                "dateop4_exp", tsLookup.isDateop4_exp() ? "1" : "0",
                "dateop5_exp", tsLookup.isDateop5_exp() ? "1" : "0",
                "dateop6_exp", tsLookup.isDateop6_exp() ? "1" : "0");
        // The second map goes to a separate store named "TsLookup_exp"; every key ends in _exp, so
        // none overlaps a key of the first map.
        CookieTool.putMap(context, "TsLookup_exp", map2);
    }

    /**
     * Leaves every list null and every switch false, so writeCooki on a fresh object saves "0" for
     * every key.
     */
    public TsLookup() {
    }

    /**
     * Sets only the first three lists; below4 and the _exp lists stay null and all switches stay
     * false.
     */
    public TsLookup(List<Lookup> txtop1, List<Lookup> txtop2, List<Lookup> txtop3) {
        this.txtop1 = txtop1;
        this.txtop2 = txtop2;
        this.txtop3 = txtop3;
    }

    /**
     * Assigns the nine switches for text, amount and date options 4 to 6 in argument order; tp1 to
     * tp3 and every _exp switch stay false, so writeCooki on this object saves "0" for "txtop1" to
     * "txtop3".
     */
    public TsLookup(boolean txtop4, boolean txtop5, boolean txtop6, boolean amttop4, boolean amttop5, boolean amttop6, boolean dateop4, boolean dateop5, boolean dateop6) {
        this.txtop4 = txtop4;
        this.txtop5 = txtop5;
        this.txtop6 = txtop6;
        this.amttop4 = amttop4;
        this.amttop5 = amttop5;
        this.amttop6 = amttop6;
        this.dateop4 = dateop4;
        this.dateop5 = dateop5;
        this.dateop6 = dateop6;
    }
}
