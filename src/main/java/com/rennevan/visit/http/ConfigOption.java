/*
 * Per-request switches for HttpExecutor; a null option acts like these defaults.
 */
package com.rennevan.visit.http;

public class ConfigOption {

	public boolean showErrorTip = true;
}
