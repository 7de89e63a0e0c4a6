/*
 * Shows a paged pull-to-refresh list of quality projects. A refresh clears the rows and loads page
 * 1, and each next-page request appends another page of 10, both through QualityProjectAsyncTask.
 * Tapping a row opens QuestProposalActivity with that project's id. Only the return button closes
 * the screen.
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

import com.pribetia.adapter.QualityProjectAdapter;
import com.pribetia.component.SuperListView;
import com.pribetia.info.ItcpQualityProject;
import com.pribetia.ui.R;
import com.pribetia.ui.base.BaseActivity;
import com.pribetia.util.JSONHelper;
import com.pribetia.util.webservice.ItcpQualityProjectServiceUtils;

import java.util.ArrayList;
import java.util.List;

public class QualityProjectActivity extends BaseActivity implements
		SuperListView.OnRefreshListener, View.OnClickListener {

	QualityProjectAdapter listAdapter = null;
	SuperListView listView;
	List<ItcpQualityProject> list;
	Button returnBtn;

	/**
	 * Takes no extras; the list does not depend on anything passed in.
	 */
	public static void startActivity(Context context) {
		Intent intent = new Intent(context, QualityProjectActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quality_project);
		returnBtn = (Button) findViewById(R.id.qualityReturn);
		returnBtn.setOnClickListener(this);
		list = new ArrayList<ItcpQualityProject>();
		listAdapter = new QualityProjectAdapter(this, list);
		listView = (SuperListView) findViewById(R.id.qualityListView);
		listView.setAdapter(listAdapter);
		listView.setOnRefreshListener(this);
		listView.doRefresh();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// List view positions are one ahead of list: the row at position 1 reads
				// list.get(0).
				QuestProposalActivity.startActivity(
						QualityProjectActivity.this, list.get(position - 1)
								.getItcpProjectId());
			}
		});
	}

	@Override
	public void onRefresh() {
		// Old rows are cleared so that page 1 does not append to stale data, and the adapter is
		// told at once, so the list view never shows rows that are gone.
		list.clear();
		listAdapter.notifyDataSetChanged();
		new QualityProjectAsyncTask(1).execute();
	}

	@Override
	public void onShowNextPage(int pageNum) {
		new QualityProjectAsyncTask(pageNum).execute();
	}

	public class QualityProjectAsyncTask extends
			AsyncTask<String, Void, List<ItcpQualityProject>> {

		private int pageNum;

		public QualityProjectAsyncTask(int pageNum) {
			this.pageNum = pageNum;
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected List<ItcpQualityProject> doInBackground(String... params) {
			// Null here means the request or parsing threw. This lets onPostExecute tell a failure
			// apart from an empty page.
			List<ItcpQualityProject> list = null;
			try {
				// The only inputs are the page number and a page size of 10.
				String rawData = ItcpQualityProjectServiceUtils.getItems(
						pageNum, 10);
				list = JSONHelper.parseCollection(
						rawData, List.class, ItcpQualityProject.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return list;
		}

		@Override
		protected void onPostExecute(List<ItcpQualityProject> result) {
			listView.refreshComplete();
			hideProgressDialog();
			// An empty page shows the "loaded" tip and is treated as the end of the list; a failed
			// one shows the failure tip.
			if (result != null && result.size() > 0) {
				list.addAll(result);
				listAdapter.notifyDataSetChanged();
			} else if (result == null)
				showTip(listView, "网络连接失败，请检查!");
			else
				showTip(listView, "数据加载完成");
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.qualityReturn:
			finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Hardware keys, including back, are ignored here
		return false;
	}

	/**
	 * Only delegates to super; this screen starts nothing for a result.
	 */
	@Override
	protected void onActivityResult(int requstCode, int resultCode, Intent intent) {
		super.onActivityResult(requstCode, resultCode, intent);
	}

}
