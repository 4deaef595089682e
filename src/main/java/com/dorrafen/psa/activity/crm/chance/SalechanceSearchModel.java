/*
 * Serializable row for the chance picker, holding a chance code, its description and a selected
 * flag; the activity passes it to its caller in an Intent bundle.
 */
package com.dorrafen.psa.activity.crm.chance;

import java.io.Serializable;

public class SalechanceSearchModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String chance;      // 代码
    private String desc;        // 描述
    /**
     * Read by item clicks to choose between select and deselect; equals is not overridden, so list
     * contains and remove calls match only the same instance.
     */
    private boolean selected;

    public SalechanceSearchModel(String chance, String desc) {
        this.chance = chance;
        this.desc = desc;
    }

    public SalechanceSearchModel() {
    }

    public String getChance() {
        return chance;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setChance(String chance) {
        this.chance = chance;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "SalechanceSearchModel [chance=" + chance + ", desc=" + desc + "]";
    }
}
