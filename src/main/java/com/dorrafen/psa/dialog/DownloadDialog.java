/*
 * Untitled BaseDialog whose content, including any progress display, the caller sets.
 */
package com.dorrafen.psa.dialog;

import android.content.Context;

/**
 * 下载进度对话框，内容（标题、进度、取消）由调用方 setContentView 给出。
 */
public class DownloadDialog extends BaseDialog {

	public DownloadDialog(Context context) {
		super(context);
	}
}
