/*
 * Single-method callback that delivers one int result to the caller.
 */
package com.dorrafen.psa.listener;

/** 传递int型数据给调用者
 */
public interface IntCallback {
	public void onIntResult(int result);
}
