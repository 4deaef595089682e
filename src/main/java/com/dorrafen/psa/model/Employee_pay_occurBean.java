package com.dorrafen.psa.model;

/**
 * 类 {@code Employee_pay_occurBean} 表示员工薪资的详细信息。
 * 此类用于存储与员工工资相关的各种属性，包括工资期间、净工资、收益、扣款、福利和税务信息。
 */
public class Employee_pay_occurBean 
{
	/**
	 * Pay figures are Strings. net is stored as given and is not computed from earnings,
	 * deductions, benefits or taxl.
	 */
	private String period;
	private String net;
	private String earnings;
	private String deductions;
	private String benefits;
	private String taxl;
	private String uuid;

	/**
	 * 带参数的构造函数，创建一个 {@code Employee_pay_occurBean} 实例，并初始化相关属性。
	 *
	 * @param period   工资期间。
	 * @param net      净工资。
	 * @param earnings 收益。
	 * @param deductions 扣款。
	 * @param benefits 福利。
	 * @param taxl     税务信息。
	 * @param uuid     唯一标识符。
	 */
	public Employee_pay_occurBean(String period, String net, String earnings, String deductions, String benefits, String taxl, String uuid) {
		this.period = period;
		this.net = net;
		this.earnings = earnings;
		this.deductions = deductions;
		this.benefits = benefits;
		this.taxl = taxl;
		this.uuid = uuid;
	}

	/**
	 * 获取福利。
	 *
	 * @return 福利。
	 */
	public String getBenefits()
	{
		return benefits;
	}

	/**
	 * 获取扣款。
	 *
	 * @return 扣款。
	 */
	public String getDeductions()
	{
		return deductions;
	}

	/**
	 * 获取收益。
	 *
	 * @return 收益。
	 */
	public String getEarnings()
	{
		return earnings;
	}

	/**
	 * 获取净工资。
	 *
	 * @return 净工资。
	 */
	public String getNet()
	{
		return net;
	}

	/**
	 * 获取工资期间。
	 *
	 * @return 工资期间。
	 */
	public String getPeriod()
	{
		return period;
	}

	/**
	 * 获取税务信息。
	 *
	 * @return 税务信息。
	 */
	public String getTaxl()
	{
		return taxl;
	}

	/**
	 * 获取唯一标识符。
	 *
	 * @return 唯一标识符。
	 */
	public String getUuid()
	{
		return uuid;
	}

	/**
	 * 设置福利。
	 *
	 * @param benefits 福利。
	 */
	public void setBenefits(String benefits)
	{
		this.benefits = benefits;
	}

	/**
	 * 设置扣款。
	 *
	 * @param deductions 扣款。
	 */
	public void setDeductions(String deductions)
	{
		this.deductions = deductions;
	}

	/**
	 * 设置收益。
	 *
	 * @param earnings 收益。
	 */
	public void setEarnings(String earnings)
	{
		this.earnings = earnings;
	}

	/**
	 * 设置净工资。
	 *
	 * @param net 净工资。
	 */
	public void setNet(String net)
	{
		this.net = net;
	}

	/**
	 * 设置工资期间。
	 *
	 * @param period 工资期间。
	 */
	public void setPeriod(String period)
	{
		this.period = period;
	}

	/**
	 * 设置税务信息。
	 *
	 * @param taxl 税务信息。
	 */
	public void setTaxl(String taxl)
	{
		this.taxl = taxl;
	}

	/**
	 * 设置唯一标识符。
	 *
	 * @param uuid 唯一标识符。
	 */
	public void setUuid(String uuid)
	{
		this.uuid = uuid;
	}
	
	/**
	 * 默认构造函数，创建一个新的 {@code Employee_pay_occurBean} 实例。
	 */
	public Employee_pay_occurBean() {

	}
	
}
