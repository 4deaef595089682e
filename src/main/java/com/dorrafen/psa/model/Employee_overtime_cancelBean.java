package com.dorrafen.psa.model;

/**
 * 类 {@code Employee_overtime_cancelBean} 表示员工加班取消的详细信息。
 * 此类用于存储与加班取消相关的各种属性，包括操作类型、日期、加班时间、支付金额和备注。
 */
public class Employee_overtime_cancelBean 
{
	/**
	 * Overtime hours and pay amount are Strings, so the class does no arithmetic and performs no
	 * unit or format check.
	 */
	private String action;
	private String date;
	private String overtime;
	private String payamt;
	private String notes;

	/**
	 * 默认构造函数，创建一个新的 {@code Employee_overtime_cancelBean} 实例。
	 */
	public Employee_overtime_cancelBean() {
	
	}

	/**
	 * 获取操作类型。
	 *
	 * @return 操作类型。
	 */
	public String getAction()
	{
		return action;
	}

	/**
	 * 获取日期。
	 *
	 * @return 日期。
	 */
	public String getDate()
	{
		return date;
	}

	/**
	 * 获取备注。
	 *
	 * @return 备注。
	 */
	public String getNotes()
	{
		return notes;
	}

	/**
	 * 获取加班时间。
	 *
	 * @return 加班时间。
	 */
	public String getOvertime()
	{
		return overtime;
	}

	/**
	 * 获取支付金额。
	 *
	 * @return 支付金额。
	 */
	public String getPayamt()
	{
		return payamt;
	}

	/**
	 * 设置操作类型。
	 *
	 * @param action 操作类型。
	 */
	public void setAction(String action)
	{
		this.action = action;
	}

	/**
	 * 设置日期。
	 *
	 * @param date 日期。
	 */
	public void setDate(String date)
	{
		this.date = date;
	}

	/**
	 * 设置备注。
	 *
	 * @param notes 备注。
	 */
	public void setNotes(String notes)
	{
		this.notes = notes;
	}

	/**
	 * 设置加班时间。
	 *
	 * @param overtime 加班时间。
	 */
	public void setOvertime(String overtime)
	{
		this.overtime = overtime;
	}

	/**
	 * 设置支付金额。
	 *
	 * @param payamt 支付金额。
	 */
	public void setPayamt(String payamt)
	{
		this.payamt = payamt;
	}
	
	/**
	 * 带参数的构造函数，创建一个 {@code Employee_overtime_cancelBean} 实例。
	 *
	 * @param action   操作类型。
	 * @param date     日期。
	 * @param overtime 加班时间。
	 * @param payamt   支付金额。
	 * @param notes    备注。
	 */
	public Employee_overtime_cancelBean(String action, String date, String overtime, String payamt, String notes) {
		super();
		this.action = action;
		this.date = date;
		this.overtime = overtime;
		this.payamt = payamt;
		this.notes = notes;
	}
	
}
