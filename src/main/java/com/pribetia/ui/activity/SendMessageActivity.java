/*
 * Shows a paged list of notices and a detail page in a ViewFlipper with two children. onRefresh
 * and onShowNextPage run SendMesageAsyncTask, which loads ten notices per page into the list
 * shared with SendMessageAdapter. Tapping a notice starts DataTask with the notice's id. DataTask
 * flips to the detail page first and fetches the full notice, then fills the title, keyword, cycle
 * and unit fields and loads the message HTML into the WebView; on failure it flips back to the
 * list. The return button and the back key leave the detail page, or finish the activity.
 */
package com.pribetia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ViewFlipper;

import com.pribetia.adapter.SendMessageAdapter;
import com.pribetia.component.ItcpTextView;
import com.pribetia.component.SuperListView;
import com.pribetia.info.SendMessage;
import com.pribetia.ui.R;
import com.pribetia.ui.base.BaseActivity;
import com.pribetia.util.JSONHelper;
import com.pribetia.util.webservice.ItcpEnviSendMessageServiceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送通知
 */
public class SendMessageActivity extends BaseActivity implements
		SuperListView.OnRefreshListener, View.OnClickListener {
	SuperListView listView;// 通知列表
	List<SendMessage> list;
	SendMessageAdapter listAdapter = null;
	/**
	 * Child 0 is the notice list and child 1 the notice detail.
	 */
	ViewFlipper viewFlipper;
	Button returnBtn;
	ItcpTextView sendMessageTitle, sendMessageKeyWord, sendMessageCycle,
			sendMessageUnit;
	WebView sendMessageMessage;
	private WebSettings mWebSettings;

	public static void startActivity(Context context) {
		Intent intent = new Intent(context, SendMessageActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sendmessage);
		list = new ArrayList<SendMessage>();
		listAdapter = new SendMessageAdapter(this, list);
		viewFlipper = (ViewFlipper) findViewById(R.id.sendMessageVF);
		listView = (SuperListView) findViewById(R.id.sendMessageListView);
		listView.setAdapter(listAdapter);
		listView.setOnRefreshListener(this);
		listView.doRefresh();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View arg1,
					int index, long arg3) {
				SendMessage message = (SendMessage) adapter.getAdapter()
						.getItem(index);

				// No field is filled at tap time; every detail field comes from the notice that
				// DataTask fetches.
				new DataTask(message.getSendMessageId()).execute("");
			}
		});
		returnBtn = (Button) findViewById(R.id.sendMessageReturn);
		returnBtn.setOnClickListener(this);
		sendMessageTitle = (ItcpTextView) findViewById(R.id.sendMessageTitle);
		sendMessageMessage = (WebView) findViewById(R.id.sendMessage);
		sendMessageKeyWord = (ItcpTextView) findViewById(R.id.sendMessageKeyWord);
		sendMessageCycle = (ItcpTextView) findViewById(R.id.sendMessageCycle);
		sendMessageUnit = (ItcpTextView) findViewById(R.id.sendMessageUnit);
		// The page is fitted to the screen width, pinch zoom is on without the zoom buttons, UTF-8
		// is the default encoding, and text is drawn one step larger.
		mWebSettings = sendMessageMessage.getSettings();

		mWebSettings.setUseWideViewPort(true);
		mWebSettings.setLoadWithOverviewMode(true);
		mWebSettings.setBuiltInZoomControls(true);
		mWebSettings.setLightTouchEnabled(true);
		mWebSettings.setSupportZoom(true);
		mWebSettings.setDisplayZoomControls(false);
		mWebSettings.setDefaultTextEncodingName("UTF-8");
		mWebSettings.setTextSize(WebSettings.TextSize.LARGER);

	}

	/**
	 * The list is emptied before page 1 is loaded, so refreshed entries are not added after the
	 * old ones.
	 */
	public void onRefresh() {

		list.clear();
		listAdapter.notifyDataSetChanged();
		new SendMesageAsyncTask(1).execute();

	}

	public void onShowNextPage(int pageNum) {
		new SendMesageAsyncTask(pageNum).execute();
	}

	public class SendMesageAsyncTask extends
			AsyncTask<String, Void, List<SendMessage>> {
		/**
		 * Page number given by the list; each request asks for 10 notices.
		 */
		private int pageNum = 1;

		public SendMesageAsyncTask(int pageNum) {
			this.pageNum = pageNum;
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected List<SendMessage> doInBackground(String... params) {
			List<SendMessage> listSendMessage = null;
			try {

				// Any network or parse exception is printed and leaves the result null.
				String result = ItcpEnviSendMessageServiceUtils.getItems(
						pageNum, 10);

				listSendMessage = JSONHelper.parseCollection(result,
						List.class, SendMessage.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return listSendMessage;
		}

		@Override
		protected void onPostExecute(List<SendMessage> result) {
			listView.refreshComplete();
			hideProgressDialog();
			// Null and empty pages give different tips: a network failure, or the end of the data.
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

	class DataTask extends AsyncTask<String, Void, SendMessage> {

		/**
		 * Id of the notice to fetch.
		 */
		int id;

		public DataTask(int id) {
			this.id = id;
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog("提示", "数据加载中");
			// The detail page is shown before the fetch. While loading it still holds the fields
			// of the notice opened before; a failed fetch goes back to the list.
			viewFlipper.setDisplayedChild(1);
		}

		@Override
		protected SendMessage doInBackground(String... params) {
			SendMessage message = null;
			try {
				// The service returns the record inside a JSON array. Stripping the enclosing '['
				// and ']' leaves one object; brackets inside the message text stay.
				String result = ItcpEnviSendMessageServiceUtils.GetContentById(id);
				result = result.substring(result.indexOf('[') + 1, result.lastIndexOf(']'));
				// A reply with no ']' makes substring throw; the empty catch then returns null,
				// which sends the view back to the list.
				message = JSONHelper.parseObject(result,
						SendMessage.class);
			} catch (Exception e) {
			}
			return message;
		}

		@Override
		protected void onPostExecute(SendMessage result) {
			if (result != null) {
				// Fields are set only on success, so after a failure the detail views keep the
				// values of the previous notice.
				sendMessageTitle.setText("名称:" + result.getMessageTitle());

				// relative script paths are resolved against the service host
				String str = result.getMessage();
				// Only double-quoted src values starting with /Scripts are rewritten, so
				// src="/Scripts/a.js" gets the host prefix. The base URL is null, so other
				// relative links stay unresolved.
				str = str.replace("src=\"/Scripts",
						"src=\"http://203.0.113.10:8080/Scripts");
				// The HTML is passed inline as is, with its encoding. The font tag only sets face
				// and size around the message.
				sendMessageMessage
						.loadDataWithBaseURL(null,
								"<font face='HelveticaNeue-CondensedBold' size=18>消息:"
										+ str + "</font>",
								"text/html", "UTF-8", null);

				sendMessageKeyWord.setText("关键字:" + result.getKeyword());
				sendMessageCycle.setText("周期:" + result.getCycle());
				sendMessageUnit.setText("单位:" + result.getUint());

			} else {
				viewFlipper.setDisplayedChild(0);
				showTip(listView, "网络连接失败，请检查!");
			}
			// The dialog is hidden on both branches, after the views are updated.
			hideProgressDialog();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sendMessageReturn:
			// From the detail page the button returns to the list; from the list it finishes the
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
}
