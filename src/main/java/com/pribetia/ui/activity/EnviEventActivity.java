/*
 * Lists environmental special events page by page, and fetches one event's full record when a row
 * is tapped. The list side works like the other paged screens: a refresh clears the shared list
 * and loads page 1, and next-page requests append. A row tap starts DataTask with the row's id.
 * DataTask flips the ViewFlipper to the detail child at once, fills six text views on success, and
 * flips back with a tip on failure. The return button and the back key both leave the detail child
 * first, and finish only from the list.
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

import com.pribetia.adapter.EnviEventAdapter;
import com.pribetia.component.ItcpTextView;
import com.pribetia.component.SuperListView;
import com.pribetia.info.ItcpEviSpecialEvent;
import com.pribetia.ui.R;
import com.pribetia.ui.base.BaseActivity;
import com.pribetia.util.JSONHelper;
import com.pribetia.util.webservice.ItcpEnviEventServiceUtils;

import java.util.ArrayList;
import java.util.List;

public class EnviEventActivity extends BaseActivity implements
		SuperListView.OnRefreshListener, View.OnClickListener {

	SuperListView listView;
	List<ItcpEviSpecialEvent> list;
	/**
	 * Child 0 is the event list and child 1 the detail; this index decides whether return and back
	 * flip or finish.
	 */
	ViewFlipper viewFlipper;
	EnviEventAdapter listAdapter = null;
	Button returnBtn;
	ItcpTextView enviEventName, enviEventArea, enviEventNotice,
			enviEventContent, enviEventExpect,actualCompletionDate;
	public static void startActivity(Context context) {
		Intent intent = new Intent(context, EnviEventActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_envievent);
		list = new ArrayList<ItcpEviSpecialEvent>();
		listAdapter = new EnviEventAdapter(this, list);
		viewFlipper = (ViewFlipper) findViewById(R.id.enviEventVF);
		listView = (SuperListView) findViewById(R.id.enviEventListView);
		listView.setAdapter(listAdapter);
		listView.setOnRefreshListener(this);
		listView.doRefresh();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int index,
					long id) {
				ItcpEviSpecialEvent itcpEviSpecialEvent = (ItcpEviSpecialEvent) adapter
						.getAdapter().getItem(index);
				// Passes the row's own id rather than its position, so the detail fetch asks the
				// service for that record.
				new DataTask(itcpEviSpecialEvent.getItcpId()).execute("");
			}
		});
		returnBtn = (Button) findViewById(R.id.enviEventReturn);
		returnBtn.setOnClickListener(this);
		enviEventName = (ItcpTextView) findViewById(R.id.enviEventName);
		enviEventArea = (ItcpTextView) findViewById(R.id.enviEventArea);
		enviEventContent = (ItcpTextView) findViewById(R.id.enviEventContent);

		enviEventExpect = (ItcpTextView) findViewById(R.id.enviEventExpect);
		
		actualCompletionDate=(ItcpTextView)findViewById(R.id.ActualCompletionDate);

		enviEventNotice = (ItcpTextView) findViewById(R.id.enviEventNotice);
	}

	@Override
	public void onRefresh() {
		// Clearing first makes page 1 replace the shown rows instead of appending to them; the
		// adapter is told at once, so the list never lays out the old rows.
		list.clear();
		listAdapter.notifyDataSetChanged();
		new EventAsyncTask(1).execute("");
	}

	class DataTask extends AsyncTask<String, Void, ItcpEviSpecialEvent> {

		int id;

		public DataTask(int i) {
			id = i;
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog("提示", "数据加载中");
			// Flips to the detail child before the fetch ends. The previous event's text stays
			// visible until new data arrives; a failed fetch goes back to the list.
			viewFlipper.setDisplayedChild(1);
		}

		@Override
		protected ItcpEviSpecialEvent doInBackground(String... params) {

			String json = "";
			ItcpEviSpecialEvent itcpEviSpecialEvent = null;
			try {
				json = ItcpEnviEventServiceUtils.GetContentById(id);
				// The reply is a one-object array; only its enclosing brackets are stripped, so
				// brackets inside field values stay.
				json = json.substring(json.indexOf('[') + 1, json.lastIndexOf(']'));
				// Example: for the reply [{"a":1}], indexOf('[') + 1 is 1 and lastIndexOf(']') is
				// 8, so the parser gets the 7 characters {"a":1}. With no ']' the end index is -1,
				// substring throws, and the catch leaves the result null.
				itcpEviSpecialEvent = JSONHelper.parseObject(json,
						ItcpEviSpecialEvent.class);
			} catch (Exception e) {

			}
			// Null when the request or parse throws; onPostExecute then returns to the list with
			// a tip.
			return itcpEviSpecialEvent;
		}

		@Override
		protected void onPostExecute(ItcpEviSpecialEvent result) {
			if (result != null) {
				enviEventName.setText(result.getEventName());
				// Every field except the name gets a fixed label prefix; a null getter value is
				// appended as the text null by string concatenation.
				enviEventArea.setText("区域:" + result.getArea());
				enviEventContent.setText("说明:" + result.getEventContent());
				enviEventExpect.setText("预计时间:" + result.getExpect());
				actualCompletionDate.setText("完成时间:"+result.getActualCompletionDate());
				enviEventNotice.setText("备注:" + result.getNotice());
			} else {
				viewFlipper.setDisplayedChild(0);
				showTip(listView, "网络连接失败，请检查!");
			}
			// The dialog is hidden on both paths, after the views or the flip have been updated.
			hideProgressDialog();
		}
	}

	public class EventAsyncTask extends
			AsyncTask<String, Void, List<ItcpEviSpecialEvent>> {
		private int pageNum;

		public EventAsyncTask(int num) {
			pageNum = num;
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		protected List<ItcpEviSpecialEvent> doInBackground(String... params) {
			List<ItcpEviSpecialEvent> result = null;
			try {
				// Requests page pageNum, passing 10 with it; onRefresh always asks for page 1.
				String json = ItcpEnviEventServiceUtils.getItems(pageNum, 10);
				result = JSONHelper.parseCollection(
						json, List.class, ItcpEviSpecialEvent.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;

		}

		@Override
		protected void onPostExecute(List<ItcpEviSpecialEvent> result) {
			listView.refreshComplete();
			hideProgressDialog();
			// A failed load (null) shows the network tip; an empty page means the end of the data.
			if (result != null && result.size() > 0) {
				// Appends to the rows already shown: for example, 10 rows from page 1 plus 10 from
				// page 2 give 20.
				list.addAll(result);
				listAdapter.notifyDataSetChanged();
			} else if (result == null) {
				showTip(listView, "网络连接失败，请检查!");
			} else {
				showTip(listView, "数据加载完成");
			}
		}

		
	}

	@Override
	public void onShowNextPage(int num) {
		new EventAsyncTask(num).execute("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.enviEventReturn:
			// From the detail child the button only returns to the list; from the list it closes
			// the screen.
			if (viewFlipper.getDisplayedChild() == 1) {
				viewFlipper.setDisplayedChild(0);
			} else {
				finish();
			}
			break;
		default:
			break;

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (viewFlipper.getDisplayedChild() == 1) {
				viewFlipper.setDisplayedChild(0);
			} else {
				finish();
			}
		}
		// Returns false for every key, even after a back press has been handled above.
		return false;
	}
	
	/**
	 * Only forwards to the superclass; no request code is handled here.
	 */
	protected void onActivityResult(int requstCode, int resultCode, Intent data) {
		super.onActivityResult(requstCode, resultCode, data);
		
	}
}
