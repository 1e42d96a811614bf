/* Stand-in for xUtils 2 ResponseInfo: the response text in result. */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

	public T result;
}
