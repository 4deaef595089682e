/*
 * Describes one entry of a staff contact directory: personal and company contact details,
 * department placement, selection flags and a list of TelephoneLabelModel labels. It is
 * Serializable with a fixed serialVersionUID; the label list is serialized with it when its List
 * implementation is Serializable. equals compares nine identity and contact fields, while hashCode
 * uses only employee. This stays consistent because equal entries always share employee. A
 * no-argument constructor, a two-argument one for label sign and delete state, and a 25-argument
 * one for profile fields cover creation.
 */
package com.hyphenate.easemodel;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：组织架构通讯录成员名单，树形结构的的整体的数据结构单元
 */
public class SortModel implements Serializable {

    /**
     * Changing this value makes previously serialized forms fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Not part of equals or hashCode, so entries differing only in _id compare equal.
     */
    private int _id;// 数据的唯一ID
    private String employee;// 员工ID
    private String empname;// 员工名称
    private String gender;// 性别
    private String department;// 部门名称
    private String persition;// 职位
    private String compphone;// 公司电话
    private String privatephone;// 私人电话
    private String compemail;// 公司邮箱
    private String privateemail;// 私人邮箱
    private String webchat;// 微信号
    private String hiredate;// 公司入职时间
    private String positivedate;// 公司转正时间
    private String photopath;// 头像URL
    private String photoorgpath; // 在磁盘上的地址
    /**
     * Printed by toString and settable, but ignored by equals.
     */
    private String sortLetters;
    private String status;// 员工状态
    private String signature; // 签名
    private String imid;// im id
    /**
     * selected, lurker and enadleSelected default to false and stay out of equals and hashCode, so
     * toggling them never changes equality.
     */
    private boolean selected;
    private boolean lurker; // 潜水员
    private boolean enadleSelected; // 是否可以点击选择
    /**
     * 全局唯一标识
     */
    private String entity;
    /**
     * 部门代码
     */
    private String deptcode;
    /**
     * 直线经理
     */
    private String suvisor1;
    /**
     * 虚线经理
     */
    private String suvisor2;
    /**
     * 是否保密
     */
    private String isprotected;
    /**
     * dept, department and deptname are three separate strings; equals compares department and
     * deptcode, never dept or deptname.
     */
    private String dept;
    /**
     * 部门名称
     */
    private String deptname;
    /**
     * 判断此员工是否含有子节点
     */
    private String haschild;
    /**
     * The only field toString omits; it is also absent from every constructor and from equals.
     */
    private String salutation;// 称呼（先生，女士）
    /**
     * Set by the 25-argument constructor but not compared in equals.
     */
    private String skype;
    /**
     * Telephone label sign
     */
    private String teleLabelSign;
    /**
     * 联系人删除状态(默认false;true删除 false没有删除)
     */
    private boolean deleteStatus;
    /**
     * 多个label标签
     */
    private List<TelephoneLabelModel> listLabel;
    /**
     * A single string held alongside listLabel; nothing here keeps the two in step.
     */
    private String label;
    /**
     * 搜索类别
     */
    private String searchType;
    /**
     * 单个Label的名称
     */
    private String onlyOneLabelName;

    public String getCompemail() {
        return compemail;
    }

    public String getCompphone() {
        return compphone;
    }

    public String getDepartment() {
        return department;
    }

    public String getDept() {
        return dept;
    }

    public String getDeptcode() {
        return deptcode;
    }

    public String getDeptname() {
        return deptname;
    }

    public String getEmployee() {
        return employee;
    }

    public String getEmpname() {
        return empname;
    }

    public String getEntity() {
        return entity;
    }

    public String getGender() {
        return gender;
    }

    public String getHaschild() {
        return haschild;
    }

    public String getHiredate() {
        return hiredate;
    }

    public String getImid() {
        return imid;
    }

