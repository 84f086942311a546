/*
 * Carries no data: posting it on EventBus is the whole signal.
 */
package com.rennevan.visit.eventbus;

public class DismissWarnEvent {
}
