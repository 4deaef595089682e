package com.dorrafen.psa.model;

/**
 * 类 {@code Employee_loan_occurBean} 表示发生的贷款信息的模型类。
 * 该类用于存储与员工贷款相关的信息，包括贷款类型、请求日期、原始金额、当前金额、支付次数和相关描述。
 * 通过提供 getter 和 setter 方法，可以对这些属性进行访问和修改。
 */
public class Employee_loan_occurBean 
{
	// 贷款类型
	private String type;
	// 请求日期
	private String reqdate;
	// 原始金额
	private String orgamt;
	// 当前金额
	private String curramt;
	// 支付次数
	private String paycount;
	// 描述信息
	private String desc;
	
	/**
	 * 默认构造函数。
	 */
	public Employee_loan_occurBean() {
	}
	
	/**
	 * 获取当前金额。
	 *
	 * @return 当前金额
	 */
	public String getCurramt()
	{
		return curramt;
	}

	/**
	 * 获取描述信息。
	 *
	 * @return 描述信息
	 */
	public String getDesc()
	{
		return desc;
	}

	/**
	 * 获取原始金额。
	 *
	 * @return 原始金额
	 */
	public String getOrgamt()
	{
		return orgamt;
	}

	/**
	 * 获取支付次数。
	 *
	 * @return 支付次数
	 */
	public String getPaycount()
	{
		return paycount;
	}

	/**
	 * 获取请求日期。
	 *
	 * @return 请求日期
	 */
	public String getReqdate()
	{
		return reqdate;
	}

	/**
	 * 获取贷款类型。
	 *
	 * @return 贷款类型
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * 设置当前金额。
	 *
	 * @param curramt 当前金额
	 */
	public void setCurramt(String curramt)
	{
		this.curramt = curramt;
	}

	/**
	 * 设置描述信息。
	 *
	 * @param desc 描述信息
	 */
	public void setDesc(String desc)
	{
		this.desc = desc;
	}

	/**
	 * 设置原始金额。
	 *
	 * @param orgamt 原始金额
	 */
	public void setOrgamt(String orgamt)
	{
		this.orgamt = orgamt;
	}

	/**
	 * 设置支付次数。
	 *
	 * @param paycount 支付次数
	 */
	public void setPaycount(String paycount)
	{
		this.paycount = paycount;
	}

	/**
	 * 设置请求日期。
	 *
	 * @param reqdate 请求日期
	 */
	public void setReqdate(String reqdate)
	{
		this.reqdate = reqdate;
	}

	/**
	 * 设置贷款类型。
	 *
	 * @param type 贷款类型
	 */
	public void setType(String type)
	{
		this.type = type;
	}
	
	/**
	 * 创建一个 {@code Employee_loan_occurBean} 实例。
	 *
	 * @param type 贷款类型
	 * @param reqdate 请求日期
	 * @param orgamt 原始金额
	 * @param curramt 当前金额
	 * @param paycount 支付次数
	 * @param desc 描述信息
	 */
	public Employee_loan_occurBean(String type, String reqdate, String orgamt, String curramt, String paycount, String desc) {
		super();
		this.type = type;
		this.reqdate = reqdate;
		this.orgamt = orgamt;
		this.curramt = curramt;
		this.paycount = paycount;
		this.desc = desc;
	}
	
}
