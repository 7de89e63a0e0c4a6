package com.pribetia.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.pribetia.util.MyApplication;

/**
 * Common helpers of the fragments: network check, tips, login check and one progress dialog.
 */
public class BaseFragment extends Fragment {

	private ProgressDialog progressDialog;

	protected boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	protected void showTip(View anchor, String text) {
		Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * True when nobody is logged in, that is when a login is required.
	 */
	protected boolean needLogin() {
		return MyApplication.getInstance().getUsers() == null;
	}

	protected void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setTitle("提示");
			progressDialog.setMessage("数据加载中");
		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	/**
	 * Hides the progress dialog if it is showing; safe when it was never shown.
	 */
	public void hideProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
