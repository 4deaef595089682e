/*
 * Single-method callback through which a File result reaches the caller.
 */
package com.dorrafen.psa.listener;

import java.io.File;

/** 传递file给调用者
 */
public interface FileCallback {
	public void onFileResult(File file);
}
