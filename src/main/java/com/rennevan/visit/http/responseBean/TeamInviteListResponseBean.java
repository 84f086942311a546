/*
 * Its own type lets EventBus route this list answer to matching subscribers.
 */
package com.rennevan.visit.http.responseBean;

import java.util.List;

public class TeamInviteListResponseBean extends BaseResponseBean<List<Object>> {
}
