// Stand-in for afinal's FinalBitmap, which no registry reached here serves.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

import java.io.InputStream;
import java.net.URL;

public class FinalBitmap {

	public static FinalBitmap create(Context context) {
		return new FinalBitmap();
	}

	/**
	 * config is ignored and nothing is cached, unlike afinal's FinalBitmap.
	 */
	public void display(ImageView view, String url, BitmapDisplayConfig config) {
		new Thread(() -> {
			try (InputStream in = new URL(url).openStream()) {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				view.post(() -> view.setImageBitmap(bitmap));
			} catch (Exception e) {
			}
		}).start();
	}
}
