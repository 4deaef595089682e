/*
 * Untitled BaseDialog; callers supply all of its content themselves.
 */
package com.dorrafen.psa.dialog;

import android.content.Context;

/**
 * 内容由调用方 setContentView 给出的对话框（备注、重命名、上传等）。
 */
public class ContentDialog extends BaseDialog {

	public ContentDialog(Context context) {
		super(context);
	}
}