    public String getIsprotected() {
        return isprotected;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public String getSuvisor1() {
        return suvisor1;
    }

    public String getSuvisor2() {
        return suvisor2;
    }

    public int get_id() {
        return _id;
    }

    public boolean isEnadleSelected() {
        return enadleSelected;
    }

    public boolean isLurker() {
        return lurker;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCompemail(String compemail) {
        this.compemail = compemail;
    }

    public void setCompphone(String compphone) {
        this.compphone = compphone;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public void setDeptcode(String deptcode) {
        this.deptcode = deptcode;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public void setEmployee(String employee) {
        this.employee = employee;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public void setEnadleSelected(boolean enadleSelected) {
        this.enadleSelected = enadleSelected;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHaschild(String haschild) {
        this.haschild = haschild;
    }

    public void setHiredate(String hiredate) {
        this.hiredate = hiredate;
    }

    public void setImid(String imid) {
        this.imid = imid;
    }

    public void setIsprotected(String isprotected) {
        this.isprotected = isprotected;
    }

    public void setLurker(boolean lurker) {
        this.lurker = lurker;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setSuvisor1(String suvisor1) {
        this.suvisor1 = suvisor1;
    }

    public void setSuvisor2(String suvisor2) {
        this.suvisor2 = suvisor2;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getPhotopath() {
        return photopath;
    }

    public void setPhotopath(String photopath) {
        this.photopath = photopath;
    }

    public String getPhotoorgpath() {
        return photoorgpath;
    }

    public void setPhotoorgpath(String photoorgpath) {
        this.photoorgpath = photoorgpath;
    }

    public String getPersition() {
        return persition;
    }

    public void setPersition(String persition) {
        this.persition = persition;
    }

    public String getPrivatephone() {
        return privatephone;
    }

    public void setPrivatephone(String privatephone) {
        this.privatephone = privatephone;
    }

    public String getPrivateemail() {
        return privateemail;
    }

    public void setPrivateemail(String privateemail) {
        this.privateemail = privateemail;
    }

    public String getWebchat() {
        return webchat;
    }

    public void setWebchat(String webchat) {
        this.webchat = webchat;
    }

    public String getPositivedate() {
        return positivedate;
    }

    public void setPositivedate(String positivedate) {
        this.positivedate = positivedate;
    }

    public String getSalutation() {
        return salutation;
    }

    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    public String getSkype() {
        return skype;
    }

    public void setSkype(String skype) {
        this.skype = skype;
    }

    /**
     * deleteStatus is not compared by equals.
     */
    public boolean isDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(boolean deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    /**
     * Returns the stored list itself, so adding or removing through it changes this entry and its
     * toString output.
     */
    public List<TelephoneLabelModel> getListLabel() {
        return listLabel;
    }

    /**
     * Keeps the caller's list reference, so later changes by the caller show here; serialization
     * needs the list and each element to be Serializable, which TelephoneLabelModel is.
     */
    public void setListLabel(List<TelephoneLabelModel> listLabel) {
        this.listLabel = listLabel;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getTeleLabelSign() {
        return teleLabelSign;
    }

    public void setTeleLabelSign(String teleLabelSign) {
        this.teleLabelSign = teleLabelSign;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Only these two fields are set; the rest stay null, 0 or false. Two such entries are
     * therefore equal under equals whatever their sign or delete state, since all nine compared
     * fields are null.
     */
    public SortModel(String teleLabelSign, boolean deleteStatus) {
        super();
        this.teleLabelSign = teleLabelSign;
        this.deleteStatus = deleteStatus;
    }

    public String getOnlyOneLabelName() {
        return onlyOneLabelName;
    }

    public void setOnlyOneLabelName(String onlyOneLabelName) {
        this.onlyOneLabelName = onlyOneLabelName;
    }

    /**
     * listLabel prints through each TelephoneLabelModel's toString, which leaves out its checked
     * state.
     */
    @Override
    public String toString() {
        return "SortModel{" +
                "_id=" + _id +
                ", employee='" + employee + '\'' +
                ", empname='" + empname + '\'' +
                ", gender='" + gender + '\'' +
                ", department='" + department + '\'' +
                ", persition='" + persition + '\'' +
                ", compphone='" + compphone + '\'' +
                ", privatephone='" + privatephone + '\'' +
                ", compemail='" + compemail + '\'' +
                ", privateemail='" + privateemail + '\'' +
                ", webchat='" + webchat + '\'' +
                ", hiredate='" + hiredate + '\'' +
                ", positivedate='" + positivedate + '\'' +
                ", photopath='" + photopath + '\'' +
                ", photoorgpath='" + photoorgpath + '\'' +
                ", sortLetters='" + sortLetters + '\'' +
                ", status='" + status + '\'' +
                ", signature='" + signature + '\'' +
                ", imid='" + imid + '\'' +
                ", isSelected=" + selected +
                ", isLurker=" + lurker +
                ", isEnadleSelected=" + enadleSelected +
                ", entity='" + entity + '\'' +
                ", deptcode='" + deptcode + '\'' +
                ", suvisor1='" + suvisor1 + '\'' +
                ", suvisor2='" + suvisor2 + '\'' +
                ", isprotected='" + isprotected + '\'' +
                ", skype='" + skype + '\'' +
                ", dept='" + dept + '\'' +
                ", deptname='" + deptname + '\'' +
                ", haschild='" + haschild + '\'' +
                ", teleLabelSign='" + teleLabelSign + '\'' +
                ", isDeleteStatus=" + deleteStatus +
                ", listLabel=" + listLabel +
                ", label='" + label + '\'' +
                ", searchType='" + searchType + '\'' +
                ", onlyOneLabelName='" + onlyOneLabelName + '\'' +
                '}';
    }

    /**
     * Equal only when both objects are exactly SortModel and employee, empname, gender,
     * department, deptcode, compemail, compphone, entity and imid all match, with null matching
     * only null.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing classes instead of using instanceof means a subclass instance never equals a
        // SortModel, which keeps equals symmetric.
        if (SortModel.class != obj.getClass())
            return false;
        SortModel other = (SortModel) obj;
        // Each block requires null on both sides or a case-sensitive String.equals match.
        if (getEmployee() == null) {
            if (other.getEmployee() != null)
                return false;
        } else if (!getEmployee().equals(other.getEmployee()))
            return false;
        if (getEmpname() == null) {
            if (other.getEmpname() != null)
                return false;
        } else if (!getEmpname().equals(other.getEmpname()))
            return false;
        if (getGender() == null) {
            if (other.getGender() != null)
                return false;
        } else if (!getGender().equals(other.getGender()))
            return false;
        if (getDepartment() == null) {
            if (other.getDepartment() != null)
                return false;
        } else if (!getDepartment().equals(other.getDepartment()))
            return false;
        if (getDeptcode() == null) {
            if (other.getDeptcode() != null)
                return false;
        } else if (!getDeptcode().equals(other.getDeptcode()))
            return false;
        if (getCompemail() == null) {
            if (other.getCompemail() != null)
                return false;
        } else if (!getCompemail().equals(other.getCompemail()))
            return false;
        if (getCompphone() == null) {
            if (other.getCompphone() != null)
                return false;
        } else if (!getCompphone().equals(other.getCompphone()))
            return false;
        if (getEntity() == null) {
            if (other.getEntity() != null)
                return false;
        } else if (!getEntity().equals(other.getEntity()))
            return false;
        if (getImid() == null) {
            if (other.getImid() != null)
                return false;
        } else if (!getImid().equals(other.getImid()))
            return false;
        // _id, status, photo paths, flags, labels and the remaining fields play no part.
        return true;
    }

    /**
     * Hashes only employee, one of the equals fields, so equal entries hash alike; entries sharing
     * employee but differing elsewhere just collide.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Example: a null employee gives 31 * 1 + 0 = 31, otherwise 31 + employee.hashCode();
        // changing employee while the entry is a HashSet member or HashMap key leaves it
        // unfindable.
        result = prime * result + ((employee == null) ? 0 : employee.hashCode());
        return result;
    }

    /**
     * Assigns profile fields in parameter order; flags, dept, deptname, haschild, salutation,
     * label fields, searchType and onlyOneLabelName keep defaults. Arguments swapped among the
     * many String parameters still compile.
     */
    public SortModel(int _id, String employee, String empname, String gender, String department, String persition, String compphone, String privatephone, String compemail, String privateemail, String webchat, String hiredate, String positivedate, String photopath,
                     String photoorgpath, String sortLetters, String status, String signature, String imid, String entity, String deptcode, String suvisor1, String suvisor2, String isprotected, String skype) {
        super();
        this._id = _id;
        this.employee = employee;
        this.empname = empname;
        this.gender = gender;
        this.department = department;
        this.persition = persition;
        this.compphone = compphone;
        this.privatephone = privatephone;
        this.compemail = compemail;
        this.privateemail = privateemail;
        this.webchat = webchat;
        this.hiredate = hiredate;
        this.positivedate = positivedate;
        this.photopath = photopath;
        this.photoorgpath = photoorgpath;
        this.sortLetters = sortLetters;
        this.status = status;
        this.signature = signature;
        this.imid = imid;
        this.entity = entity;
        this.deptcode = deptcode; // 部门代码
        this.suvisor1 = suvisor1;
        this.suvisor2 = suvisor2;
        this.isprotected = isprotected;
        this.skype = skype;
    }

    /**
     * Every field keeps its default: null references, _id 0, flags false.
     */
    public SortModel() {
        super();
    }

}
