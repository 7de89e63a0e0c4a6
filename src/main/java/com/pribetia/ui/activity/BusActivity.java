/*
 * Lists regular bus routes page by page in a pull-to-refresh list, and shows one route's outbound
 * and return names on a second ViewFlipper child. A refresh clears the shared list and loads page
 * 1. Each later page request appends to that same list, which the adapter reads directly. Tapping
 * a row flips to the detail child. The back key and the return button both flip back to the list
 * first, and finish the activity only from the list.
 */
package com.pribetia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ViewFlipper;

import com.pribetia.adapter.BusAdapter;
import com.pribetia.component.ItcpTextView;
import com.pribetia.component.SuperListView;
import com.pribetia.info.ItcpLifeRegularBus;
import com.pribetia.ui.R;
import com.pribetia.ui.base.BaseActivity;
import com.pribetia.util.JSONHelper;
import com.pribetia.util.webservice.ItcpBusServiceUtils;

import java.util.ArrayList;
import java.util.List;

public class BusActivity extends BaseActivity implements
		SuperListView.OnRefreshListener, View.OnClickListener {

	/**
	 * Child 0 holds the list and child 1 the route detail; onKeyDown and onClick use this index to
	 * choose between flipping back and finishing.
	 */
	ViewFlipper busVF;
	SuperListView listView;
	List<ItcpLifeRegularBus> list;
	BusAdapter listAdapter;
	Button returnBtn;
	ItcpTextView goName,backName;

	public static void startActivity(Context context) {
		Intent intent = new Intent(context, BusActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_bus);
		busVF=(ViewFlipper)findViewById(R.id.busVf);
		goName=(ItcpTextView)findViewById(R.id.goName);
		backName=(ItcpTextView)findViewById(R.id.backName);
		list = new ArrayList<ItcpLifeRegularBus>();
		listView = (SuperListView) findViewById(R.id.busListView);
		// The adapter gets this same list object, so later addAll and clear calls need only
		// notifyDataSetChanged, never a new adapter.
		listAdapter = new BusAdapter(this, list);
		listView.setAdapter(listAdapter);
		listView.setOnRefreshListener(this);
		listView.doRefresh();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int index,
					long id) {
				ItcpLifeRegularBus bus=(ItcpLifeRegularBus)adapter.getAdapter().getItem(index);
				goName.setText(bus.getGo());
				backName.setText(bus.getBack());
				busVF.setDisplayedChild(1);
			}
		});
		returnBtn=(Button)findViewById(R.id.bus_return);
		returnBtn.setOnClickListener(this);
	}

	@Override
	public void onRefresh() {
		// Clearing first makes page 1 replace the shown rows instead of appending to them; the
		// adapter is told at once, so the list view never shows rows that are gone.
		list.clear();
		listAdapter.notifyDataSetChanged();
		new BusAsyncTask(1).execute("");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(busVF.getDisplayedChild()==1){
				busVF.setDisplayedChild(0);
			}else{
				finish();
			}
		}
		// Returns false for every key, including a back press already handled above.
		return false;
	}
	
	public class BusAsyncTask extends
			AsyncTask<String, Void, List<ItcpLifeRegularBus>> {
		private int pageNum;

		BusAsyncTask(int num) {
			pageNum = num;
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		protected List<ItcpLifeRegularBus> doInBackground(String... params) {
			List<ItcpLifeRegularBus> result = null;
			try {
				// Asks the bus service for page pageNum, passing 10 with it; a refresh always
				// starts at page 1.
				String json = ItcpBusServiceUtils.getItems(pageNum, 10);
				result = JSONHelper.parseCollection(
						json, List.class, ItcpLifeRegularBus.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Null when the request or the parse throws; onPostExecute shows the failure tip then.
			return result;

		}

		@Override
		protected void onPostExecute(List<ItcpLifeRegularBus> result) {
			hideProgressDialog();
			listView.refreshComplete();
			if (result != null && result.size() > 0) {
				// Appends rather than replaces: after a refresh clears the list and page 1 brings
				// 10 rows, page 2 with 10 more leaves 20 rows.
				list.addAll(result);
				listAdapter.notifyDataSetChanged();
			} else if (result == null) {
				showTip(listView, "网络连接失败，请检查!");
			} else {
				// An empty page is the end of the data.
				showTip(listView, "数据加载完成");
			}
		}

	}

	@Override
	public void onShowNextPage(int num) {
		new BusAsyncTask(num).execute("");
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.bus_return:
			if(busVF.getDisplayedChild()==1){
				busVF.setDisplayedChild(0);
			}else{
				finish();
			}
			break;
		default:
			break;
		}
	}
}
