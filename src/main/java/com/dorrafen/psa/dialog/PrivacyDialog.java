/*
 * Untitled BaseDialog; the caller supplies the agreement content through setContentView.
 */
package com.dorrafen.psa.dialog;

import android.content.Context;

/**
 * 用户协议和隐私政策对话框，内容由调用方 setContentView 给出。
 */
public class PrivacyDialog extends BaseDialog {

	public PrivacyDialog(Context context) {
		super(context);
	}
}
