package com.dorrafen.psa.model;

import java.io.Serializable;

/**
 * Serializable holder for the default expense currency settings. Each value is kept as a String.
 */
public class ExpenseSetting implements Serializable{

	private static final long serialVersionUID = 1L;
	
	// 默认记账单据币种
	private String reimbcurr;
	// 默认币种小数位　
	private String reimbdec;
	// 是否允许手动修改团队项目报销币种和汇率
	private String swmanual;
	// 默认记账单据币种描述
	private String defdesc;

	/**
	 * Leaves every field null. Fill it through the setters.
	 */
	public ExpenseSetting() {
		super();
	}

	/**
	 * @return the defdesc
	 */
	public String getDefdesc() {
		return defdesc;
	}

	/**
	 * @return the reimbcurr
	 */
	public String getReimbcurr() {
		return reimbcurr;
	}
	/**
	 * @return the reimbdec
	 */
	public String getReimbdec() {
		return reimbdec;
	}
	/**
	 * @return the swmanual
	 */
	public String getSwmanual() {
		return swmanual;
	}
	/**
	 * @param defdesc the defdesc to set
	 */
	public void setDefdesc(String defdesc) {
		this.defdesc = defdesc;
	}
	
	/**
	 * @param reimbcurr the reimbcurr to set
	 */
	public void setReimbcurr(String reimbcurr) {
		this.reimbcurr = reimbcurr;
	}
	/**
	 * @param reimbdec the reimbdec to set
	 */
	public void setReimbdec(String reimbdec) {
		this.reimbdec = reimbdec;
	}
	/**
	 * @param swmanual the swmanual to set
	 */
	public void setSwmanual(String swmanual) {
		this.swmanual = swmanual;
	}
	@Override
	public String toString() {
		// toString lists all four fields, null showing as "null", which is handy in logs.
		return "ExpenseSetting [reimbcurr=" + reimbcurr + ", reimbdec="
				+ reimbdec + ", swmanual=" + swmanual + ", defdesc=" + defdesc
				+ "]";
	}
	
	/**
	 * Arguments are stored in order: reimbcurr, reimbdec, swmanual, defdesc. They are all Strings,
	 * so swapping two of them still compiles.
	 */
	public ExpenseSetting(String reimbcurr, String reimbdec, String swmanual,
			String defdesc) {
		super();
		this.reimbcurr = reimbcurr;
		this.reimbdec = reimbdec;
		this.swmanual = swmanual;
		this.defdesc = defdesc;
	}
	
}
