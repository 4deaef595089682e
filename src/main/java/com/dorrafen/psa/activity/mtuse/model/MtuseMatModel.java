/*
 * Groups material lines under one category: a category code and description plus the list of
 * MtuseCatedataModel items in catedata.
 */
package com.dorrafen.psa.activity.mtuse.model;

import java.io.Serializable;
import java.util.List;

public class MtuseMatModel implements Serializable
{
    private static final long serialVersionUID = 890054843477698647L;
    private String catecode;  //分类code
    private String catedesc;  //分类desc
    
    /**
     * The list is stored and returned by reference, is null until set, and must be serializable
     * for this model to serialize.
     */
    private List<MtuseCatedataModel> catedata;  //物品集合
 

    public String getCatecode()
    {
        return catecode;
    }

    public List<MtuseCatedataModel> getCatedata()
    {
        return catedata;
    }

    public String getCatedesc()
    {
        return catedesc;
    }

    public void setCatecode(String catecode)
    {
        this.catecode = catecode;
    }

    public void setCatedata(List<MtuseCatedataModel> catedata)
    {
        this.catedata = catedata;
    }

    public void setCatedesc(String catedesc)
    {
        this.catedesc = catedesc;
    }

    
}
