/*
 * Collects a suggestion or complaint with a contact name, phone number and content, and submits it
 * to the suggestion service. A radio group chooses the type value sent with it and plays a sound
 * on each change. The submit button checks that all three fields are filled before SuggestionTask
 * posts them in the background. The reply then appears in a confirm dialog that can close the
 * screen.
 */
package com.pribetia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.pribetia.dialog.VerifyAlert;
import com.pribetia.ui.R;
import com.pribetia.ui.base.BaseActivity;
import com.pribetia.util.webservice.ItcpSuggestionServiceUtils;

public class UserSuggestionActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener, View.OnClickListener {
	EditText suggestionName, suggestionPhone, suggestionContent;

	RadioGroup suggestionType;
	Button suggestionButton;
	Button suggestionReturn;
	private Context context;
	/**
	 * Type sent with the submission. It is 1 until the radio selection changes, then 1 or 2 as
	 * chosen.
	 */
	int type=1;

	public static void startActivity(Context context) {
		Intent intent = new Intent(context, UserSuggestionActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_suggesttion);
		suggestionName = (EditText) findViewById(R.id.suggestionName);
		suggestionPhone = (EditText) findViewById(R.id.suggestionPhone);
		suggestionContent = (EditText) findViewById(R.id.suggestionContent);
		suggestionType = (RadioGroup) findViewById(R.id.suggestionType);
		suggestionType.setOnCheckedChangeListener(this);
		suggestionButton = (Button) findViewById(R.id.suggestionButton);
		suggestionButton.setOnClickListener(this);
		suggestionReturn = (Button) findViewById(R.id.suggestion_return);
		suggestionButton.setOnClickListener(this);
		suggestionReturn.setOnClickListener(this);
		// Used as the context for MediaPlayer.create in onCheckedChanged.
		context = this;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.suggestion_return:
			finish();
			break;
		case R.id.suggestionButton:
			// Fields are checked in the order name, phone, content. The first empty one shows its
			// toast and returns, so nothing is sent.
			if (TextUtils.isEmpty(suggestionName.getText())) {
				Toast.makeText(this, "请输入联系人", Toast.LENGTH_LONG).show();
				return;
			}
			if (TextUtils.isEmpty(suggestionPhone.getText())) {
				Toast.makeText(this, "请输入电话号码", Toast.LENGTH_LONG).show();
				return;
			}
			if (TextUtils.isEmpty(suggestionContent.getText())) {
				Toast.makeText(this, "请输入内容", Toast.LENGTH_LONG).show();
				return;
			}
			new SuggestionTask().execute();
			break;
		default:
			break;
		}

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Both choices play the same raw sound. Any other id leaves type unchanged.
		switch (checkedId) {
		case R.id.suggestionJy:
			MediaPlayer.create(context, R.raw.ka).start();
			type=1;
			break;
		case R.id.suggestionTs:
			MediaPlayer.create(context, R.raw.ka).start();
			type=2;
			break;

		default:
			break;
		}
	}

	class SuggestionTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			showProgressDialog("提示","正在提交数据");
		}

		@Override
		protected String doInBackground(String... params) {
			// Fallback reply, kept when the service call throws, so the dialog still has a message
			// to show.
			String result = "wrong:数据错误";
			try {
				result=ItcpSuggestionServiceUtils.AddSuggestions(suggestionName.getText().toString(), suggestionPhone.getText().toString(), type, suggestionContent.getText().toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			hideProgressDialog();
			// The reply is shown exactly as returned, including any part before a ':', followed by
			// a question asking whether to leave. Confirming finishes the activity and cancelling
			// keeps the form.
			VerifyAlert verifyAlert=new VerifyAlert(UserSuggestionActivity.this,suggestionContent,getResources().getString(R.string.tip),result+"!是否退出当前窗口?");
			verifyAlert.setSureListener(new VerifyAlert.OnSureListener() {
				
				@Override
				public void onSure() {
					finish();
				}

				@Override
				public void onCancle() {
					
				}
			});
			verifyAlert.show();
			
		}
	}

}
