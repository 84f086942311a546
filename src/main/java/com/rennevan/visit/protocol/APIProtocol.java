/*
 * Builds every endpoint at class load from the visit.server system property, so set it before
 * first use.
 */
package com.rennevan.visit.protocol;

public class APIProtocol {

	public static final String SERVER = System.getProperty("visit.server", "http://127.0.0.1:8080");

	public static final String USER_INFO = SERVER + "/user/info";
	public static final String MAP_URL = SERVER + "/map";
	public static final String TEAM_DOC_INVITE_DETAIL_URL = SERVER + "/team/invites";
	public static final String FLLOW_ME_CHECK_NEW_URL = SERVER + "/checks/new";
}
