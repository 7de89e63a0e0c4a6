package com.pribetia.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An image at a web address, downloaded on request.
 */
public class WebImage {

	private String url;

	public WebImage(String url) {
		this.url = url;
	}

	/**
	 * Downloads and decodes the image. Blocks, so call it off the UI thread.
	 */
	public Bitmap getBitmap(Context context) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			InputStream is = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} finally {
			conn.disconnect();
		}
	}
}
