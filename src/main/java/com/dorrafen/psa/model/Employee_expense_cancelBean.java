package com.dorrafen.psa.model;

/**
 * 类 {@code Employee_expense_cancelBean} 表示员工费用取消的模型类。
 * 该类用于存储与取消费用相关的信息，包括文档ID、文档日期、支付金额、
 * 文档描述和类型等字段。通过提供 getter 和 setter 方法，允许对这些属性的访问和修改。
 */
public class Employee_expense_cancelBean 
{
	// 文档ID
	private String docid;
	// 文档日期
	private String docdate;
	// 支付金额
	private String payamt;
	// 文档描述
	private String docdesc;
	// 取消类型
	private String type;
	
	/**
	 * 默认构造函数。
	 */
	public Employee_expense_cancelBean() {
	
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
	 * 获取支付金额。
	 *
	 * @return 支付金额
	 */
	public String getPayamt()
	{
		return payamt;
	}

	/**
	 * 获取取消类型。
	 *
	 * @return 取消类型
	 */
	public String getType()
	{
		return type;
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
	 * 设置支付金额。
	 *
	 * @param payamt 支付金额
	 */
	public void setPayamt(String payamt)
	{
		this.payamt = payamt;
	}

	/**
	 * 设置取消类型。
	 *
	 * @param type 取消类型
	 */
	public void setType(String type)
	{
		this.type = type;
	}
	
	/**
	 * 创建一个 {@code Employee_expense_cancelBean} 实例。
	 *
	 * @param docid 文档ID
	 * @param docdate 文档日期
	 * @param payamt 支付金额
	 * @param docdesc 文档描述
	 * @param remark 备注（未使用）
	 * @param type 取消类型
	 */
	public Employee_expense_cancelBean(String docid, String docdate, String payamt, String docdesc, String remark, String type) {
		super();
		this.docid = docid;
		this.docdate = docdate;
		this.payamt = payamt;
		this.docdesc = docdesc;
		this.type = type;
	}
	
}
