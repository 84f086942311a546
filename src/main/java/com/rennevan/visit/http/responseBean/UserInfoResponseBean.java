/*
 * Envelope for a user record; Gson fills fields by matching JSON keys, so missing strings stay
 * null and verify stays 0.
 */
package com.rennevan.visit.http.responseBean;

public class UserInfoResponseBean extends
		BaseResponseBean<UserInfoResponseBean.UserInfoInternBean> {

	public static class UserInfoInternBean {
		public String realpath;
		public String name;
		public String depname;
		public String hosname;
		public String teamname;
		public String teamkey;
		public int verify;
	}
}
