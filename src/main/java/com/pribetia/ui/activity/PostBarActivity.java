/*
 * Lists post-bar entries for a menu item and shows one chosen entry's HTML content, using a
 * two-child ViewFlipper. Child 0 is the paged list fed by PostBarAsyncTask. Tapping a row copies
 * its fields into the detail header, stores its id in ItcpId and runs DataTask, which fetches the
 * content and flips to child 1. The back key and the return button flip back from child 1 before
 * they close the screen. The two evaluate buttons and the phone number act on the entry last
 * tapped.
 */
package com.pribetia.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ViewFlipper;

import com.pribetia.adapter.PostBarAdapter;
import com.pribetia.cache.WebImage;
import com.pribetia.component.ItcpTextView;
import com.pribetia.component.SuperListView;
import com.pribetia.dialog.VerifyAlert;
import com.pribetia.info.ItcpLifePostBar;
import com.pribetia.ui.R;
import com.pribetia.ui.base.BaseActivity;
import com.pribetia.ui.base.MenuItemData;
import com.pribetia.util.JSONHelper;
import com.pribetia.util.MyApplication;
import com.pribetia.util.webservice.ItcpPostBarServiceUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class PostBarActivity extends BaseActivity implements SuperListView.OnRefreshListener,
		View.OnClickListener {

	PostBarAdapter listAdapter = null;
	SuperListView listView;
	List<ItcpLifePostBar> list;
	MenuItemData menuItemData;
	ViewFlipper viewFlipper;
	Button returnBtn;
	Button questEvaluateBtn;
	Button questEvaluateDetail;
	ItcpTextView postMan;
	ItcpTextView postTel;
	ItcpTextView postBarTitle;
	ItcpTextView postBarTime;
	WebSettings mWebSettings;
	WebView postBarHtml;
	ItcpTextView postTitle;
	/**
	 * Id of the last tapped entry. It starts at 1, so the evaluate buttons pass 1 before any row
	 * is tapped.
	 */
	private int ItcpId = 1;

	/**
	 * Loads each image for Html on the calling thread through WebImage. Any exception is caught
	 * and printed, so a failed load can return null.
	 */
	Html.ImageGetter imgGetter = new Html.ImageGetter() {
		public Drawable getDrawable(String source) {
			Drawable drawable = null;

			// A relative source such as "/img/a.png" gets the server host prefixed; sources that
			// start with "http" pass unchanged.
			if (!source.startsWith("http")) {
				source = "http://203.0.113.10:8080" + source;
			}
			try {
				WebImage wimg = new WebImage(source);
				Bitmap bm = wimg.getBitmap(MyApplication.getInstance());
				drawable = new BitmapDrawable(bm);
				// Bounds are set to the bitmap's pixel size, so the image is laid out at its
				// natural size.
				drawable.setBounds(0, 0, bm.getWidth(), bm.getHeight());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return drawable;
		}
	};

	public static void startActivity(Context context, MenuItemData menuItemData,
			String title) {
		Intent intent = new Intent(context, PostBarActivity.class);
		intent.putExtra("menuItemData", menuItemData);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_bar);
		postTitle = (ItcpTextView) findViewById(R.id.postTitle);
		postMan = (ItcpTextView) findViewById(R.id.postBarMan);
		postTel = (ItcpTextView) findViewById(R.id.postBarTel);
		postTel.setOnClickListener(this);
		menuItemData = (MenuItemData) getIntent().getSerializableExtra(
				"menuItemData");
		postTitle.setText(getIntent().getStringExtra("title"));
		list = new ArrayList<ItcpLifePostBar>();
		listAdapter = new PostBarAdapter(this, list);
		viewFlipper = (ViewFlipper) findViewById(R.id.postBarVF);
		listView = (SuperListView) findViewById(R.id.postListView);
		listView.setAdapter(listAdapter);
		listView.setOnRefreshListener(this);
		listView.doRefresh();
		// The tapped entry is read through the adapter that the list view reports at that
		// position, not from list directly.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ItcpLifePostBar t = (ItcpLifePostBar) parent.getAdapter()
						.getItem(position);
				ItcpId = t.getItcpId();
				// postBarTitle and postBarTime are assigned further down in onCreate; this code
				// runs only on a click, after onCreate has finished.
				postBarTitle.setText(t.getPostName());
				postBarTime.setText(t.getCreateTime());
				postMan.setText(t.getContact() + ":");
				postTel.setText(t.getTel());
				// Content is loaded per tap, and the detail child is shown only once it arrives.
				new DataTask(ItcpId).execute("");
			}
		});
		returnBtn = (Button) findViewById(R.id.post_bar_return);
		returnBtn.setOnClickListener(this);
		questEvaluateBtn = (Button) findViewById(R.id.questEvaluateBtn);
		questEvaluateBtn.setOnClickListener(this);
		questEvaluateDetail = (Button) findViewById(R.id.questEvaluateDetail);
		questEvaluateDetail.setOnClickListener(this);
		postBarTitle = (ItcpTextView) findViewById(R.id.postBarTitle);
		postBarTime = (ItcpTextView) findViewById(R.id.postBarTime);
		postBarHtml = (WebView) findViewById(R.id.postTextHtml);
		mWebSettings = postBarHtml.getSettings();
		// Wide viewport with overview mode fits the page to the screen width. Zoom is on, but the
		// on-screen zoom controls are hidden, so only pinch zoom remains.
		mWebSettings.setUseWideViewPort(true);
		mWebSettings.setLoadWithOverviewMode(true);
		mWebSettings.setBuiltInZoomControls(true);
		mWebSettings.setLightTouchEnabled(true);
		mWebSettings.setSupportZoom(true);
		mWebSettings.setDisplayZoomControls(false);
		mWebSettings.setDefaultTextEncodingName("UTF-8");
	}

	@Override
	public void onRefresh() {
		list.clear();
		listAdapter.notifyDataSetChanged();
		new PostBarAsyncTask(1).execute();
	}

	@Override
	public void onShowNextPage(int pageNum) {
		new PostBarAsyncTask(pageNum).execute();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns from the detail child to the list and, on the list, finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (viewFlipper.getDisplayedChild() == 1)
				viewFlipper.setDisplayedChild(0);
			else
				finish();
		}
		// Returns false for every key without calling super, so other keys get no handling here.
		return false;
	}

	public class PostBarAsyncTask extends
			AsyncTask<String, Void, List<ItcpLifePostBar>> {

		private int pageNum;

		public PostBarAsyncTask(int pageNum) {
			this.pageNum = pageNum;
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected List<ItcpLifePostBar> doInBackground(String... params) {
			List<ItcpLifePostBar> list = null;
			try {
				// Only mode 0 loads anything. Any other mode leaves list null, and onPostExecute
				// then shows the "loaded" tip.
				if (menuItemData.getModeID() == 0) {
					// Requests pages of 10 for the menu item's function id.
					String rawData = ItcpPostBarServiceUtils.getItems(
							menuItemData.getFunctionID(), pageNum, 10);
					list = JSONHelper.parseCollection(
							rawData, List.class, ItcpLifePostBar.class);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return list;
		}

		@Override
		protected void onPostExecute(List<ItcpLifePostBar> result) {
			listView.refreshComplete();
			hideProgressDialog();
			// A failure, another mode and an empty page all end in the same "loaded" tip.
			if (result != null && result.size() > 0) {
				list.addAll(result);
				listAdapter.notifyDataSetChanged();
			} else
				showTip(listView, "数据加载完成");
		}
	}

	/**
	 * The return button follows the same two steps as the back key.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.post_bar_return:
			if (viewFlipper.getDisplayedChild() == 1)
				viewFlipper.setDisplayedChild(0);
			else
				finish();
			break;
		case R.id.questEvaluateBtn:
			EvaluateActivity.startActivity(PostBarActivity.this, ItcpId);
			break;
		case R.id.questEvaluateDetail:
			EvaluateDetailActivity.startActivity(PostBarActivity.this, ItcpId);
			break;
		case R.id.postBarTel:
			// Asks for confirmation before dialing, because ACTION_CALL places the call directly
			// instead of opening the dialer.
			final VerifyAlert verifyAlert = new VerifyAlert(this, listView,
					getResources().getString(R.string.tip), "是否拨号:"
							+ postTel.getText());
			verifyAlert.setSureListener(new VerifyAlert.OnSureListener() {

				public void onSure() {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_CALL);
					// The number is read from postTel when the user confirms, so it matches the
					// entry last tapped.
					intent.setData(Uri.parse("tel:" + postTel.getText()));
					PostBarActivity.this.startActivity(intent);

				}

				// Cancel only closes the dialog.
				public void onCancle() {
				}
			});
			verifyAlert.show();
			break;
		}
	}

	/**
	 * Fetches the HTML content for one entry id and shows it in the detail child of the flipper.
	 */
	class DataTask extends AsyncTask<String, Void, String> {

		int id = 1;

		public DataTask(int id) {
			this.id = id;
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog("提示", "数据加载中");
		}

		@Override
		protected String doInBackground(String... params) {
			// Stays null when the request throws, so onPostExecute can tell a failure from an
			// empty body.
			String result = null;
			try {
				result = ItcpPostBarServiceUtils.GetContentById(id);
			} catch (Exception e) {

			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// A failed load keeps the list shown, with the failure tip.
			if (result == null) {
				hideProgressDialog();
				showTip(listView, "网络连接失败，请检查!");
				return;
			}
			viewFlipper.setDisplayedChild(1);
			// loadDataWithBaseURL gets a null base, so relative paths would not resolve. Script
			// sources under "/Scripts" are therefore rewritten to absolute ones on the server
			// host.
			final String temp = result.replace("src=\"/Scripts",
					"src=\"http://203.0.113.10:8080/Scripts");
			// The content is wrapped in a font tag and loaded as UTF-8 HTML.
			postBarHtml
					.loadDataWithBaseURL(null,
							"<font face='HelveticaNeue-CondensedBold' size=12>"
									+ temp + "</font>",
							"text/html", "UTF-8", null);
			hideProgressDialog();
		}
	}

}
