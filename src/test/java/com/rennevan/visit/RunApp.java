/*
 * Gives tests two helpers. start saves the user in the preferences VisitApp reads and builds the
 * main activity, and waitFor pumps the main looper while background work finishes.
 */
package com.rennevan.visit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.jiudu.jdmspat.R;
import com.rennevan.visit.ui.VisitMainActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

/** Not a test: runs the app as -Duid, -Dtype and prints what the me screen shows. */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	public static ActivityController<VisitMainActivity> start(String uid, String type) {
		// commit writes at once, so the values are stored before the activity below is set up.
		RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit()
				.putString("uid", uid).putString("type", type).commit();
		return Robolectric.buildActivity(VisitMainActivity.class).setup();
	}

	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// At most 200 rounds of 25 ms, about five seconds, ending early once done holds; a timeout
		// just returns.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void run() throws Exception {
		Activity activity = start(System.getProperty("uid"), System.getProperty("type")).get();
		// A condition that never holds makes this wait the full five seconds.
		waitFor(() -> false);
		for (int id : new int[] {R.id.title_name, R.id.tv_username, R.id.tv_department, R.id.tv_verify}) {
			TextView view = activity.findViewById(id);
			System.out.println(view.getResources().getResourceEntryName(id) + ": " + view.getText());
		}
		System.out.println("team tip shown: " + activity.findViewById(R.id.tv_team_tip).isShown());
	}
}
