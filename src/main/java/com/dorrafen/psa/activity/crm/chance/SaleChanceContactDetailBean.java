/*
 * Serializable holder for one contact entered when a new chance is created, with a getter and
 * setter per field and two constructors. Nothing is checked or defaulted: all nineteen fields are
 * plain strings, including ismain and sex. The all-args constructor takes its arguments in
 * declared field order, and toString uses the same order.
 */
package com.dorrafen.psa.activity.crm.chance;

import java.io.Serializable;

// 新建机会的联系人 
public class SaleChanceContactDetailBean implements Serializable {
	/**
	 * Fixed serial version; changing it makes streams written with the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String title;
	private String titledesc;// 头衔描述
	private String contactname;// 联系人
	private String sex;// 性别
	private String appellation;// 称谓
	private String classification;// 类别
	private String persition;// 职位
	private String department;// 部门
	private String compphone;// 电话
	private String privatephone;// 手机号
	private String wechat;// 微信
	private String email;// 邮箱
	private String country;// 地址的国家部分
	private String province;// 省
	private String city;// 市
	private String postcode;// 邮政编码
	private String address;// 地址
	private String notes;//备注
	/**
	 * Kept as a raw string; this class never interprets its value.
	 */
	private String ismain;

	/**
	 * Leaves every field null, so each getter returns null until its setter runs.
	 */
	public SaleChanceContactDetailBean() {
	}

	@Override
	public String toString() {
		// Lists every field in declared order; unset fields print as "null".
		return "SaleChanceContactDetailBean [title=" + title + ", titledesc=" + titledesc + ", contactname=" + contactname + ", sex=" + sex + ", appellation=" + appellation
				+ ", classification=" + classification + ", persition=" + persition + ", department=" + department + ", compphone=" + compphone + ", privatephone=" + privatephone
				+ ", wechat=" + wechat + ", email=" + email + ", country=" + country + ", province=" + province + ", city=" + city + ", postcode=" + postcode + ", address=" + address
				+ ", notes=" + notes + ", ismain=" + ismain + "]";
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitledesc() {
		return titledesc;
	}

	public void setTitledesc(String titledesc) {
		this.titledesc = titledesc;
	}

	public String getContactname() {
		return contactname;
	}

	public void setContactname(String contactname) {
		this.contactname = contactname;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAppellation() {
		return appellation;
	}

	public void setAppellation(String appellation) {
		this.appellation = appellation;
	}

	public String getClassification() {
		return classification;
	}

	public void setClassification(String classification) {
		this.classification = classification;
	}

	public String getPersition() {
		return persition;
	}

	public void setPersition(String persition) {
		this.persition = persition;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getCompphone() {
		return compphone;
	}

	public void setCompphone(String compphone) {
		this.compphone = compphone;
	}

	public String getPrivatephone() {
		return privatephone;
	}

	public void setPrivatephone(String privatephone) {
		this.privatephone = privatephone;
	}

	public String getWechat() {
		return wechat;
	}

	public void setWechat(String wechat) {
		this.wechat = wechat;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getIsmain() {
		return ismain;
	}

	public void setIsmain(String ismain) {
		this.ismain = ismain;
	}

	/**
	 * Arguments are bound by position in declared field order; since every parameter is a String,
	 * passing two of them in swapped order still compiles.
	 */
	public SaleChanceContactDetailBean(String title, String titledesc, String contactname, String sex, String appellation, String classification, String persition, String department,
			String compphone, String privatephone, String wechat, String email, String country, String province, String city, String postcode, String address, String notes, String ismain) {
		super();
		this.title = title;
		this.titledesc = titledesc;
		this.contactname = contactname;
		this.sex = sex;
		this.appellation = appellation;
		this.classification = classification;
		this.persition = persition;
		this.department = department;
		this.compphone = compphone;
		this.privatephone = privatephone;
		this.wechat = wechat;
		this.email = email;
		this.country = country;
		this.province = province;
		this.city = city;
		this.postcode = postcode;
		this.address = address;
		this.notes = notes;
		this.ismain = ismain;
	}

}
