/*
 * Shows suggestion items in a paged list view with pull-to-refresh. The refresh and next-page
 * callbacks each start a SuggestionAsyncTask, which fetches ten items for a page in the background
 * and appends them to the list shared with SuggestionAdapter. The return button closes the
 * activity.
 */
package com.pribetia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.pribetia.adapter.SuggestionAdapter;
import com.pribetia.component.SuperListView;
import com.pribetia.info.ItcpQualityComplaintsSuggestions;
import com.pribetia.ui.R;
import com.pribetia.ui.base.BaseActivity;
import com.pribetia.util.JSONHelper;
import com.pribetia.util.webservice.ItcpSuggestionServiceUtils;

import java.util.ArrayList;
import java.util.List;

public class SuggestionActivity extends BaseActivity implements
		SuperListView.OnRefreshListener,View.OnClickListener {
	SuperListView listView;
	/**
	 * Backing list of listAdapter. It is cleared on refresh and grows page by page, and each
	 * change is followed by notifyDataSetChanged.
	 */
	List<ItcpQualityComplaintsSuggestions> list;
	SuggestionAdapter listAdapter;
	Button returnBtn;

	public static void startActivity(Context context) {
		Intent intent = new Intent(context, SuggestionActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_suggestion);
		list = new ArrayList<ItcpQualityComplaintsSuggestions>();
		listView = (SuperListView) findViewById(R.id.suggestionListView);
		listAdapter = new SuggestionAdapter(this, list);

		listView.setAdapter(listAdapter);
		listView.setOnRefreshListener(this);
		listView.doRefresh();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

			}
		});
		returnBtn=(Button) findViewById(R.id.suggestinReturn);
		returnBtn.setOnClickListener(this);
	}

	@Override
	public void onRefresh() {
		// Clears the shown rows and fetches page 1 again. The task never reads the empty-string
		// argument.
		list.clear();
		listAdapter.notifyDataSetChanged();
		new SuggestionAsyncTask(1).execute("");

	}

	@Override
	public void onShowNextPage(int pageNum) {
		// Appends the requested page after the rows already shown.
		new SuggestionAsyncTask(pageNum).execute("");

	}

	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.suggestinReturn:
			finish();
			break;

		default:
			break;
		}
	}

	public class SuggestionAsyncTask extends
			AsyncTask<String, Void, List<ItcpQualityComplaintsSuggestions>> {
		private int pageNum = 1;

		public SuggestionAsyncTask(int pageNum) {
			super();
			this.pageNum = pageNum;
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected List<ItcpQualityComplaintsSuggestions> doInBackground(
				String... params) {
			// Returns null when the request or the JSON parsing throws. The local list shadows the
			// activity field.
			String json = "";
			List<ItcpQualityComplaintsSuggestions> list = null;
			try {
				json = ItcpSuggestionServiceUtils.getItems(pageNum, 10);
				list = JSONHelper
						.parseCollection(json, List.class,
								ItcpQualityComplaintsSuggestions.class);
			} catch (Exception e) {

				e.printStackTrace();
			}

			return list;
		}

		@Override
		protected void onPostExecute(List<ItcpQualityComplaintsSuggestions> result) {
			hideProgressDialog();
			listView.refreshComplete();
			// A null result means the request failed and shows the network tip. An empty page
			// means every item has loaded and shows a completion tip, leaving the existing rows in
			// place.
			if (result != null && result.size() > 0) {
				list.addAll(result);
				listAdapter.notifyDataSetChanged();
			} else if (result == null) {
				showTip(listView, "网络连接失败，请检查!");
			} else {
				showTip(listView, "数据加载完成");
			}

		}
	}

}
