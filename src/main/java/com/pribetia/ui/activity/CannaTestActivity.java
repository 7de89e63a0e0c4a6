/*
 * Shows the activity_apc layout and registers itself as the click listener of its two buttons; the
 * static startActivity launches it from a given context.
 */
package com.pribetia.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.pribetia.ui.R;

public class CannaTestActivity extends Activity implements View.OnClickListener {

	Bitmap photo;
	Button doPhotoshop, sPhotoshop;
	String picPath;

	public static void startActivity(Context context) {
		Intent intent = new Intent(context, CannaTestActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apc);
		
		doPhotoshop = (Button) findViewById(R.id.doPhoto);
		doPhotoshop.setOnClickListener(this);
		sPhotoshop = (Button) findViewById(R.id.sbPhoto);
		sPhotoshop.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; with no cases, clicks on either button change
		// nothing.
		switch (v.getId()) {
		}
	}

}
