package com.dorrafen.psa.activity.busdocument.activity;

import com.dorrafen.psa.activity.busdocument.BusdocumentConstants;
import com.dorrafen.psa.activity.crm.contract.ContractChannelActivity;

/**
 * The tab editor of the document browser's project channels ("user" the shown ones, "all" every
 * one): as the contract tab editor, stored under the project channel keys; returns result code 3.
 */
public class ProjChannelActivity extends ContractChannelActivity {

	@Override
	protected String shownTabsKey() {
		// Same editor as the contract tabs, but shown and hidden tabs are kept under the project
		// channel keys, so the two editors' choices stay apart.
		return BusdocumentConstants.PROJECT_USER_CHANNELS;
	}

	@Override
	protected String hiddenTabsKey() {
		return BusdocumentConstants.PROJECT_HIDDEN_CHANNELS;
	}
}
