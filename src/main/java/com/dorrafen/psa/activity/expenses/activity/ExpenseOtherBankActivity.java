package com.dorrafen.psa.activity.expenses.activity;

/**
 * The broadcast action under which another bank account (extra "data", a BankInfoModel) reaches
 * the expense document screen. The document screen lets the account be typed in directly, so no
 * screen of this tree sends it.
 */
public class ExpenseOtherBankActivity {

	/**
	 * The action equals the class's simple name. Senders and receivers must use this same string.
	 */
	public static final String ACTION_OTHER_BANK = "ExpenseOtherBankActivity";
}
