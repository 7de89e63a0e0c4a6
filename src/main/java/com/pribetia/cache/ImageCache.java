/*
 * Holds a Drawable for one URL and defines a background task that can fetch it. The task downloads
 * the image through WebImage off the main thread, and when it finishes it stores a non-null result
 * in the enclosing object's drawable field.
 */
package com.pribetia.cache;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.pribetia.util.MyApplication;

public class ImageCache {

	Drawable drawable;
	ImageInterface imageInterface;

	String url ="";

	public Drawable getDrawable() {
		return drawable;
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	public void loadImage(ImageInterface _imageInterface) {
		this.imageInterface = _imageInterface;
	}

	class 	ImageAsyncTask extends AsyncTask<String, Void, Drawable>{

		protected void onPreExecute(){

		}


		//等待doInBackground执行完毕
		protected void onPostExecute(Drawable _drawable){
			// A failed download returns null, so this check keeps any drawable already stored
			// instead of clearing it.
			if(_drawable!=null)
				drawable = _drawable;
		}


		@Override
		protected Drawable doInBackground(String...params) {
			Drawable drawable = null;
			// Any exception while fetching or decoding is swallowed, so null is returned and
			// onPostExecute changes nothing.
			try{
				WebImage webImage = new WebImage(params[0]);
				drawable = new BitmapDrawable(webImage.getBitmap(MyApplication.getInstance()));
			}catch(Exception e)
			{

			}
			return drawable;

		}

	}

	public ImageCache(String _url) {
		this.url = _url;
	}

	public interface ImageInterface{
		Drawable setBitmap();
	}

}
