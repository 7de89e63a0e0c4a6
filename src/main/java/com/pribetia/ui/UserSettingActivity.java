/*
 * Shows the held user's profile in six edit fields on the activity_setting layout and closes when
 * its return button is pressed. onCreate finds every field before it calls initData, which reads
 * the user held by MyApplication. Edits made here are not written back anywhere in this class.
 */
package com.pribetia.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pribetia.info.Users;
import com.pribetia.ui.base.BaseActivity;
import com.pribetia.util.MyApplication;

public class UserSettingActivity extends BaseActivity implements View.OnClickListener{
	
	EditText setNameEdit,setIDCardEdit,setMobileEdit,setTelEdit,
	setEmailEdit,setFaxEdit;

	Button setReturnButton;
	
	public static void startActivity(Context context) {
		Intent intent = new Intent(context, UserSettingActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_setting);	
		
		setNameEdit=(EditText)findViewById(R.id.setName);
		setIDCardEdit=(EditText)findViewById(R.id.setIDCard);
		setMobileEdit=(EditText)findViewById(R.id.setMobile);
		setTelEdit=(EditText)findViewById(R.id.setTel);
		setEmailEdit=(EditText)findViewById(R.id.setEmail);
		setFaxEdit=(EditText)findViewById(R.id.setFax);

		setReturnButton=(Button)findViewById(R.id.setReturn);
		setReturnButton.setOnClickListener(this);
		initData();
	}

	/**
	 * Fills the fields from the current user. If no user is held, the fields keep whatever the
	 * layout gives them. This must run after onCreate has found every EditText, or setText would
	 * be called on a null field.
	 */
	public void initData(){
		Users users = MyApplication.getInstance().getUsers();
		if(users != null){
			setNameEdit.setText(users.getLoginName());
			setIDCardEdit.setText(users.getIDCard());
			setMobileEdit.setText(users.getMobile());
			setTelEdit.setText(users.getTel());
			setEmailEdit.setText(users.getEmail());
			setFaxEdit.setText(users.getFax());
		}
	}

	@Override
	public void onClick(View view) {
		// Only the return button is registered with this listener, so any other id falls to
		// default.
		switch (view.getId()) {
		case R.id.setReturn:
			finish();
			break;
		default:
			break;
		}
	}

	
	class LoginTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... params) {
			String result = "wrong:数据错误";
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result.startsWith("wrong")) {
			} else {
			}

		}
	}

}
