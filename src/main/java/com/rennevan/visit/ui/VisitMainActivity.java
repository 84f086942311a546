/*
 * Shows the main layout and hosts one MeFragment1 in its container view.
 */
package com.rennevan.visit.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.jiudu.jdmspat.R;
import com.rennevan.visit.fragments.MeFragment1;

public class VisitMainActivity extends Activity {

	public TextView mMeCountText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_visit_main);
		mMeCountText = findViewById(R.id.tv_me_count);
		// On recreation the fragment manager restores the old fragment, so adding another here
		// would stack a second one.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.add(R.id.container, new MeFragment1()).commit();
		}
	}
}
