/*
 * Integer result codes for handler messages: zero means success, and each failure kind has its own
 * negative value.
 */
package org.cocos2d.network;

public class UtilError {
	// 完成结果
	public final static int HANDLER_MESSAGE_SUCESS = 0;
	public final static int HANDLER_MESSAGE_UNKNOWN_HOST = -1;
	public final static int HANDLER_MESSAGE_IO_EXCEPTION = -2;
	public final static int HANDLER_MESSAGE_USER_NAME_EXIST = -3;
	public final static int HANDLER_MESSAGE_MD5_FAILED = -4;
}
