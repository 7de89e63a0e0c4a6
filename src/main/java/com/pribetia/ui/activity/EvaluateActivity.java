/*
 * Collects a contact name, phone, e-mail and review text, and submits them as an evaluation of the
 * item whose id came in the launching intent. The fields are prefilled from the user held by
 * MyApplication. The submit button checks name, phone and content, in that order, before starting
 * DataTask. The task posts the four texts and the id, then reads the reply by its prefix: a wrong:
 * reply becomes a tip, and anything else opens a confirm dialog whose sure button finishes the
 * activity.
 */
package com.pribetia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.pribetia.dialog.VerifyAlert;
import com.pribetia.info.Users;
import com.pribetia.ui.R;
import com.pribetia.ui.base.BaseActivity;
import com.pribetia.util.GlobalExceptionListener;
import com.pribetia.util.MyApplication;
import com.pribetia.util.webservice.ItcpPostBarServiceUtils;

public class EvaluateActivity extends BaseActivity implements View.OnClickListener {

	EditText evaluateMan, evaluateTel, evaluatEmale, evaluateContent;
	Button evaluateButton,evaluate_return;
	
	/**
	 * Id sent with the evaluation; onCreate overwrites this 0 with the intent extra, or with 1
	 * when the extra is absent.
	 */
	private  int ItcpId=0;
	public static void startActivity(Context context, int ItcpId) {
		Intent intent = new Intent(context, EvaluateActivity.class);
		intent.putExtra("ItcpId", ItcpId);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_evaluate);
		GlobalExceptionListener.getInstance().init(this);
		ItcpId = getIntent().getIntExtra("ItcpId", 1);
		initViews();
	}

	void initViews() {
		evaluateMan = (EditText) findViewById(R.id.evaluateMan);
		evaluateTel = (EditText) findViewById(R.id.evaluateTel);
		evaluatEmale = (EditText) findViewById(R.id.evaluatEmal);
		evaluateContent = (EditText) findViewById(R.id.evaluateContent);

		evaluateButton = (Button) findViewById(R.id.evaluateButton);
		evaluateButton.setOnClickListener(this);

		evaluate_return=(Button)findViewById(R.id.evaluate_return);
		evaluate_return.setOnClickListener(this);
		initData();
	}
	public void initData(){
		Users users = MyApplication.getInstance().getUsers();
		if(users!=null){
			evaluateMan.setText(users.getLoginName());
			evaluateTel.setText(users.getMobile());
			evaluatEmale.setText(users.getEmail());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.evaluate_return:
			finish();
			break;
		case R.id.evaluateButton:
			// Only the first empty field is reported. E-mail is never checked, so it may be sent
			// empty.
			if (TextUtils.isEmpty(evaluateMan.getText())) {
				Toast.makeText(this, "请输入联系人", Toast.LENGTH_LONG).show();
			} else if (TextUtils.isEmpty(evaluateTel.getText())) {
				Toast.makeText(this, "请输入电话号码", Toast.LENGTH_LONG).show();
			} else if (TextUtils.isEmpty(evaluateContent.getText())) {
				Toast.makeText(this, "请输入点评内容", Toast.LENGTH_LONG).show();
			} else {
				new DataTask().execute();
			}
			break;
		default:
			break;
		}
	}

	class DataTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			showProgressDialog("提示", "正在提交数据");
		}

		@Override
		protected String doInBackground(String... params) {
			// This value is kept if the service call throws, so a failure still takes the wrong:
			// branch and shows the text after the prefix.
			String result = "wrong:数据错误";
			try {
				result = ItcpPostBarServiceUtils.AddPostBarEvaluate(evaluateMan
						.getText().toString(), evaluateTel.getText()
						.toString(),
						evaluatEmale.getText().toString(), evaluateContent
								.getText().toString(), ItcpId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			hideProgressDialog();
			// Example: a reply of wrong:X shows the tip X, while a reply of success:X shows X
			// followed by the fixed exit question in the dialog.
			if (result.startsWith("wrong")) {
				showTip(evaluateContent, result.replace("wrong:", ""));
			} else {
				final VerifyAlert verifyAlert = new VerifyAlert(
						EvaluateActivity.this,
						evaluateContent, getResources().getString(
								R.string.tip), result
								.replace("success:", "") + "!是否退出当前窗口?");
				verifyAlert.setSureListener(new VerifyAlert.OnSureListener() {

					@Override
					public void onCancle() {
					}

					@Override
					public void onSure() {
						finish();
					}
				});
				verifyAlert.show();
			}

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key without calling the superclass.
		return false;
	}
}
