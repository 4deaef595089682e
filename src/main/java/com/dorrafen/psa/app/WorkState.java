package com.dorrafen.psa.app;

/**
 * 开始工作后返回值
 *
 */
public enum WorkState {
	
	/**
	 * Constants are lowercase, and valueOf needs these exact names.
	 */
	idle, //空闲
	going, //切换
	finish, 
	error;
}
