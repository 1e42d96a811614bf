/* Stand-in for xUtils 2 HttpException: a failed connection or a non-2xx status. */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

	public HttpException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
