package com.pribetia.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Banner that shows a list of bitmaps one after another, going back to the first after the last.
 */
public class ScrollImage extends ImageView{

	private List<Bitmap> bitmapList;
	private int currentIndex = 0;
	private int interval;
	private Handler handler = new Handler();

	private Runnable showNext = new Runnable() {
		@Override
		public void run() {
			if(bitmapList != null && bitmapList.size() > 0){
				currentIndex = (currentIndex + 1) % bitmapList.size();
				setImageBitmap(bitmapList.get(currentIndex));
			}
			handler.postDelayed(this, interval);
		}
	};

	public ScrollImage(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_XY);
	}

	public ScrollImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_XY);
	}

	public void setWidth(int width){
		ViewGroup.LayoutParams params = getLayoutParams();
		params.width = width;
		setLayoutParams(params);
	}

	public void setHeight(int height){
		ViewGroup.LayoutParams params = getLayoutParams();
		params.height = height;
		setLayoutParams(params);
	}

	/**
	 * Shows the first bitmap of the list.
	 */
	public void setBitmapList(List<Bitmap> bitmapList){
		this.bitmapList = bitmapList;
		currentIndex = 0;
		if(bitmapList != null && bitmapList.size() > 0){
			setImageBitmap(bitmapList.get(0));
		}
	}

	/**
	 * Shows the next bitmap every intervalMs milliseconds. A second call restarts the timer.
	 */
	public void start(int intervalMs){
		interval = intervalMs;
		handler.removeCallbacks(showNext);
		handler.postDelayed(showNext, interval);
	}
}
