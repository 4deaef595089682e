package com.dorrafen.psa.http;

/**
 * Callback used to hand back a request result.
 */
public interface ResultListener {
	/**
	 * 结果返回
	 *
	 * @param result 结果对象
	 */
	void onResult2(Object result);
}
