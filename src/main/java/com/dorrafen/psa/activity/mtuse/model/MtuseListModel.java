/*
 * Holds the summary of one request for list display: id, description, status, location, project
 * name, updated date and required date. Each field has the same name as the matching field on
 * MtuseDetailModel. All values are strings with no parsing, so date order or format is left to
 * whoever fills them.
 */
package com.dorrafen.psa.activity.mtuse.model;

import java.io.Serializable;

public class MtuseListModel implements Serializable
{
    /**
     * A fixed id keeps serialized rows compatible across compatible field changes.
     */
    private static final long serialVersionUID = -3867361668065872189L;

 // MR号
    private String reqid; 
  //  描述
    private String desc; 
 // 状态
    private String status; 
//    地点描述
    private String locdesc; 
// 项目名称
    private String projdesc; 
// 更新日期
    private String date;  
//  预提日期
    private String requireddate; 
    
    public String getDate()
    {
        return date;
    }
    public String getDesc()
    {
        return desc;
    }
    public String getLocdesc()
    {
        return locdesc;
    }
    public String getProjdesc()
    {
        return projdesc;
    }
    public String getReqid()
    {
        return reqid;
    }
    public String getRequireddate()
    {
        return requireddate;
    }
    public String getStatus()
    {
        return status;
    }
    public void setDate(String date)
    {
        this.date = date;
    }
    public void setDesc(String desc)
    {
        this.desc = desc;
    }
    public void setLocdesc(String locdesc)
    {
        this.locdesc = locdesc;
    }
    public void setProjdesc(String projdesc)
    {
        this.projdesc = projdesc;
    }
    public void setReqid(String reqid)
    {
        this.reqid = reqid;
    }
    public void setRequireddate(String requireddate)
    {
        this.requireddate = requireddate;
    }
    public void setStatus(String status)
    {
        this.status = status;
    }


    
}
