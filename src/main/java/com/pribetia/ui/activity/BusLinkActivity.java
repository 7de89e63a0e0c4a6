/*
 * Shows a titled web page: startActivity puts the title and URL into the intent as the extras
 * "title" and "url", and onCreate reads the same keys to fill the title bar and load the page in a
 * WebView with JavaScript on. The return button is the only view registered with onClick, and it
 * closes the screen.
 */
package com.pribetia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.pribetia.component.ItcpTextView;
import com.pribetia.ui.R;
import com.pribetia.ui.base.BaseActivity;

/**
 * Shows a web page (the shuttle-bus page) under a title bar with a return button.
 */
public class BusLinkActivity extends BaseActivity implements View.OnClickListener {

	Button returnBtn;
	ItcpTextView titleTxt;
	WebView busWeb;

	/**
	 * Callers use this rather than building the intent themselves, so the extra keys always match
	 * the ones onCreate reads.
	 */
	public static void startActivity(Context context, String title, String url) {
		Intent intent = new Intent(context, BusLinkActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buslink);
		returnBtn = (Button) findViewById(R.id.linkReturn);
		returnBtn.setOnClickListener(this);
		titleTxt = (ItcpTextView) findViewById(R.id.linTitle);
		titleTxt.setText(getIntent().getStringExtra("title"));
		busWeb = (WebView) findViewById(R.id.busWeb);
		busWeb.getSettings().setJavaScriptEnabled(true);
		// links of the page open in this view, not in the browser
		busWeb.setWebViewClient(new WebViewClient());
		busWeb.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linkReturn:
			finish();
			break;
		default:
			break;
		}
	}
}
