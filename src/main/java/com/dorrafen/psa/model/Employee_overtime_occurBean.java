package com.dorrafen.psa.model;

/**
 * 类 {@code Employee_overtime_occurBean} 表示员工加班发生的详细信息，包括日期、状态、获得时长、余额等属性。
 */
public class Employee_overtime_occurBean 
{
	/**
	 * The balance is stored as given and is never derived from earned, taken, cashed and writeoff.
	 * Any consistency between them depends on the source data.
	 */
	private String date;
	private String status;
	private String earned;
	private String balance;
	private String taken;
	private String cashed;
	private String writeoff;
	
	/**
	 * 获取加班余额。
	 *
	 * @return 加班余额。
	 */
	public String getBalance()
	{
		return balance;
	}

	/**
	 * 获取兑现的加班时长。
	 *
	 * @return 兑现的加班时长。
	 */
	public String getCashed()
	{
		return cashed;
	}

	/**
	 * 获取加班日期。
	 *
	 * @return 加班日期。
	 */
	public String getDate()
	{
		return date;
	}

	/**
	 * 获取获得的加班时长。
	 *
	 * @return 获得的加班时长。
	 */
	public String getEarned()
	{
		return earned;
	}

	/**
	 * 获取加班状态。
	 *
	 * @return 加班状态。
	 */
	public String getStatus()
	{
		return status;
	}

	/**
	 * 获取已休息的加班时长。
	 *
	 * @return 已休息的加班时长。
	 */
	public String getTaken()
	{
		return taken;
	}

	/**
	 * 获取注销的加班时长。
	 *
	 * @return 注销的加班时长。
	 */
	public String getWriteoff()
	{
		return writeoff;
	}

	/**
	 * 设置加班余额。
	 *
	 * @param balance 加班余额。
	 */
	public void setBalance(String balance)
	{
		this.balance = balance;
	}

	/**
	 * 设置兑现的加班时长。
	 *
	 * @param cashed 兑现的加班时长。
	 */
	public void setCashed(String cashed)
	{
		this.cashed = cashed;
	}

	/**
	 * 设置加班日期。
	 *
	 * @param date 加班日期。
	 */
	public void setDate(String date)
	{
		this.date = date;
	}

	/**
	 * 设置获得的加班时长。
	 *
	 * @param earned 获得的加班时长。
	 */
	public void setEarned(String earned)
	{
		this.earned = earned;
	}

	/**
	 * 设置加班状态。
	 *
	 * @param status 加班状态。
	 */
	public void setStatus(String status)
	{
		this.status = status;
	}

	/**
	 * 设置已休息的加班时长。
	 *
	 * @param taken 已休息的加班时长。
	 */
	public void setTaken(String taken)
	{
		this.taken = taken;
	}

	/**
	 * 设置注销的加班时长。
	 *
	 * @param writeoff 注销的加班时长。
	 */
	public void setWriteoff(String writeoff)
	{
		this.writeoff = writeoff;
	}
	
	/**
	 * 默认构造函数，创建一个新的 {@code Employee_overtime_occurBean} 实例。
	 */
	public Employee_overtime_occurBean() {

	}
	
	/**
	 * 带参数的构造函数，创建一个 {@code Employee_overtime_occurBean} 实例。
	 *
	 * @param date     加班日期。
	 * @param status   加班状态。
	 * @param earned   获得的加班时长。
	 * @param balance  加班余额。
	 * @param taken    已休息的加班时长。
	 * @param cashed   兑现的加班时长。
	 * @param writeoff 注销的加班时长。
	 */
	public Employee_overtime_occurBean(String date, String status, String earned, String balance, String taken, String cashed, String writeoff) {
		super();
		this.date = date;
		this.status = status;
		this.earned = earned;
		this.balance = balance;
		this.taken = taken;
		this.cashed = cashed;
		this.writeoff = writeoff;
	}
	
}
