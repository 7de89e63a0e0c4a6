/*
 * Shows the posts for one item, whose id comes from the launching intent, in a paged
 * pull-to-refresh list. Each refresh or next-page request starts an EvaluateAsyncTask. The task
 * fetches ten posts for that id and page on a background thread, parses the JSON and appends the
 * rows to the list that the adapter reads. The return button closes the screen.
 */
package com.pribetia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.pribetia.adapter.EvaluateAdapter;
import com.pribetia.component.SuperListView;
import com.pribetia.info.ItcpLifeForumPost;
import com.pribetia.ui.R;
import com.pribetia.ui.base.BaseActivity;
import com.pribetia.util.JSONHelper;
import com.pribetia.util.webservice.ItcpPostBarServiceUtils;

import java.util.ArrayList;
import java.util.List;

public class EvaluateDetailActivity extends BaseActivity implements
		SuperListView.OnRefreshListener, View.OnClickListener {

	EvaluateAdapter listAdapter = null;
	SuperListView listView;
	/**
	 * Rows owned by the activity and shown through listAdapter; they are changed only in onRefresh
	 * and onPostExecute.
	 */
	List<ItcpLifeForumPost> list;
	private int ItcpId;
	Button returnBtn;
	Button mtBtn;

	/**
	 * The id travels under the key "ItcpId", which onCreate reads back.
	 */
	public static void startActivity(Context context, int ItcpId) {
		Intent intent = new Intent(context, EvaluateDetailActivity.class);
		intent.putExtra("ItcpId", ItcpId);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate_detail);
		// Falls back to 1 when the intent carries no id.
		ItcpId = getIntent().getIntExtra("ItcpId", 1);
		list = new ArrayList<ItcpLifeForumPost>();
		listAdapter = new EvaluateAdapter(this, list);
		listView = (SuperListView) findViewById(R.id.evaluateListView);
		listView.setAdapter(listAdapter);
		listView.setOnRefreshListener(this);
		listView.doRefresh();
		returnBtn = (Button) findViewById(R.id.evaluateReturn);
		returnBtn.setOnClickListener(this);
	}

	@Override
	public void onRefresh() {
		// Page 1 is reloaded from scratch, so old rows are dropped first; otherwise they would
		// stay above the new ones. The adapter is told at once.
		list.clear();
		listAdapter.notifyDataSetChanged();
		new EvaluateAsyncTask(1).execute();
	}

	@Override
	public void onShowNextPage(int pageNum) {
		// Later pages are appended below the rows already loaded; pageNum comes from the list
		// view.
		new EvaluateAsyncTask(pageNum).execute();
	}

	public class EvaluateAsyncTask extends
			AsyncTask<String, Void, List<ItcpLifeForumPost>> {

		private int pageNum;

		public EvaluateAsyncTask(int pageNum) {
			this.pageNum = pageNum;
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected List<ItcpLifeForumPost> doInBackground(String... params) {
			// This local list shadows the activity's list and stays null if the request or parsing
			// throws.
			List<ItcpLifeForumPost> list = null;
			try {
				String rawData = ItcpPostBarServiceUtils.GetPostItems(ItcpId,pageNum, 10);
				list = JSONHelper.parseCollection(rawData,
						List.class, ItcpLifeForumPost.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return list;
		}

		@Override
		protected void onPostExecute(List<ItcpLifeForumPost> result) {
			listView.refreshComplete();
			hideProgressDialog();
			// A null or empty result appends nothing and, unlike the other lists, shows no tip.
			if (result != null && result.size() > 0) {
				list.addAll(result);
				listAdapter.notifyDataSetChanged();
			} 
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.evaluateReturn:
			finish();
			break;
		}
	}

}
