/*
 * TextView whose every constructor applies the typeface held by the MyApplication instance, so
 * views from XML and from code look alike.
 */
package com.pribetia.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pribetia.util.MyApplication;

/**
 * TextView drawn with the application's typeface.
 */
public class ItcpTextView extends TextView{

	public ItcpTextView(Context context) {
		super(context);
		init(context);
	}

	public ItcpTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ItcpTextView(Context context,AttributeSet attrs,int defSyle){
		super(context, attrs,defSyle);
		init(context);
	}

	/**
	 * Reads the typeface from MyApplication.getInstance() each time such a view is built.
	 */
	private void init(Context context){
		setTypeface(MyApplication.getInstance().getTypeface());
	}
}
