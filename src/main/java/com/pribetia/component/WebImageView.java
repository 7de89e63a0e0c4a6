package com.pribetia.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Banner image. Its height can be set in pixels from code.
 */
public class WebImageView extends ImageView{

	public WebImageView(Context context) {
		super(context);
	}

	public WebImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Sets the layout height in pixels; the width stays as the layout gave it (full width when the
	 * view has no layout yet).
	 */
	public void setHeight(int px){
		ViewGroup.LayoutParams params = getLayoutParams();
		if(params == null){
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px);
		}else{
			params.height = px;
		}
		setLayoutParams(params);
	}
}
