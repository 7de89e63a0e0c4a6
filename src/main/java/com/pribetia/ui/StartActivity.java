/*
 * Shows the start layout while a background task fetches the tip counts; the reply is parsed into
 * an ItcpTip and stored on MyApplication, then MainActivity opens and this screen finishes.
 */
package com.pribetia.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.pribetia.info.ItcpTip;
import com.pribetia.util.JSONHelper;
import com.pribetia.util.MyApplication;
import com.pribetia.util.webservice.ItcpTipServiceUtils;

/**
 * Launcher: a splash that fetches the unread counts, stores them for the Home tab's badges and
 * then opens MainActivity.
 */
public class StartActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		new TipAsyncTask().execute("");
	}

	class TipAsyncTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			return ItcpTipServiceUtils.getTipCount();
		}

		@Override
		protected void onPostExecute(String result) {
			// A parse failure is only logged, so the app still moves on to MainActivity without
			// storing new counts.
			try {
				ItcpTip tip = JSONHelper.parseObject(result, ItcpTip.class);
				MyApplication.getInstance().setItcpTip(tip);
			} catch (Exception e) {
				e.printStackTrace();
			}
			startActivity(new Intent(StartActivity.this, MainActivity.class));
			// Finished so that back from MainActivity doesn't return to the splash.
			finish();
		}
	}
}
