/*
 * Single-method callback that delivers a string-to-string map to the caller.
 */
package com.dorrafen.psa.listener;

import java.util.Map;

/** 传递map数据给调用者
 */
public interface MapCallback {
	public void onMapResult(Map<String,String> map);
}
