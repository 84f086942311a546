/*
 * Untyped list: Gson reads its numbers as Double and its objects as maps.
 */
package com.rennevan.visit.http.responseBean;

import java.util.List;

public class VisitNewCheckListResponseBean extends BaseResponseBean<List<Object>> {
}
