package com.pribetia.ui.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.pribetia.component.ItcpTextView;
import com.pribetia.ui.R;
import com.pribetia.util.MyApplication;

import java.util.List;

/**
 * Base of the tab activities shown inside MainActivity. titleView is the parent's title bar.
 */
public class BaseFragmentActivity extends FragmentActivity {

	public ItcpTextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView = (ItcpTextView) getParent().findViewById(R.id.TITLE_TEXT);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The fragments write their titles through the tab that is currently shown.
		MyApplication.getInstance().setBaseFragmentActivity(this);
	}

	protected boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	protected void showTip(View anchor, String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	protected MyApplication application() {
		return MyApplication.getInstance();
	}

	/**
	 * True when nobody is logged in, that is when a login is required.
	 */
	protected boolean needLogin() {
		return MyApplication.getInstance().getUsers() == null;
	}

	/**
	 * Hides the progress dialogs of this activity's fragments. Subclasses also hide the fragments.
	 */
	public void hideDialog() {
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		if (fragments == null) return;
		for (Fragment fragment : fragments) {
			if (fragment instanceof BaseFragment) {
				((BaseFragment) fragment).hideProgressDialog();
			}
		}
	}
}
