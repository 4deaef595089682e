/*
 * Holds one material line of a material-use request: ids, project and task codes with their
 * descriptions, quantities, purchase details, category, location and notes, all as strings, plus a
 * changed flag. ReceiveMatDetailActivity receives it through an Intent extra and shows its notes,
 * wbsdesc, useqty, matcode, matdesc, uomdesc, brand, model and spec. MtuseDetailModel.details and
 * MtuseMatModel.catedata hold lists of it. Accessors only read or write fields, with no checks or
 * conversion.
 */
package com.dorrafen.psa.activity.mtuse.model;

import java.io.Serializable;

public class MtuseCatedataModel implements Serializable
{
    /**
     * Kept fixed so instances passed between screens through Intent extras still deserialize after
     * compatible field changes.
     */
    private static final long serialVersionUID = -4041783229248040277L;
    private String matid;// 物料id
    private String matcode;// 物料编号
    private String uuid;// 物料uuid
    private String proj;   //项目
    private String wbs;   // 阶段
    private String matdesc;// 物料名称
    private String uom; // 基础单位
    /**
     * Quantities are kept as strings; nothing here parses them, so a caller that needs arithmetic
     * must convert and handle empty or non-numeric text.
     */
    private String useqty;// 数量
    private String stockqty;// 库存数量
    private String pendingqty;// 待处理数量
    
    private String brand;// 品牌
    private String model; // 型号
    private String spec;// 采购说明
  
    
    private String projdesc;// 项目名称
    
    private String wbsdesc;// 阶段名称
    
    /**
     * The item also keeps its own category code and description, matching the fields of its
     * MtuseMatModel group.
     */
    private String catecode;  //分类code
    private String catedesc;   //分类desc
 
    private String notes;   //备注
    
    private String locid;  //location id
    private String locdesc; // 地点描述
    
    /**
     * uom holds the unit code and uomdesc its readable text; the detail screen shows only uomdesc.
     */
    private String uomdesc;// 基础单位描述
   
    
    /**
     * Starts false and changes only through setChanged; nothing in this class sets it when other
     * fields change.
     */
    private boolean changed = false;  //是否更改

    
    public String getBrand()
    {
        return brand;
    }
    public String getCatecode()
    {
        return catecode;
    }
    public String getCatedesc()
    {
        return catedesc;
    }
    public String getLocdesc()
    {
        return locdesc;
    }
    public String getLocid()
    {
        return locid;
    }
    public String getMatcode()
    {
        return matcode;
    }
    public String getMatdesc()
    {
        return matdesc;
    }
    public String getMatid()
    {
        return matid;
    }
    public String getModel()
    {
        return model;
    }
    public String getNotes()
    {
        return notes;
    }
    public String getPendingqty()
    {
        return pendingqty;
    }
    public String getProj()
    {
        return proj;
    }
    public String getProjdesc()
    {
        return projdesc;
    }
    public String getSpec()
    {
        return spec;
    }
    public String getStockqty()
    {
        return stockqty;
    }
    public String getUom()
    {
        return uom;
    }
    public String getUomdesc()
    {
        return uomdesc;
    }
    public String getUseqty()
    {
        return useqty;
    }
    public String getUuid()
    {
        return uuid;
    }
    public String getWbs()
    {
        return wbs;
    }
    public String getWbsdesc()
    {
        return wbsdesc;
    }
    public boolean isChanged()
    {
        return changed;
    }
    public void setBrand(String brand)
    {
        this.brand = brand;
    }
    public void setCatecode(String catecode)
    {
        this.catecode = catecode;
    }
    public void setCatedesc(String catedesc)
    {
        this.catedesc = catedesc;
    }
    public void setChanged(boolean changed)
    {
        this.changed = changed;
    }
    public void setLocdesc(String locdesc)
    {
        this.locdesc = locdesc;
    }
    public void setLocid(String locid)
    {
        this.locid = locid;
    }
    public void setMatcode(String matcode)
    {
        this.matcode = matcode;
    }
    public void setMatdesc(String matdesc)
    {
        this.matdesc = matdesc;
    }
    public void setMatid(String matid)
    {
        this.matid = matid;
    }
    public void setModel(String model)
    {
        this.model = model;
    }
    public void setNotes(String notes)
    {
        this.notes = notes;
    }
    public void setPendingqty(String pendingqty)
    {
        this.pendingqty = pendingqty;
    }
    public void setProj(String proj)
    {
        this.proj = proj;
    }
    public void setProjdesc(String projdesc)
    {
        this.projdesc = projdesc;
    }
    public void setSpec(String spec)
    {
        this.spec = spec;
    }
    public void setStockqty(String stockqty)
    {
        this.stockqty = stockqty;
    }
    public void setUom(String uom)
    {
        this.uom = uom;
    }
    public void setUomdesc(String uomdesc)
    {
        this.uomdesc = uomdesc;
    }
    public void setUseqty(String useqty)
    {
        this.useqty = useqty;
    }
    public void setUuid(String uuid)
    {
        this.uuid = uuid;
    }
    public void setWbs(String wbs)
    {
        this.wbs = wbs;
    }
    public void setWbsdesc(String wbsdesc)
    {
        this.wbsdesc = wbsdesc;
    }
    

    
 
}
