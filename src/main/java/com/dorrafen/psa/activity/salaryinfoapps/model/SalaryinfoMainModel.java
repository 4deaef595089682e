/*
 * Holds one salary-info record as plain string fields plus a selection flag, all read and written
 * through getters and setters with no checks, so any field may be null. Two fields carry explicit
 * Gson names for their JSON keys, and the class is Serializable so instances can be passed as a
 * whole.
 */
package com.dorrafen.psa.activity.salaryinfoapps.model;

import java.io.Serializable;

public class SalaryinfoMainModel implements Serializable
{
  private String mobileTransactionId;
  private String description;
  private String requiredDate;
  /**
   * Gson binds the JSON key "tid" to this field instead of its Java name.
   */
  @com.google.gson.annotations.SerializedName("tid")
  private String transactionId;
  private String readFlag;
  private String employeeId;
  private String approverRole;
  private String reviewedBy;
  /**
   * Gson binds the JSON key "empname" to this field.
   */
  @com.google.gson.annotations.SerializedName("empname")
  private String employeeName;
  /**
   * Starts false, and is not transient, so Java serialization keeps it.
   */
  private boolean selected;
  
  public SalaryinfoMainModel() {}
  
  public String getApproverrole()
  {
    return approverRole;
  }
  
  public String getDesc()
  {
    return description;
  }
  
  public String getEmpid()
  {
    return employeeId;
  }
  
  public String getEmpname()
  {
    return employeeName;
  }
  
  public String getReadflag()
  {
    return readFlag;
  }
  
  public String getReqdate()
  {
    return requiredDate;
  }
  
  /**
   * Returns mobileTransactionId, not transactionId, which getTid returns instead.
   */
  public String getReqid()
  {
    return mobileTransactionId;
  }
  
  public String getReviewedby()
  {
    return reviewedBy;
  }
  
  public String getTid()
  {
    return transactionId;
  }
  
  public boolean isSelected()
  {
    return selected;
  }
  
  public void setApproverrole(String approverRole)
  {
    this.approverRole = approverRole;
  }
  
  public void setDesc(String description)
  {
    this.description = description;
  }
  
  public void setEmpid(String employeeId)
  {
    this.employeeId = employeeId;
  }
  
  public void setEmpname(String employeeName)
  {
    this.employeeName = employeeName;
  }
  
  public void setReadflag(String readFlag)
  {
    this.readFlag = readFlag;
  }
  
  public void setReqdate(String requiredDate)
  {
    this.requiredDate = requiredDate;
  }
  
  public void setReqid(String mobileTransactionId)
  {
    this.mobileTransactionId = mobileTransactionId;
  }
  
  public void setReviewedby(String reviewedBy)
  {
    this.reviewedBy = reviewedBy;
  }
  
  public void setSelected(boolean selected)
  {
    this.selected = selected;
  }
  
  public void setTid(String transactionId)
  {
    this.transactionId = transactionId;
  }
}
