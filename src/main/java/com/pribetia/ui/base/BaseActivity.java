package com.pribetia.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pribetia.ui.R;

/**
 * Common helpers of the plain activities: one progress dialog, tips and toasts.
 */
public class BaseActivity extends Activity {

	private ProgressDialog progressDialog;

	protected void showProgressDialog() {
		showProgressDialog("提示", "数据加载中");
	}

	/**
	 * Shows the activity's single progress dialog with the given texts; a dialog already showing
	 * just takes the new texts.
	 */
	protected void showProgressDialog(String title, String message) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	/**
	 * Hides the progress dialog if it is showing; otherwise does nothing.
	 */
	protected void hideProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	protected void showTip(View anchor, String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shows the text in the app's own toast view.
	 */
	protected void showToast(String text) {
		View toastView = LayoutInflater.from(this).inflate(R.layout.toask_view, null);
		TextView textMessage = (TextView) toastView.findViewById(R.id.toaskMessage);
		textMessage.setText(text);
		Toast toast = new Toast(this);
		toast.setView(toastView);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}
}
