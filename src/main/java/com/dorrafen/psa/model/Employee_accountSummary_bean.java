package com.dorrafen.psa.model;

/**
 * 类 {@code Employee_accountSummary_bean} 表示员工账户摘要的模型类。
 * 该类用于存储与员工账户相关的信息，包括账户类型、货币、余额、累计、冲销等字段。
 * 通过提供 getter 和 setter 方法，允许对这些属性的访问和修改。
 */
public class Employee_accountSummary_bean
{
	// 账户类型
	private String type;
	// 货币类型
	private String currency;
	// 余额
	private String balance;
	// 累计金额
	private String accumulate;
	// 冲销金额
	private String chargeoff;
	// 最后一次累计
	private String lstaccu;
	// 最后一次冲销
	private String lstcharge;
 
 	/**
	 * 获取累计金额。
	 *
	 * @return 累计金额
	 */
	public String getAccumulate()
	{
		return accumulate;
	}

 	/**
	 * 获取账户余额。
	 *
	 * @return 余额
	 */
	public String getBalance()
	{
		return balance;
	}

	/**
	 * 获取冲销金额。
	 *
	 * @return 冲销金额
	 */
	public String getChargeoff()
	{
		return chargeoff;
	}

	/**
	 * 获取货币类型。
	 *
	 * @return 货币类型
	 */
	public String getCurrency()
	{
		return currency;
	}

	/**
	 * 获取最后一次累计金额。
	 *
	 * @return 最后一次累计
	 */
	public String getLstaccu()
	{
		return lstaccu;
	}

	/**
	 * 获取最后一次冲销金额。
	 *
	 * @return 最后一次冲销
	 */
	public String getLstcharge()
	{
		return lstcharge;
	}

	/**
	 * 获取账户类型。
	 *
	 * @return 账户类型
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * 设置累计金额。
	 *
	 * @param accumulate 累计金额
	 */
	public void setAccumulate(String accumulate)
	{
		this.accumulate = accumulate;
	}

	/**
	 * 设置账户余额。
	 *
	 * @param balance 余额
	 */
	public void setBalance(String balance)
	{
		this.balance = balance;
	}

	/**
	 * 设置冲销金额。
	 *
	 * @param chargeoff 冲销金额
	 */
	public void setChargeoff(String chargeoff)
	{
		this.chargeoff = chargeoff;
	}

	/**
	 * 设置货币类型。
	 *
	 * @param currency 货币类型
	 */
	public void setCurrency(String currency)
	{
		this.currency = currency;
	}

	/**
	 * 设置最后一次累计金额。
	 *
	 * @param lstaccu 最后一次累计
	 */
	public void setLstaccu(String lstaccu)
	{
		this.lstaccu = lstaccu;
	}

	/**
	 * 设置最后一次冲销金额。
	 *
	 * @param lstcharge 最后一次冲销
	 */
	public void setLstcharge(String lstcharge)
	{
		this.lstcharge = lstcharge;
	}

	/**
	 * 设置账户类型。
	 *
	 * @param type 账户类型
	 */
	public void setType(String type)
	{
		this.type = type;
	}
	
	/**
	 * 创建一个 {@code Employee_accountSummary_bean} 实例。
	 *
	 * @param type 账户类型
	 * @param currency 货币类型
	 * @param balance 余额
	 * @param accumulate 累计金额
	 * @param chargeoff 冲销金额
	 * @param lstaccu 最后一次累计
	 * @param lstcharge 最后一次冲销
	 */
	public Employee_accountSummary_bean(String type, String currency, String balance, String accumulate, String chargeoff, String lstaccu, String lstcharge)
	{
		super();
		this.type = type;
		this.currency = currency;
		this.balance = balance;
		this.accumulate = accumulate;
		this.chargeoff = chargeoff;
		this.lstaccu = lstaccu;
		this.lstcharge = lstcharge;
	}
	
	/**
	 * 默认构造函数。
	 */
	public Employee_accountSummary_bean() {

	}
	
}
