/*
 * Fetches JSON on one background thread, parses it with Gson into the given response class and
 * posts it on the default EventBus, stamped with the poster's class. Any failure instead shows a
 * toast on the main thread, unless the option turns that tip off.
 */
package com.rennevan.visit.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.rennevan.visit.http.responseBean.BaseResponseBean;
import com.rennevan.visit.util.ToastFactory;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import de.greenrobot.event.EventBus;

/** Sends GETs one at a time, off the main thread. */
public class HttpExecutor {

	private final Context context;
	private final Executor executor = Executors.newSingleThreadExecutor();

	public HttpExecutor(Context context) {
		this.context = context;
	}

	public <T extends BaseResponseBean<?>> void executeGetRequest(String url, Class<T> beanClass,
			Object poster, ConfigOption option) {
		executor.execute(() -> {
			try (Reader reader = new InputStreamReader(new URL(url).openStream(), "UTF-8")) {
				T bean = new Gson().fromJson(reader, beanClass);
				bean.requestParams.posterClass = poster.getClass();
				EventBus.getDefault().post(bean);
			} catch (Exception e) {
				// Toasts must be shown on the main looper, hence the Handler; the executor thread
				// has no looper.
				if (option == null || option.showErrorTip) {
					new Handler(Looper.getMainLooper()).post(
							() -> ToastFactory.showToast(context, "网络请求失败"));
				}
			}
		});
	}
}
