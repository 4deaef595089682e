package com.dorrafen.psa.activity.crm.customer;

import java.io.Serializable;

/**
 * Serializable data holder for a contact's full detail. Every field is a String and none is
 * checked, so any field may be null or empty.
 */
public class CustomerDetailContactDeModel implements Serializable {
	
	/**
	 * Fixed at 1L. Changing it, or changing fields incompatibly, makes previously serialized
	 * instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String title;
	private String titledesc;
	private String contactname;
	private String sex;
	private String appellation;
	private String classification;
	private String position;
	private String department;
	private String phone;
	private String telephone;
	private String wechat;
	private String email;
	
	private String country;
	private String province;
	private String city;
	private String address;
	private String zipcode;
	private String notes;
	private String status;
	
	
	
	/**
	 * Arguments are positional and all Strings, so swapping two of them compiles silently. Keep
	 * callers in this exact order: title through email, then country through status.
	 */
	public CustomerDetailContactDeModel(String title, String titledesc,
			String contactname, String sex, String appellation,
			String classification, String position, String department,
			String phone, String telephone, String wechat, String email,
			String country, String province, String city, String address,
			String zipcode, String notes, String status) {
		super();
		this.title = title;
		this.titledesc = titledesc;
		this.contactname = contactname;
		this.sex = sex;
		this.appellation = appellation;
		this.classification = classification;
		this.position = position;
		this.department = department;
		this.phone = phone;
		this.telephone = telephone;
		this.wechat = wechat;
		this.email = email;
		this.country = country;
		this.province = province;
		this.city = city;
		this.address = address;
		this.zipcode = zipcode;
		this.notes = notes;
		this.status = status;
	}
	/**
	 * No-argument form leaves every field null until the setters are called.
	 */
	public CustomerDetailContactDeModel() {
		super();
	}
	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}
	/**
	 * @return the appellation
	 */
	public String getAppellation() {
		return appellation;
	}
	/**
	 * @return the city
	 */
	public String getCity() {
		return city;
	}
	/**
	 * @return the classification
	 */
	public String getClassification() {
		return classification;
	}
	/**
	 * @return the contactname
	 */
	public String getContactname() {
		return contactname;
	}
	/**
	 * @return the country
	 */
	public String getCountry() {
		return country;
	}
	/**
	 * @return the department
	 */
	public String getDepartment() {
		return department;
	}
	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}
	/**
	 * @return the notes
	 */
	public String getNotes() {
		return notes;
	}
	/**
	 * @return the phone
	 */
	public String getPhone() {
		return phone;
	}
	/**
	 * @return the position
	 */
	public String getPosition() {
		return position;
	}
	/**
	 * @return the province
	 */
	public String getProvince() {
		return province;
	}
	/**
	 * @return the sex
	 */
	public String getSex() {
		return sex;
	}
	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}
	/**
	 * @return the telephone
	 */
	public String getTelephone() {
		return telephone;
	}
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @return the titledesc
	 */
	public String getTitledesc() {
		return titledesc;
	}
	/**
	 * @return the wechat
	 */
	public String getWechat() {
		return wechat;
	}
	/**
	 * @return the zipcode
	 */
	public String getZipcode() {
		return zipcode;
	}
	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * @param appellation the appellation to set
	 */
	public void setAppellation(String appellation) {
		this.appellation = appellation;
	}
	/**
	 * @param city the city to set
	 */
	public void setCity(String city) {
		this.city = city;
	}
	/**
	 * @param classification the classification to set
	 */
	public void setClassification(String classification) {
		this.classification = classification;
	}
	/**
	 * @param contactname the contactname to set
	 */
	public void setContactname(String contactname) {
		this.contactname = contactname;
	}
	/**
	 * @param country the country to set
	 */
	public void setCountry(String country) {
		this.country = country;
	}
	/**
	 * @param department the department to set
	 */
	public void setDepartment(String department) {
		this.department = department;
	}
	/**
	 * @param email the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}
	/**
	 * @param notes the notes to set
	 */
	public void setNotes(String notes) {
		this.notes = notes;
	}
	/**
	 * @param phone the phone to set
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}
	/**
	 * @param position the position to set
	 */
	public void setPosition(String position) {
		this.position = position;
	}
	/**
	 * @param province the province to set
	 */
	public void setProvince(String province) {
		this.province = province;
	}
	/**
	 * @param sex the sex to set
	 */
	public void setSex(String sex) {
		this.sex = sex;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * @param telephone the telephone to set
	 */
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * @param titledesc the titledesc to set
	 */
	public void setTitledesc(String titledesc) {
		this.titledesc = titledesc;
	}
	/**
	 * @param wechat the wechat to set
	 */
	public void setWechat(String wechat) {
		this.wechat = wechat;
	}
	/**
	 * @param zipcode the zipcode to set
	 */
	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Null fields print as the text "null". This output exposes contact details such as phone,
		// email and address, so take care where it is logged.
		return "CustomerDetailContactDeModel [title=" + title + ", titledesc="
				+ titledesc + ", contactname=" + contactname + ", sex=" + sex
				+ ", appellation=" + appellation + ", classification="
				+ classification + ", position=" + position + ", department="
				+ department + ", phone=" + phone + ", telephone=" + telephone
				+ ", wechat=" + wechat + ", email=" + email + ", country="
				+ country + ", province=" + province + ", city=" + city
				+ ", address=" + address + ", zipcode=" + zipcode + ", notes="
				+ notes + ", status=" + status + "]";
	}
	
	
	
	
}
