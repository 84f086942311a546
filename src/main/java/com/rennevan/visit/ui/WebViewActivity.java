package com.rennevan.visit.ui;

/**
 * Adds no code to Activity; starting it shows a blank screen.
 */
public class WebViewActivity extends android.app.Activity {
}
