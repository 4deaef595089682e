/*
 * Holds one entry of an approval trail, with action, empname, actiontime, memo and procphase as
 * strings. It implements neither Serializable nor Parcelable, so it cannot be written by either
 * mechanism as it stands.
 */
package com.dorrafen.psa.model;

public class Approve_TrailBean
{
    private String action;
    private String empname;
    private String actiontime;
    private String memo;
    private String procphase;

    public Approve_TrailBean()
    {
        super();
    }

    public String getAction()
    {
        return action;
    }

    public String getActiontime()
    {
        return actiontime;
    }

    public String getEmpname()
    {
        return empname;
    }

    public String getMemo()
    {
        return memo;
    }

    public String getProcphase()
    {
        return procphase;
    }

    public void setAction(String action)
    {
        this.action = action;
    }

    public void setActiontime(String actiontime)
    {
        this.actiontime = actiontime;
    }

    public void setEmpname(String empname)
    {
        this.empname = empname;
    }

    public void setMemo(String memo)
    {
        this.memo = memo;
    }

    public void setProcphase(String procphase)
    {
        this.procphase = procphase;
    }

    @Override
    public String toString()
    {
        // Prints all five fields, including procphase.
        return "Approve_TrailBean [action=" + action + ", empname=" + empname
                + ", actiontime=" + actiontime + ", memo=" + memo
                + ", procphase=" + procphase + "]";
    }

    /**
     * Sets four fields; procphase stays null until setProcphase is called.
     */
    public Approve_TrailBean(String action, String empname, String actiontime,
            String memo)
    {
        super();
        this.action = action;
        this.empname = empname;
        this.actiontime = actiontime;
        this.memo = memo;
    }

}
