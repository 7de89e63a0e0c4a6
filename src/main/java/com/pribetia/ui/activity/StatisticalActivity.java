/*
 * Lists entries of one type and lets the user submit a new one, using a ViewFlipper whose child 0
 * is the paged list and child 1 is an input form. The type id and title come from the launching
 * intent; the type id filters the list fetch, sets the apply button's label and is sent with each
 * submission. SuperListView refresh and paging start StatisticalAsyncTask, which appends pages of
 * ten to the list behind the adapter, and tapping an entry opens StatisticalAnswerActivity for it.
 * Leaving the form by return or back reloads page 1 of the list.
 */
package com.pribetia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.pribetia.adapter.StatisticalAdapter;
import com.pribetia.component.ItcpTextView;
import com.pribetia.component.SuperListView;
import com.pribetia.info.ItcpStatistical;
import com.pribetia.ui.R;
import com.pribetia.ui.base.BaseActivity;
import com.pribetia.util.JSONHelper;
import com.pribetia.util.webservice.ItcpStatisticalServiceUtils;

import java.util.ArrayList;
import java.util.List;

public class StatisticalActivity extends BaseActivity implements
		SuperListView.OnRefreshListener ,View.OnClickListener{
	
	SuperListView listView;
	StatisticalAdapter listAdapter = null;
	List<ItcpStatistical> list ;
	ViewFlipper viewFlipper;
	
	/**
	 * Stays 0 until onCreate reads the intent, and stays 0 if the extra is missing.
	 */
	int typeId=0;
	
	Button returnBtn;
	Button applyBtn;
	Button inputBtn;
	
	EditText inputNameTxt;
	EditText inputNoteTxt;
	
	ItcpTextView titleTxt;
	
	/**
	 * onCreate reads both extras back under the same keys, "typeId" and "title".
	 */
	public static void startActivity(Context context,int typeId,String title) {
		Intent intent = new Intent(context, StatisticalActivity.class);
		intent.putExtra("typeId", typeId);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_statistical);
		viewFlipper = (ViewFlipper)findViewById(R.id.statisticalVF);
		
		titleTxt = (ItcpTextView)findViewById(R.id.statisticalTitle);
		
		typeId = this.getIntent().getIntExtra("typeId", 0);
		titleTxt.setText(this.getIntent().getStringExtra("title"));
		returnBtn = (Button)findViewById(R.id.statisticalReturn);
		returnBtn.setOnClickListener(this);
		
		applyBtn = (Button)findViewById(R.id.statisticalApply);
		applyBtn.setOnClickListener(this);
		
		inputBtn = (Button)findViewById(R.id.inputButton);
		inputBtn.setOnClickListener(this);
		
		
		inputNameTxt = (EditText)findViewById(R.id.inputName);
		inputNoteTxt = (EditText)findViewById(R.id.inputNote);
		
		list = new ArrayList<ItcpStatistical>();
		listAdapter = new StatisticalAdapter(this, list);
		listView = (SuperListView) findViewById(R.id.statisticaListView);
		listView.setAdapter(listAdapter);
		listView.setOnRefreshListener(this);
		listView.doRefresh();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int i,
					long arg3) {
				// the list has a header row, so positions are shifted by one
				StatisticalAnswerActivity.startActivity(StatisticalActivity.this, listAdapter.getItem(i-1).getItcpId());
			}
		});
		
		// Types 1 to 4 relabel the apply button; any other type keeps the label from the layout.
		if(typeId == 1){
			applyBtn.setText("我要咨询");
		}else if(typeId == 2){
			applyBtn.setText("我要建议");
		}else if(typeId == 3){
			applyBtn.setText("我要协助");
		}else if(typeId == 4){
			applyBtn.setText("我要投诉");
		}
	}
	
	@Override
	public void onRefresh() {
		// The task only appends, so clearing before the page-1 fetch keeps rows from doubling.
		list.clear();
		listAdapter.notifyDataSetChanged();
		new StatisticalAsyncTask(1).execute("");	
	}

	@Override
	public void onShowNextPage(int pageNum) {
		new StatisticalAsyncTask(pageNum).execute("");	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.statisticalReturn:
			if(viewFlipper.getDisplayedChild() == 1){
				viewFlipper.setDisplayedChild(0);
				// Leaving the form clears and refetches page 1, so the list is rebuilt from the
				// server each time.
				list.clear();
				listAdapter.notifyDataSetChanged();
				new StatisticalAsyncTask(1).execute("");	
			}else{
				finish();
			}
			break;
		case R.id.statisticalApply:
			// Apply only moves from the list to the form; on the form page it does nothing.
			if(viewFlipper.getDisplayedChild() == 0){
				viewFlipper.setDisplayedChild(1);
			}
			break;
		case R.id.inputButton:
			// Only the name is required; the note may be empty.
			if (TextUtils.isEmpty(inputNameTxt.getText())) {
				Toast.makeText(this, "请输入内容", Toast.LENGTH_LONG).show();
				break;
			}else{
				// The task reads both fields itself when it runs, not at click time.
				new AppDataAsyncTask().execute("");
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)){
			// Like the return button: on the form page it returns to the list and reloads page 1;
			// on the list page it closes the screen.
			if(viewFlipper.getDisplayedChild() == 1){
				viewFlipper.setDisplayedChild(0);
				list.clear();
				listAdapter.notifyDataSetChanged();
				new StatisticalAsyncTask(1).execute("");	
			}else{
				finish();
			}
		}
		// False is returned for every key, so a handled back key is not reported as consumed.
		return false;
	}

	/**
	 * Fetches page pageNum, ten entries per page, filtered by typeId, and appends it to list;
	 * callers clear the list before page 1.
	 */
	public class StatisticalAsyncTask extends AsyncTask<String, Void, List<ItcpStatistical>> {
		private int pageNum;

		public StatisticalAsyncTask(int pageNum) {
			this.pageNum = pageNum;
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected List<ItcpStatistical> doInBackground(String... params) {
			List<ItcpStatistical> result = null;
			try {
				
				String value = ItcpStatisticalServiceUtils.GetStatisticals(typeId, pageNum, 10);
				result = JSONHelper.parseCollection(value, List.class,
						ItcpStatistical.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(List<ItcpStatistical> result) {
			listView.refreshComplete();
			hideProgressDialog();
			// A null list means the request or the parse failed; an empty page is reported as all
			// data fetched.
			if (result != null && result.size() > 0) {
				list.addAll(result);
				listAdapter.notifyDataSetChanged();
			} else if (result == null) {
				showTip(listView, "网络连接失败，请检查!");
			} else {
				showTip(listView, "数据已获取完毕");
			}
		}
	}
	
	/**
	 * Submits the form's name, typeId and note, then shows the server's reply text.
	 */
	public class AppDataAsyncTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {

			// If the call throws, "" is returned, and onPostExecute shows the network tip.
			String result = "";
			
			try {
				result = ItcpStatisticalServiceUtils.AddStatisticals(inputNameTxt.getText().toString(), typeId, inputNoteTxt.getText().toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			hideProgressDialog();

			// the reply message follows the first ':'
			String[] parts = result == null ? new String[0] : result.split(":");
			// A reply "1:Done" splits into ["1", "Done"] and shows "Done". A non-empty reply with
			// no ':' gives one part and shows nothing; "" splits into [""], so it falls through to
			// the network tip.
			if (parts.length > 1) {
				showTip(viewFlipper, parts[1]);
			} else if (TextUtils.isEmpty(result)) {
				showTip(viewFlipper, "网络连接失败，请检查!");
			}
		}
	}
}
