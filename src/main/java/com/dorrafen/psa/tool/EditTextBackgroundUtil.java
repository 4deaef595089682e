package com.dorrafen.psa.tool;

import android.view.View;

/**
 * 校验输入前把输入框的背景恢复原样，去掉上次校验留下的红框。
 */
public class EditTextBackgroundUtil {

	/**
	 * @param view          输入框
	 * @param backgroundRes 原来的背景（drawable 或颜色资源）；0 表示不要背景
	 */
	public void resetBackground(View view, int backgroundRes) {
		// A null view is skipped; resource 0 removes the background entirely.
		if (view != null) {
			view.setBackgroundResource(backgroundRes);
		}
	}
}
