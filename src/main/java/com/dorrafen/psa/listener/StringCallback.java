/*
 * Single-method callback that delivers one String result to the caller.
 */
package com.dorrafen.psa.listener;

/** 传递string给调用者
 */
public interface StringCallback {
	public void onStringResult(String result);
}
