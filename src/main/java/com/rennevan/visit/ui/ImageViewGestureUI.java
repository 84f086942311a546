/*
 * Adds no code to Activity; starting it shows a blank screen.
 */
package com.rennevan.visit.ui;

public class ImageViewGestureUI extends android.app.Activity {
}
