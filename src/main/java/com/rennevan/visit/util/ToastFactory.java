/*
 * Shows a short toast; call it on the main thread, as HttpExecutor does.
 */
package com.rennevan.visit.util;

import android.content.Context;
import android.widget.Toast;

public class ToastFactory {

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
