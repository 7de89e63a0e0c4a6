/*
 * Lists restaurant or entertainment entries in a paged SuperListView; the screen title and the
 * service category both come from the launching intent. onRefresh and onShowNextPage run
 * RestaurantAsyncTask, which requests ten entries of the category given by menuItemData's function
 * id. The entries are appended to the list shared with RestaurantAdapter. Tapping an entry strips
 * its phone number down to digits and, if nothing else remains, asks in a VerifyAlert before
 * starting an ACTION_CALL intent.
 */
package com.pribetia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.pribetia.adapter.RestaurantAdapter;
import com.pribetia.component.SuperListView;
import com.pribetia.dialog.VerifyAlert;
import com.pribetia.info.ItcpLifeRestaurants;
import com.pribetia.ui.R;
import com.pribetia.ui.base.BaseActivity;
import com.pribetia.ui.base.MenuItemData;
import com.pribetia.util.JSONHelper;
import com.pribetia.util.webservice.ItcpRstaurantServiceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 餐馆,娱乐
 */
public class RestaurantActivity extends BaseActivity implements SuperListView.OnRefreshListener,
		View.OnClickListener {

	SuperListView listView;
	List<ItcpLifeRestaurants> list;
	RestaurantAdapter listAdapter;
	MenuItemData menuItemData;
	Button returnBtn;
	TextView title;

	/**
	 * onCreate reads both extras back: menuItemData selects the category and title labels the
	 * screen.
	 */
	public static void startActivity(Context context, MenuItemData menuItemData,
			String title) {
		Intent intent = new Intent(context, RestaurantActivity.class);
		intent.putExtra("menuItemData", menuItemData);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_restautant);
		title = (TextView) findViewById(R.id.resTaurantTitle);
		// menuItemData has to be present, because RestaurantAsyncTask reads its function id on
		// every page.
		menuItemData = (MenuItemData) getIntent().getSerializableExtra(
				"menuItemData");
		title.setText(getIntent().getStringExtra("title"));
		list = new ArrayList<ItcpLifeRestaurants>();
		listView = (SuperListView) findViewById(R.id.restaurantListView);
		listAdapter = new RestaurantAdapter(this, list);
		listView.setAdapter(listAdapter);
		listView.setOnRefreshListener(this);
		listView.doRefresh();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View arg1,
					int index, long arg3) {

				final ItcpLifeRestaurants item = (ItcpLifeRestaurants) ((Adapter) adapter
						.getAdapter()).getItem(index);
				// Outer spaces are trimmed and '-', '(' and ')' are removed, so "(010)1234-5678"
				// becomes "01012345678"; inner spaces stay, so "(010) 1234" becomes "010 1234".
				final String result = item.getTel().trim().replace("-", "")
						.replace("(", "").replace(")", "");

				// Numbers that still hold spaces, '+' or letters fail this check and only show a
				// tip.
				if (isNumeric(result)) {
					VerifyAlert va = new VerifyAlert(RestaurantActivity.this,
							listView, getResources().getString(R.string.tip),
							"是否拨号:" + result);
					va.setSureListener(new VerifyAlert.OnSureListener() {

						@Override
						public void onSure() {
							// ACTION_CALL dials at once, and runs only after the user confirms in
							// the alert.
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_CALL);
							intent.setData(Uri.parse("tel:" + result));
							startActivity(intent);
						}

						@Override
						public void onCancle() {

						}
					});
					va.show();
				} else {
					showTip(listView, "电话号码不正确");
				}
			}
		});
		returnBtn = (Button) findViewById(R.id.restaurant_return);
		returnBtn.setOnClickListener(this);
	}

	/**
	 * 利用正则表达式判断字符串是否是数字
	 */
	public boolean isNumeric(String str) {
		// At least one digit is needed, so an empty string, or a number made only of dashes and
		// brackets, is not numeric.
		Pattern pattern = Pattern.compile("[0-9]+");
		Matcher isNum = pattern.matcher(str);
		if (!isNum.matches()) {
			return false;
		}
		return true;
	}

	/**
	 * The list and the adapter are cleared before page 1 is reloaded, so a refresh replaces the
	 * entries instead of adding to them.
	 */
	public void onRefresh() {

		list.clear();
		listAdapter.notifyDataSetChanged();
		new RestaurantAsyncTask(1).execute();

	}

	public void onShowNextPage(int pageNum) {
		new RestaurantAsyncTask(pageNum).execute();
	}

	public class RestaurantAsyncTask extends
			AsyncTask<String, Void, List<ItcpLifeRestaurants>> {
		private int pageNum = 1;

		public RestaurantAsyncTask(int pageNum) {
			this.pageNum = pageNum;
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected List<ItcpLifeRestaurants> doInBackground(String... params) {
			List<ItcpLifeRestaurants> listRestaurant = null;
			try {
				// The category id, the page number and a page size of 10 go to the service; any
				// exception is printed and leaves the result null.
				String result = ItcpRstaurantServiceUtils.getItems(
						menuItemData.getFunctionID(), pageNum, 10);

				listRestaurant = JSONHelper.parseCollection(result, List.class,
						ItcpLifeRestaurants.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return listRestaurant;
		}

		@Override
		protected void onPostExecute(List<ItcpLifeRestaurants> result) {
			hideProgressDialog();
			listView.refreshComplete();
			// A non-empty page is appended; a null result means the fetch or the parse failed.
			if (result != null && result.size() > 0) {
				list.addAll(result);
				listAdapter.notifyDataSetChanged();
			} else if (result == null) {
				showTip(listView, "网络连接失败，请检查!");
			} else {
				// An empty page shows the finished tip.
				showTip(listView, "数据加载完成");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.restaurant_return:
			finish();
			break;
		}
	}
}
