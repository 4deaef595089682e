/*
 * Holds one status tab's type code, its count and whether it is selected. Type and count are fixed
 * by the constructor; only the selection can change.
 */
package com.dorrafen.psa.activity.crm.chance;

public class SalesChanceTypeBean {
    // 当前请求的状态
    private String type;
    // 状态显示的数量
    private int num;
    // 选中状态
    private boolean isSelected;

    public SalesChanceTypeBean(String type, int num) {
        this.type = type;
        this.num = num;
    }

    /**
     * Leaves type null, num 0 and the tab unselected.
     */
    public SalesChanceTypeBean() {
    }

    public int getNum() {
        return num;
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public String toString() {
        return "SalesChanceTypeBean [type=" + type + ", num=" + num + ", isSelected=" + isSelected + "]";
    }

}
