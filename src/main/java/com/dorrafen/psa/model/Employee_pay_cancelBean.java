package com.dorrafen.psa.model;

/**
 * 类 {@code Employee_pay_cancelBean} 表示员工支付取消的详细信息。
 * 此类用于存储与员工支付取消相关的各种属性，包括类型、支付日期、支付金额、银行及银行账户信息。
 */
public class Employee_pay_cancelBean 
{
	/**
	 * Bank and account values are held as plain Strings with no masking, and toString is not
	 * overridden.
	 */
	private String type;
	private String paydate;
	private String payamt;
	private String bank;
	private String bankacc;

	/**
	 * 默认构造函数，创建一个新的 {@code Employee_pay_cancelBean} 实例。
	 */
	public Employee_pay_cancelBean() {

	}

	/**
	 * 获取银行信息。
	 *
	 * @return 银行信息。
	 */
	public String getBank()
	{
		return bank;
	}

	/**
	 * 获取银行账户信息。
	 *
	 * @return 银行账户信息。
	 */
	public String getBankacc()
	{
		return bankacc;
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
	 * 获取支付日期。
	 *
	 * @return 支付日期。
	 */
	public String getPaydate()
	{
		return paydate;
	}

	/**
	 * 获取支付类型。
	 *
	 * @return 支付类型。
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * 设置银行信息。
	 *
	 * @param bank 银行信息。
	 */
	public void setBank(String bank)
	{
		this.bank = bank;
	}

	/**
	 * 设置银行账户信息。
	 *
	 * @param bankacc 银行账户信息。
	 */
	public void setBankacc(String bankacc)
	{
		this.bankacc = bankacc;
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
	 * 设置支付日期。
	 *
	 * @param paydate 支付日期。
	 */
	public void setPaydate(String paydate)
	{
		this.paydate = paydate;
	}

	/**
	 * 设置支付类型。
	 *
	 * @param type 支付类型。
	 */
	public void setType(String type)
	{
		this.type = type;
	}
	
	/**
	 * 带参数的构造函数，创建一个 {@code Employee_pay_cancelBean} 实例。
	 *
	 * @param type    支付类型。
	 * @param paydate 支付日期。
	 * @param payamt  支付金额。
	 * @param bank    银行信息。
	 * @param bankacc 银行账户信息。
	 */
	public Employee_pay_cancelBean(String type, String paydate, String payamt, String bank, String bankacc) {
		super();
		this.type = type;
		this.paydate = paydate;
		this.payamt = payamt;
		this.bank = bank;
		this.bankacc = bankacc;
	}
	
}
