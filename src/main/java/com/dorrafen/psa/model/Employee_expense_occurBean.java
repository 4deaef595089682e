package com.dorrafen.psa.model;

/**
 * 类 {@code Employee_expense_occurBean} 表示员工费用发生的模型类。
 * 该类用于存储与费用发生相关的信息，包括文档ID、文档日期、原始金额、
 * 当前金额、文档描述和支付金额等字段。通过提供 getter 和 setter 方法，
 * 允许对这些属性的访问和修改。
 */
public class Employee_expense_occurBean 
{
	// 文档ID
	private String docid;
	// 文档日期
	private String docdate;
	// 原始金额
	private String orgamt;
	// 当前金额
	private String curramt;
	// 文档描述
	private String docdesc;
	// 支付金额
	private String payamt;
	
	/**
	 * 默认构造函数。
	 */
	public Employee_expense_occurBean() {
	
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
	 * 获取文档日期。
	 *
	 * @return 文档日期
	 */
	public String getDocdate()
	{
		return docdate;
	}

	/**
	 * 获取文档描述。
	 *
	 * @return 文档描述
	 */
	public String getDocdesc()
	{
		return docdesc;
	}

	/**
	 * 获取文档ID。
	 *
	 * @return 文档ID
	 */
	public String getDocid()
	{
		return docid;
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
	 * 获取支付金额。
	 *
	 * @return 支付金额
	 */
	public String getPayamt()
	{
		return payamt;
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
	 * 设置文档日期。
	 *
	 * @param docdate 文档日期
	 */
	public void setDocdate(String docdate)
	{
		this.docdate = docdate;
	}

	/**
	 * 设置文档描述。
	 *
	 * @param docdesc 文档描述
	 */
	public void setDocdesc(String docdesc)
	{
		this.docdesc = docdesc;
	}

	/**
	 * 设置文档ID。
	 *
	 * @param docid 文档ID
	 */
	public void setDocid(String docid)
	{
		this.docid = docid;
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
	 * 设置支付金额。
	 *
	 * @param payamt 支付金额
	 */
	public void setPayamt(String payamt)
	{
		this.payamt = payamt;
	}
	
	/**
	 * 创建一个 {@code Employee_expense_occurBean} 实例。
	 *
	 * @param docid 文档ID
	 * @param docdate 文档日期
	 * @param orgamt 原始金额
	 * @param curramt 当前金额
	 * @param docdesc 文档描述
	 * @param payamt 支付金额
	 */
	public Employee_expense_occurBean(String docid, String docdate, String orgamt, String curramt, String docdesc, String payamt) {
		super();
		this.docid = docid;
		this.docdate = docdate;
		this.orgamt = orgamt;
		this.curramt = curramt;
		this.docdesc = docdesc;
		this.payamt = payamt;
	}
	
}
