/*
 * Declares nothing beyond Activity, so starting it shows an empty window.
 */
package com.rennevan.visit.ui;

public class MipcaActivityCapture extends android.app.Activity {
}
