/*
 * Shows the answers for one statistical type as a paged list and lets the user post a new answer,
 * switching between two ViewFlipper children: child 0 holds the list and child 1 holds the input
 * form. The list view's refresh and next-page callbacks each start a StatisticalAnswerAsyncTask,
 * which fetches ten answers for typeId in the background and appends them to the list the adapter
 * renders. On the form, AppDataAsyncTask submits the text in inputNameTxt. Leaving the form by the
 * return button or the back key reloads the list from page 1.
 */
package com.pribetia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ViewFlipper;

import com.pribetia.adapter.StatisticalAnswerAdapter;
import com.pribetia.component.ItcpTextView;
import com.pribetia.component.SuperListView;
import com.pribetia.dialog.TipAlert;
import com.pribetia.info.ItcpStatisticalAnswer;
import com.pribetia.ui.R;
import com.pribetia.ui.base.BaseActivity;
import com.pribetia.util.JSONHelper;
import com.pribetia.util.webservice.ItcpStatisticalServiceUtils;

import java.util.ArrayList;
import java.util.List;

public class StatisticalAnswerActivity extends BaseActivity implements
		SuperListView.OnRefreshListener, View.OnClickListener {
	Button returnBtn;
	ItcpTextView titleTxt;
	SuperListView listView;
	/**
	 * Shared with listAdapter. Refresh clears it and each loaded page is appended to it, and every
	 * change is followed by notifyDataSetChanged.
	 */
	List<ItcpStatisticalAnswer> list;
	StatisticalAnswerAdapter listAdapter = null;
	ViewFlipper viewFlipper;

	Button applyBtn, inputBtn;

	EditText inputNameTxt, inputNoteTxt;

	RadioButton raButton1, radioButton2;
	/**
	 * Type whose answers are listed and to which new answers are posted. It is read from the
	 * "typeId" extra in onCreate and is 0 when the extra is missing.
	 */
	int typeId = 0;

	/**
	 * The type travels as the "typeId" extra that onCreate reads back.
	 */
	public static void startActivity(Context context, int typeId) {
		Intent intent = new Intent(context, StatisticalAnswerActivity.class);
		intent.putExtra("typeId", typeId);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_statistical_answer);
		Intent intent=getIntent();
		typeId=intent.getIntExtra("typeId", 0);
		viewFlipper = (ViewFlipper) findViewById(R.id.statisticalAnswerVF);
		returnBtn = (Button) findViewById(R.id.statisticalAnswerReturn);
		titleTxt = (ItcpTextView) findViewById(R.id.statisticalAnswerTitle);
		returnBtn.setOnClickListener(this);
		list = new ArrayList<ItcpStatisticalAnswer>();
		listAdapter = new StatisticalAnswerAdapter(this, list);
		applyBtn = (Button) findViewById(R.id.answerApply);
		applyBtn.setOnClickListener(this);
		inputBtn = (Button) findViewById(R.id.inputAnswerButton);
		inputBtn.setOnClickListener(this);
		listView = (SuperListView) findViewById(R.id.statisticalAnswerListView);
		listView.setAdapter(listAdapter);
		listView.setOnRefreshListener(this);
		listView.doRefresh();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

			}
		});
		inputNameTxt = (EditText) findViewById(R.id.inputAnswerName);
		inputNoteTxt = (EditText) findViewById(R.id.inputAnswerNote);
		raButton1 = (RadioButton) findViewById(R.id.r1);
		radioButton2 = (RadioButton) findViewById(R.id.r2);
		raButton1.setOnClickListener(this);
		radioButton2.setOnClickListener(this);

	}

	/**
	 * Empties the list before fetching page 1, so the new results replace the old rows instead of
	 * following them.
	 */
	@Override
	public void onRefresh() {
		list.clear();
		listAdapter.notifyDataSetChanged();
		new StatisticalAnswerAsyncTask(1).execute();

	}

	/**
	 * Appends the requested page after the rows already shown. For example, pageNum 2 fetches the
	 * second batch of ten.
	 */
	@Override
	public void onShowNextPage(int pageNum) {
		new StatisticalAnswerAsyncTask(pageNum).execute();

	}

	@Override
	public void onClick(View view) {
		SpannableString spannableString = null;
		Bitmap bitmap = null;
		ImageSpan imageSpan;
		switch (view.getId()) {
		case R.id.statisticalAnswerReturn:
			// On the form screen the button goes back to the list and reloads it from page 1. On
			// the list screen it closes the activity.
			if (viewFlipper.getDisplayedChild() == 1) {
				viewFlipper.setDisplayedChild(0);
				list.clear();
				listAdapter.notifyDataSetChanged();
				new StatisticalAnswerAsyncTask(1).execute();
			} else {
				finish();
			}
			break;
		case R.id.answerApply:
			// The form opens only from the list screen, with both text fields and both radio
			// buttons cleared first.
			if (viewFlipper.getDisplayedChild() == 0) {
				inputNameTxt.setText("");
				inputNoteTxt.setText("");
				raButton1.setChecked(false);
				radioButton2.setChecked(false);
				viewFlipper.setDisplayedChild(1);
			}
			break;
		case R.id.r1:
			// Appends a one-letter placeholder drawn as the good icon. The icon only changes how
			// the letter is displayed, so the letter itself stays in the text that
			// AppDataAsyncTask submits. The r2 case does the same with the bad icon.
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.good);
			imageSpan = new ImageSpan(this, bitmap);
			spannableString = new SpannableString("Z");
			spannableString.setSpan(imageSpan, 0, 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			inputNameTxt.append(spannableString);
			break;
		case R.id.r2:
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.bad);
			imageSpan = new ImageSpan(this, bitmap);
			spannableString = new SpannableString("T");
			spannableString.setSpan(imageSpan, 0, 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			inputNameTxt.append(spannableString);
			break;
		case R.id.inputAnswerButton:
			new AppDataAsyncTask().execute();
			break;

		default:
			break;
		}
	}

	/**
	 * Posts inputNameTxt's text under typeId while a progress dialog is shown. The reply is then
	 * shown as a tip over the ViewFlipper.
	 */
	public class AppDataAsyncTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			String json = "";
			try {

				json = ItcpStatisticalServiceUtils.AddStatisticalAnswer(
						inputNameTxt.getText().toString(), typeId);
			} catch (Exception e) {

				e.printStackTrace();
			}

			return json;
		}

		@Override
		protected void onPostExecute(String result) {
			hideProgressDialog();
			// the reply has the form "status:message"
			String[] parts = result.split(":");
			// A reply with no ':' splits into one part, so the whole reply is shown; the empty
			// string from a failed call shows the network tip.
			showTip(viewFlipper, parts.length > 1 ? parts[1] : result.isEmpty() ? "网络连接失败，请检查!" : result);
		}

	}

	/**
	 * The back key acts like the return button: from the form it returns to the list and reloads
	 * page 1, otherwise it finishes the activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (viewFlipper.getDisplayedChild() == 1) {
				viewFlipper.setDisplayedChild(0);
				list.clear();
				listAdapter.notifyDataSetChanged();
				new StatisticalAnswerAsyncTask(1).execute();
			} else {
				finish();
			}
		}
		return false;
	}

	/**
	 * Fetches one page of ten answers for typeId off the UI thread and merges it into the shared
	 * list in onPostExecute.
	 */
	public class StatisticalAnswerAsyncTask extends
			AsyncTask<String, Void, List<ItcpStatisticalAnswer>> {
		private int pageNum = 1;

		public StatisticalAnswerAsyncTask(int pageNum) {
			super();
			this.pageNum = pageNum;
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected List<ItcpStatisticalAnswer> doInBackground(String... params) {
			String json = "";
			// This local list shadows the activity field. Only onPostExecute touches the shared
			// list, and it does so on the UI thread.
			List<ItcpStatisticalAnswer> list = null;
			try {
				json = ItcpStatisticalServiceUtils.GetStatisticalAnswersById(typeId,pageNum,
						10);
				list = JSONHelper
						.parseCollection(json, List.class,
								ItcpStatisticalAnswer.class);
				
			} catch (Exception e) {

				e.printStackTrace();
			}

			// Null when the request or parsing throws. onPostExecute then shows the network tip.
			return list;
		}

		@Override
		protected void onPostExecute(List<ItcpStatisticalAnswer> result) {
			// The list's refresh state ends whatever the outcome, and a non-empty page is
			// appended. An empty page means there is no more data. If the list is still empty, as
			// when a first load returns no items, a no-comments dialog is shown; otherwise a
			// finished tip is shown.
			listView.refreshComplete();
			hideProgressDialog();
			if (result != null && result.size() > 0) {
				list.addAll(result);
				listAdapter.notifyDataSetChanged();
			} else if (result == null) {
				showTip(listView, "网络连接失败，请检查!");
			} else {
				if(list.size()==0){
					TipAlert tipAlert=new TipAlert(StatisticalAnswerActivity.this,listView,getResources().getString(R.string.tip),"暂无评论。你可以回复!");
					tipAlert.setSureListener(new TipAlert.OnSureListener() {
						
						@Override
						public void onSure() {
							
						}
					});
					tipAlert.show();
				}else {
					showTip(listView, "数据已获取完毕");
				}
			}

		}
	}

}
