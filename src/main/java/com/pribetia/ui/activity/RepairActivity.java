/*
 * Shows a paged list of repair orders and, when a row is tapped, a detail page inside a
 * ViewFlipper with two children: child 0 is the list and child 1 is the detail. The list calls
 * onRefresh and onShowNextPage, which run RepairAsyncTask to fetch ten orders per page and append
 * them to the list that backs RepairAdapter. A tap fills the summary fields from the row's order
 * at once and starts DataTask. DataTask fetches the full record by its id and, if that succeeds,
 * flips to the detail page and fills the remaining fields and the WebView. The return button and
 * the back key flip back to the list, or finish the activity.
 */
package com.pribetia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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

import com.pribetia.adapter.RepairAdapter;
import com.pribetia.cache.WebImage;
import com.pribetia.component.ItcpTextView;
import com.pribetia.component.SuperListView;
import com.pribetia.info.ItcpRepairOrder;
import com.pribetia.ui.R;
import com.pribetia.ui.base.BaseActivity;
import com.pribetia.ui.base.MenuItemData;
import com.pribetia.util.JSONHelper;
import com.pribetia.util.MyApplication;
import com.pribetia.util.webservice.ItcpRepairOrderServiceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 报修
 */
public class RepairActivity extends BaseActivity implements SuperListView.OnRefreshListener,
		View.OnClickListener {
	SuperListView listView;// 报修单列表
	/**
	 * Backing list shared with listAdapter; onRefresh clears it and the tasks' onPostExecute
	 * appends to it, both on the main thread, each followed by notifyDataSetChanged.
	 */
	List<ItcpRepairOrder> list;
	RepairAdapter listAdapter = null;
	/**
	 * Child 0 holds the order list and child 1 the order detail; onClick, onKeyDown and DataTask
	 * switch between them.
	 */
	ViewFlipper viewFlipper;
	MenuItemData menuItemData;
	Button returnBtn, mtBtn;
	/**
	 * Most of these are filled at tap time from the list row; rpChecker, rpFinishTime and
	 * rpTakeTime are filled by DataTask from the fetched record.
	 */
	ItcpTextView rpCodeNo, rpChecker, rpFinishTime, rpHandler,
			rpMeasureProgress, rpName, rpPosition, rpTakeTime, rpTime;
	WebView rpContent;
	private WebSettings mWebSettings;

	public static void startActivity(Context context, MenuItemData menuItemData) {
		Intent intent = new Intent(context, RepairActivity.class);
		intent.putExtra("menuItemData", menuItemData);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repair);
		// The adapter holds this same list instance, which the tasks fill, so the list is cleared
		// and refilled rather than replaced.
		list = new ArrayList<ItcpRepairOrder>();
		listAdapter = new RepairAdapter(this, list);
		viewFlipper = (ViewFlipper) findViewById(R.id.repairVF);
		listView = (SuperListView) findViewById(R.id.repairListView);
		listView.setAdapter(listAdapter);
		listView.setOnRefreshListener(this);
		listView.doRefresh();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View arg1,
					int index, long arg3) {
				// The order is read from the view's own adapter at the clicked position.
				ItcpRepairOrder rep = (ItcpRepairOrder) adapter
						.getAdapter().getItem(index);

				rpCodeNo.setText("订单号:" + rep.getOrderNo());
				rpName.setText(rep.getRepairName());
				rpTime.setText("报修时间:" + rep.getRepairTime());
				rpHandler.setText("处理人:" + rep.getHandler());
				rpPosition.setText("报修区域:" + rep.getRepairPosition());
				// Satisfaction 0 hides the evaluation line and mtBtn. Otherwise they are shown and
				// satisfaction 1, 2 and 3 each pick a label.
				if (rep.getSatisfaction() == 0) {
					rpMeasureProgress.setVisibility(View.GONE);
					mtBtn.setVisibility(View.GONE);

				} else {
					rpMeasureProgress.setVisibility(View.VISIBLE);
					mtBtn.setVisibility(View.VISIBLE);
					if (rep.getSatisfaction() == 1)
						rpMeasureProgress.setText("评价:非常满意");
					else if (rep.getSatisfaction() == 2)

						rpMeasureProgress.setText("评价:一般");
					else if (rep.getSatisfaction() == 3)

						rpMeasureProgress.setText("评价:良好");
				}

				// The tapped order's item id selects the record to fetch; doInBackground does not
				// read the empty string argument.
				new DataTask(rep.getItcpId()).execute("");

			}
		});
		returnBtn = (Button) findViewById(R.id.repair_return);
		returnBtn.setOnClickListener(this);
		mtBtn = (Button) findViewById(R.id.mtBtn);
		mtBtn.setOnClickListener(this);
		rpCodeNo = (ItcpTextView) findViewById(R.id.rpCodeNo);
		rpChecker = (ItcpTextView) findViewById(R.id.rpChecker);
		rpContent = (WebView) findViewById(R.id.rpContent);

		// The detail content is fitted to the screen width with a wide viewport and overview mode,
		// pinch zoom is on with the on-screen zoom buttons hidden, and UTF-8 is the default text
		// encoding.
		mWebSettings = rpContent.getSettings();

		mWebSettings.setUseWideViewPort(true);
		mWebSettings.setLoadWithOverviewMode(true);
		mWebSettings.setBuiltInZoomControls(true);
		mWebSettings.setLightTouchEnabled(true);
		mWebSettings.setSupportZoom(true);
		mWebSettings.setDisplayZoomControls(false);
		mWebSettings.setDefaultTextEncodingName("UTF-8");
		rpFinishTime = (ItcpTextView) findViewById(R.id.rpFinishTime);
		rpHandler = (ItcpTextView) findViewById(R.id.rpHandler);
		rpMeasureProgress = (ItcpTextView) findViewById(R.id.rpMeasureProgress);
		rpName = (ItcpTextView) findViewById(R.id.rpName);
		rpPosition = (ItcpTextView) findViewById(R.id.rpPosition);
		rpTakeTime = (ItcpTextView) findViewById(R.id.rpTakeTime);
		rpTime = (ItcpTextView) findViewById(R.id.rpTime);
	}

	public void onRefresh() {

		// A refresh empties the list (telling the adapter) and reloads from page 1;
		// onShowNextPage appends later pages.
		list.clear();
		listAdapter.notifyDataSetChanged();
		new RepairAsyncTask(1).execute();

	}

	/**
	 * Called by the list with the number of the page to load next; its results are appended after
	 * the earlier pages.
	 */
	public void onShowNextPage(int pageNum) {
		new RepairAsyncTask(pageNum).execute();
	}

	public class RepairAsyncTask extends
			AsyncTask<String, Void, List<ItcpRepairOrder>> {
		/**
		 * Page number sent to the service, starting from 1 on refresh; each request asks for 10
		 * orders.
		 */
		private int pageNum = 1;

		public RepairAsyncTask(int pageNum) {
			this.pageNum = pageNum;
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected List<ItcpRepairOrder> doInBackground(String... params) {
			List<ItcpRepairOrder> listRepair = null;
			try {

				// getItems receives the fixed first argument 0, the page number and a page size of
				// 10; any network or parse exception is printed and leaves listRepair null.
				String result = ItcpRepairOrderServiceUtils.getItems(0,
						pageNum, 10);

				listRepair = JSONHelper.parseCollection(result, List.class,
						ItcpRepairOrder.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return listRepair;
		}

		@Override
		protected void onPostExecute(List<ItcpRepairOrder> result) {
			// refreshComplete and hideProgressDialog run on every result, so the list's refresh
			// state always ends; a null or empty page adds nothing and shows no tip.
			listView.refreshComplete();
			hideProgressDialog();
			if (result != null && result.size() > 0) {
				list.addAll(result);
				listAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Loads each image source synchronously through WebImage and returns a drawable sized to the
	 * bitmap, or null if loading throws.
	 */
	Html.ImageGetter imgGetter = new Html.ImageGetter() {
		public Drawable getDrawable(String source) {
			Drawable drawable = null;
			// relative image paths are resolved against the service host
			if (!source.startsWith("http"))
				source = "http://203.0.113.10:8080" + source;
			WebImage webImage;
			try {
				webImage = new WebImage(source);
				Bitmap bp = webImage.getBitmap(MyApplication.getInstance());
				drawable = new BitmapDrawable(bp);
				// Bounds match the bitmap's pixel size, so a 200x100 image gets (0,0,200,100); a
				// null bitmap throws here and ends in the catch with a null drawable.
				drawable.setBounds(0, 0, bp.getWidth(), bp.getHeight());

			} catch (Exception e) {
				e.printStackTrace();
				drawable = null;
			}

			return drawable;
		}
	};

	class DataTask extends AsyncTask<String, Void, ItcpRepairOrder> {

		/**
		 * Item id of the order whose full record is fetched.
		 */
		int id;

		public DataTask(int id) {
			this.id = id;
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog("提示", "数据加载中");
			// The content view is scrolled back to the top, so a newly opened order does not keep
			// the previous scroll position.
			rpContent.scrollTo(0, 0);
		}

		@Override
		protected ItcpRepairOrder doInBackground(String... params) {
			ItcpRepairOrder rep = null;
			try {
				// The service returns the record inside a JSON array. Removing only the enclosing
				// '[' and ']' leaves one object and keeps any brackets inside field values.
				String result = ItcpRepairOrderServiceUtils.GetContentById(id);
				result = result.substring(result.indexOf('[') + 1, result.lastIndexOf(']'));
				// A reply with no ']' makes substring throw on the line above; the empty catch
				// turns that, and any parse error, into a null result.
				rep = JSONHelper.parseObject(result,
						ItcpRepairOrder.class);
			} catch (Exception e) {
			}
			return rep;
		}

		@Override
		protected void onPostExecute(ItcpRepairOrder result) {
			// A failed fetch or parse gives null, so the list page stays shown, with the network
			// tip.
			if (result != null) {
				// The flip happens only after a successful fetch, so these fields appear together
				// with the summary fields set at tap time.
				viewFlipper.setDisplayedChild(1);
				rpChecker.setText("检验人:" + result.getChecker());
				rpFinishTime.setText("完成时间:" + result.getFinishTime());
				rpTakeTime.setText("花费时间:" + result.getTakeTime());
				// The repair content is passed inline as HTML with a null base URL, so relative
				// links in it are not resolved against any host.
				rpContent.loadDataWithBaseURL(null, "<font face='HelveticaNeue-CondensedBold' size=16>" +result.getRepairContent() +"</font>", "text/html", "UTF-8", null);
			} else {
				showTip(listView, "网络连接失败，请检查!");
			}
			// The dialog is hidden on both branches, after the views are updated.
			hideProgressDialog();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.repair_return:
			// On the detail page the button returns to the list; on the list it closes the
			// activity.
			if (viewFlipper.getDisplayedChild() == 1) {
				viewFlipper.setDisplayedChild(0);
			} else {
				finish();
			}
			break;
		}
	}

	/**
	 * The back key follows the same rule as the return button, and the method returns false for
	 * every key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (viewFlipper.getDisplayedChild() == 1) {
				viewFlipper.setDisplayedChild(0);
			} else {
				finish();
			}
		}

		return false;
	}

	@Override
	protected void onActivityResult(int requstCode, int resultCode, Intent intent) {
		super.onActivityResult(requstCode, resultCode, intent);
	}
}
