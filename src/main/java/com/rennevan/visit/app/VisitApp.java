/*
 * Creates the app-wide HttpExecutor and image loader once in onCreate and gives access to them and
 * to the signed-in user through a static instance.
 */
package com.rennevan.visit.app;

import android.app.Application;
import android.content.SharedPreferences;

import com.rennevan.visit.http.HttpExecutor;

import net.tsz.afinal.FinalBitmap;

public class VisitApp extends Application {

	/**
	 * Set in onCreate; before that getInstance returns null and getUserInfo throws
	 * NullPointerException.
	 */
	private static VisitApp instance;
	public HttpExecutor httpExecutor;
	private FinalBitmap finalBitmap;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		httpExecutor = new HttpExecutor(this);
		finalBitmap = FinalBitmap.create(this);
	}

	public static VisitApp getInstance() {
		return instance;
	}

	public FinalBitmap getFinalBitmap() {
		return finalBitmap;
	}

	/** The signed-in user, where sign-in keeps it: "uid", and "type" "doc" or "pat". */
	public static UserInfo getUserInfo() {
		return instance.new UserInfo();
	}

	public class UserInfo {
		/**
		 * Read on each getter call, so values saved after this object is built are still seen.
		 */
		private final SharedPreferences user = getSharedPreferences("user", MODE_PRIVATE);

		public String getUid() {
			return user.getString("uid", null);
		}

		public String getType() {
			return user.getString("type", null);
		}
	}
}
