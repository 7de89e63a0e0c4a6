/*
 * Lists environmental goods page by page in a pull-to-refresh list, with a return button that
 * closes the activity. A refresh clears the shared list and loads page 1. Each next-page request
 * appends its rows to the same list the adapter reads.
 */
package com.pribetia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.pribetia.adapter.EnvGoodsAdapter;
import com.pribetia.component.SuperListView;
import com.pribetia.info.ItcpEviGoods;
import com.pribetia.ui.R;
import com.pribetia.ui.base.BaseActivity;
import com.pribetia.util.JSONHelper;
import com.pribetia.util.webservice.ItcpEnviGoodsServiceUtils;

import java.util.ArrayList;
import java.util.List;

public class EnviGoodsActivity extends BaseActivity implements
		SuperListView.OnRefreshListener, View.OnClickListener {

	SuperListView listView;
	/**
	 * Shared with the adapter; only onRefresh clears it, and only onPostExecute adds to it.
	 */
	List<ItcpEviGoods> list;
	EnvGoodsAdapter listAdapter;
	Button returnBtn;
	
	
	public static void startActivity(Context context) {
		Intent intent = new Intent(context, EnviGoodsActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_envigoods);
		list = new ArrayList<ItcpEviGoods>();
		listView = (SuperListView) findViewById(R.id.enviGoodListView);
		listAdapter = new EnvGoodsAdapter(this, list);
		listView.setAdapter(listAdapter);
		listView.setOnRefreshListener(this);
		listView.doRefresh();
		// The listener body is empty, so tapping a row has no effect.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int index,
					long id) {
				
			}
		});
		returnBtn=(Button)findViewById(R.id.enviGoodReturn);
		returnBtn.setOnClickListener(this);
	}

	@Override
	public void onRefresh() {
		// Clearing first makes page 1 replace the shown rows instead of appending to them; the
		// adapter is told at once, so the list never lays out the old rows.
		list.clear();
		listAdapter.notifyDataSetChanged();
		new EnviGoodsAsyncTask(1).execute("");
	}

	public class EnviGoodsAsyncTask extends
			AsyncTask<String, Void, List<ItcpEviGoods>> {
		private int pageNum;

		public EnviGoodsAsyncTask(int num) {
			pageNum = num;
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		protected List<ItcpEviGoods> doInBackground(String... params) {
			List<ItcpEviGoods> result = null;
			try {
				// Asks the goods service for page pageNum, passing 10 with it; the refresh path
				// always starts at 1.
				String json = ItcpEnviGoodsServiceUtils.getItems(pageNum, 10);
				result = JSONHelper.parseCollection(json,
						List.class, ItcpEviGoods.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Null when the request or the parse throws; onPostExecute then shows the network tip.
			return result;

		}

		@Override
		protected void onPostExecute(List<ItcpEviGoods> result) {
			// The list's refresh state and the dialog are ended first, whatever the result, so
			// neither stays open after a failed load.
			listView.refreshComplete();
			hideProgressDialog();
			if (result != null && result.size() > 0) {
				// Appends after the current rows: page 1 of 10 followed by page 2 of 10 gives 20
				// rows.
				list.addAll(result);
				listAdapter.notifyDataSetChanged();
			} else if (result == null) {
				showTip(listView, "网络连接失败，请检查!");
			} else {
				// An empty page means the end of the data.
				showTip(listView, "数据加载完成");
			}
		}

	}

	@Override
	public void onShowNextPage(int num) {
		new EnviGoodsAsyncTask(num).execute("");
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.enviGoodReturn:
			finish();
			break;
		default:
			break;
		}
	}
}
