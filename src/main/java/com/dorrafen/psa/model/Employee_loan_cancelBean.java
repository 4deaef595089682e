package com.dorrafen.psa.model;

/**
 * 类 {@code Employee_loan_cancelBean} 表示取消贷款信息的模型类。
 * 该类用于存储与员工贷款取消相关的信息，包括贷款类型、支付日期、支付金额和相关描述。
 * 通过提供 getter 和 setter 方法，可以对这些属性进行访问和修改。
 */
public class Employee_loan_cancelBean 
{
	// 贷款类型
	private String type;
	// 支付日期
	private String paydate;
	// 支付金额
	private String payamt;
	// 描述信息
	private String desc;
	
	/**
	 * 默认构造函数。
	 */
	public Employee_loan_cancelBean() {
	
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
	 * 获取支付金额。
	 *
	 * @return 支付金额
	 */
	public String getPayamt()
	{
		return payamt;
	}

	/**
	 * 获取支付日期。
	 *
	 * @return 支付日期
	 */
	public String getPaydate()
	{
		return paydate;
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
	 * 设置描述信息。
	 *
	 * @param desc 描述信息
	 */
	public void setDesc(String desc)
	{
		this.desc = desc;
	}

	/**
	 * 设置支付金额。
	 *
	 * @param payamt 支付金额
	 */
	public void setPayamt(String payamt)
	{
		this.payamt = payamt;
	}

	/**
	 * 设置支付日期。
	 *
	 * @param paydate 支付日期
	 */
	public void setPaydate(String paydate)
	{
		this.paydate = paydate;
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
	 * 创建一个 {@code Employee_loan_cancelBean} 实例。
	 *
	 * @param type 贷款类型
	 * @param paydate 支付日期
	 * @param payamt 支付金额
	 * @param desc 描述信息
	 */
	public Employee_loan_cancelBean(String type, String paydate, String payamt, String desc) {
		super();
		this.type = type;
		this.paydate = paydate;
		this.payamt = payamt;
		this.desc = desc;
	}
	
}
