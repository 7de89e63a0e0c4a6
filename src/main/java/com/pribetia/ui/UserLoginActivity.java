/*
 * Logs a user in through a web service and remembers the credentials in the "software_serial"
 * preferences. Clicking login checks that both fields are filled, then LoginTask calls the service
 * off the UI thread. A reply starting with "wrong" is shown as a message with its prefix removed.
 * Any other reply is parsed as a list of users: the first user goes to the application singleton
 * and preferences are updated. The screen then finishes with result 1. The remember-password
 * checkbox writes its state at each toggle, and onCreate reads it back to refill the password.
 */
package com.pribetia.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.pribetia.info.Users;
import com.pribetia.ui.base.BaseActivity;
import com.pribetia.util.JSONHelper;
import com.pribetia.util.MyApplication;
import com.pribetia.util.webservice.ItcpUsersServiceUtils;

import java.util.List;

import org.json.JSONException;

public class UserLoginActivity extends BaseActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {

	EditText account,password;
	Button loginButton,loginReturnButton;
	ImageView loginImage;
	CheckBox reCheckPw;
	private SharedPreferences spf;
	private Context context;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		context=this;
		spf = context.getSharedPreferences("software_serial", Context.MODE_PRIVATE);
		
		account=(EditText) findViewById(R.id.account);
		// The username field is prefilled with the mobile number saved after the last successful
		// login.
		account.setText(spf.getString("UserName", ""));
		
		password=(EditText) findViewById(R.id.password);
		loginButton=(Button) findViewById(R.id.loginButton);
		loginButton.setOnClickListener(this);
		
		loginReturnButton=(Button) findViewById(R.id.button_login_return);
		loginReturnButton.setOnClickListener(this);
		
		loginImage=(ImageView) findViewById(R.id.loginImageView);
		
		reCheckPw=(CheckBox) findViewById(R.id.reCheckPwd);
		reCheckPw.setOnCheckedChangeListener(this);
		// The stored password is filled in only when the remember flag was left on.
		if (spf.getBoolean("isRePwd", false) == true) {
			String passswd = spf.getString("Password", "");
			password.setText(passswd);
			reCheckPw.setChecked(true);
		}
	
	}
 
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.loginButton:
             if(TextUtils.isEmpty(account.getText())){
            	 Toast.makeText(this, "请输入用户名", Toast.LENGTH_LONG).show();
            	 return;
             }
             if(TextUtils.isEmpty(password.getText())){
            	 Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show();
            	 return;
             }
             //登录
             LoginTask task =new LoginTask();
             // Both values go to the task as parameters and are trimmed on the background thread.
             task.execute(account.getText().toString(),password.getText().toString());
             break;
             
		case R.id.button_login_return:
			// Returning also sets result 1, the same code a successful login uses.
			setResult(1);
			finish();
			break;
		default:
			break;
		}
	
	}


	class LoginTask extends AsyncTask<String, Void, String>{

		@Override
		protected void onPreExecute() {
			showProgressDialog("提示","用户登录");
		}
		
		@Override
		protected String doInBackground(String... params) {
			// The default starts with "wrong:", so when the service call throws, the reply still
			// takes the error branch and shows 数据错误.
			String json = "wrong:数据错误";
			try {
				json = ItcpUsersServiceUtils.LoginUser(
						params[0].trim(), params[1].trim());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return json;
		}

		@Override
		protected void onPostExecute(String result) {
			hideProgressDialog();
			// For example, a reply of "wrong:abc" shows the toast text "abc".
			if(result.startsWith("wrong")){
				Toast.makeText(context, result.replace("wrong:",""), Toast.LENGTH_LONG).show();
			}else{
				try {
					List<Users> users = JSONHelper.parseCollection(result, List.class, Users.class);
					MyApplication.getInstance().setUsers(users.get(0));
					SharedPreferences.Editor editor = spf.edit();
					// The saved username is the mobile number from the server's reply, which may
					// differ from what was typed.
					editor.putString("UserName", users.get(0).getMobile());
					// the password is kept only when 记住密码 is ticked
					if (reCheckPw.isChecked()) {
						// This stores the password field from the server's reply rather than the
						// text the user entered.
						editor.putString("Password", users.get(0).getPassword());
					} else {
						editor.remove("Password");
					}
					// The preferences are written only after the parse succeeds; a JSONException
					// leaves them unchanged and the screen stays open.
					editor.commit();
					setResult(1);
					finish();
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(context, "数据错误", Toast.LENGTH_LONG).show();
				}
			}
		}	
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SharedPreferences.Editor editor=spf.edit();
		if (reCheckPw.isChecked() == true) {
			editor.putBoolean("isRePwd", true);
		} else {
			editor.putBoolean("isRePwd", false);
		}
		editor.commit();
	}
}
