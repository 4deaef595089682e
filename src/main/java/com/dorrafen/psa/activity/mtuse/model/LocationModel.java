/*
 * Holds one location record as plain strings: code, description, id, the owning org's code and
 * name, plus the sapce value. It implements Serializable so it can travel in Intent extras or be
 * written to object streams.
 */
package com.dorrafen.psa.activity.mtuse.model;

import java.io.Serializable;

public class LocationModel implements Serializable
{
    /**
     * A fixed serialVersionUID keeps streams written before a compatible field change readable;
     * changing it makes them fail to deserialize.
     */
    private static final long serialVersionUID = 8032967790443189094L;
    // location code
    private String loccode; 
    // location desc
    private String locdesc; 
    // location id
    private String locid;
    // org code
    private String orgcode; 
    // org名称
    private String orgname; 
    // 物品存放位置
    private String sapce;  
    
    public String getLoccode()
    {
        return loccode;
    }
    public String getLocdesc()
    {
        return locdesc;
    }
    public String getLocid()
    {
        return locid;
    }
    public String getOrgcode()
    {
        return orgcode;
    }
    public String getOrgname()
    {
        return orgname;
    }
    public String getSapce()
    {
        return sapce;
    }
    public void setLoccode(String loccode)
    {
        this.loccode = loccode;
    }
    public void setLocdesc(String locdesc)
    {
        this.locdesc = locdesc;
    }
    public void setLocid(String locid)
    {
        this.locid = locid;
    }
    public void setOrgcode(String orgcode)
    {
        this.orgcode = orgcode;
    }
    public void setOrgname(String orgname)
    {
        this.orgname = orgname;
    }
    public void setSapce(String sapce)
    {
        this.sapce = sapce;
    }
    
    
    
}
