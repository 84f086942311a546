/*
 * Common JSON envelope: status code, typed data, and the class that asked, set after parsing.
 */
package com.rennevan.visit.http.responseBean;

public class BaseResponseBean<T> {

	public int status;
	public T data;
	public RequestParams requestParams = new RequestParams();

	public static class RequestParams {
		public Class<?> posterClass;
	}
}
