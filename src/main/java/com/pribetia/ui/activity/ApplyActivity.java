/*
 * Uses one ViewFlipper for all three screens: a tap on a menu row sets the title and flips to a
 * form, while the return button and the back key flip back to the list and leave the screen only
 * from the list itself. Each submit button first checks its fields in order, stopping at the first
 * empty one, then runs an AsyncTask that shows a progress dialog, calls the web service off the UI
 * thread and hands the reply string to showReply.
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
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.pribetia.adapter.MenuViewAdapter;
import com.pribetia.component.ItcpTextView;
import com.pribetia.dialog.VerifyAlert;
import com.pribetia.env.ListInfo;
import com.pribetia.info.Users;
import com.pribetia.ui.R;
import com.pribetia.ui.UserLoginActivity;
import com.pribetia.ui.base.BaseActivity;
import com.pribetia.ui.base.MenuItemData;
import com.pribetia.util.AppTools;
import com.pribetia.util.MyApplication;
import com.pribetia.util.webservice.ItcpPostBarServiceUtils;
import com.pribetia.util.webservice.ItcpRepairOrderServiceUtils;

/**
 * Applications: the list of ListInfo.getApplyMenus() (page 0), the repair application form (page 1,
 * function 1) and the post application form (page 2, function 2). Each form checks its fields,
 * sends them and shows the reply.
 */
public class ApplyActivity extends BaseActivity implements View.OnClickListener {

	ViewFlipper viewFlipper;
	ListView listView;
	MenuViewAdapter listAdapter;
	Button returnBtn;
	ItcpTextView titleTxt;

	ItcpTextView repairAppCode;
	EditText repairAppName, repairAppMan, repairAppTel, repairAppPosition, repairAppContent;
	Button repairAppButton;

	EditText postAppName, postAppMan, postAppTel, postAppContent;
	RadioGroup postAppType;
	Button postAppButton;

	public static void startActivity(Context context) {
		Intent intent = new Intent(context, ApplyActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply);
		viewFlipper = (ViewFlipper) findViewById(R.id.applyVf);
		titleTxt = (ItcpTextView) findViewById(R.id.applyTitle);
		returnBtn = (Button) findViewById(R.id.applyReturn);
		returnBtn.setOnClickListener(this);

		repairAppCode = (ItcpTextView) findViewById(R.id.repairAppCode);
		repairAppName = (EditText) findViewById(R.id.repairAppName);
		repairAppMan = (EditText) findViewById(R.id.repairAppMan);
		repairAppTel = (EditText) findViewById(R.id.repairAppTel);
		repairAppPosition = (EditText) findViewById(R.id.repairAppPosition);
		repairAppContent = (EditText) findViewById(R.id.repairAppContent);
		repairAppButton = (Button) findViewById(R.id.repairAppButton);
		repairAppButton.setOnClickListener(this);

		postAppName = (EditText) findViewById(R.id.postAppName);
		postAppMan = (EditText) findViewById(R.id.postAppMan);
		postAppTel = (EditText) findViewById(R.id.postAppTel);
		postAppContent = (EditText) findViewById(R.id.postAppContent);
		postAppType = (RadioGroup) findViewById(R.id.postAppType);
		postAppButton = (Button) findViewById(R.id.postAppButton);
		postAppButton.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.applyListView);
		// Rows come from ListInfo.getApplyMenus(); the click handler reads them back through the
		// adapter's list by position.
		listAdapter = new MenuViewAdapter(this, ListInfo.getApplyMenus());
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// No header is added to this ListView, so position indexes the adapter's list
				// directly.
				MenuItemData itemData = listAdapter.getList().get(position);
				titleTxt.setText(itemData.getmTitleID());
				// Function 1 opens the repair form; any other function id opens the post form.
				if (itemData.getFunctionID() == 1) {
					// every repair application gets a new order number
					repairAppCode.setText(AppTools.getCoderNo());
					viewFlipper.setDisplayedChild(1);
				} else {
					viewFlipper.setDisplayedChild(2);
				}
			}
		});
	}

	/**
	 * Returns to page 0 and restores the list's title, which a row click replaced.
	 */
	void showList() {
		viewFlipper.setDisplayedChild(0);
		titleTxt.setText(R.string.itcp_my_sq);
	}

	/**
	 * Shows the toast and returns true when the field is empty.
	 */
	boolean isEmpty(EditText editText, String message) {
		// TextUtils.isEmpty is true for null or zero-length text; text of only spaces passes.
		if (TextUtils.isEmpty(editText.getText())) {
			Toast.makeText(this, message, Toast.LENGTH_LONG).show();
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.applyReturn:
			// From a form the button goes back to the list; only on the list does it close the
			// activity.
			if (viewFlipper.getDisplayedChild() != 0) {
				showList();
			} else {
				finish();
			}
			break;
		// Checks name, person, phone and content in that order; || stops at the first empty field,
		// so a tap shows at most one toast and then sends nothing.
		case R.id.repairAppButton:
			// the position may stay empty
			if (isEmpty(repairAppName, "请输入报修名称") || isEmpty(repairAppMan, "请输入报修人")
					|| isEmpty(repairAppTel, "请输入联系电话") || isEmpty(repairAppContent, "请输入报修内容")) {
				break;
			}
			// the order is sent under the logged-in user's id
			Users users = MyApplication.getInstance().getUsers();
			// Without a logged-in user nothing is sent; the alert offers the login screen, and its
			// cancel handler does nothing.
			if (users == null) {
				VerifyAlert verifyAlert = new VerifyAlert(this, viewFlipper, getResources().getString(R.string.tip), getResources().getString(R.string.is_login_title));
				verifyAlert.setSureListener(new VerifyAlert.OnSureListener() {

					@Override
					public void onSure() {
						startActivity(new Intent(ApplyActivity.this, UserLoginActivity.class));
					}

					@Override
					public void onCancle() {

					}
				});
				verifyAlert.show();
				break;
			}
			// Passed by position as code, person, name, position, phone, content; RepairTask
			// forwards params 0 to 5 in that order.
			new RepairTask(users.getId()).execute(repairAppCode.getText().toString(),
					repairAppMan.getText().toString(), repairAppName.getText().toString(),
					repairAppPosition.getText().toString(), repairAppTel.getText().toString(),
					repairAppContent.getText().toString());
			break;
		case R.id.postAppButton:
			if (isEmpty(postAppName, "请输入标题") || isEmpty(postAppMan, "请输入联系人")
					|| isEmpty(postAppTel, "请输入联系电话") || isEmpty(postAppContent, "请输入内容")) {
				break;
			}
			// the post bar types of the life menu: 1 二手市场, 2 兴趣小组, 3 活动召集
			int checked = postAppType.getCheckedRadioButtonId();
			// For example the postAppxq button gives type 2, postApphd gives 3, and any other
			// button or none checked gives 1.
			int type = checked == R.id.postAppxq ? 2 : checked == R.id.postApphd ? 3 : 1;
			new PostTask(type).execute(postAppName.getText().toString(),
					postAppMan.getText().toString(), postAppTel.getText().toString(),
					postAppContent.getText().toString());
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back on a form returns to the list and consumes the key; on the list the default
		// handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && viewFlipper.getDisplayedChild() != 0) {
			showList();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Shows the text after the reply's first ':'; a "success" reply returns to the list.
	 */
	void showReply(String result) {
		hideProgressDialog();
		// A reply starting with success returns to the list before the tip shows, so the form is
		// left only on success.
		if (result.startsWith("success")) {
			showList();
		}
		// indexOf gives -1 when there is no ':', so the whole reply shows; for a reply "success:X"
		// the tip is X.
		showTip(viewFlipper, result.substring(result.indexOf(':') + 1));
	}

	class RepairTask extends AsyncTask<String, Void, String> {
		/**
		 * Taken at submit time, so the task sends the id of the user checked in onClick.
		 */
		private int userId;

		RepairTask(int userId) {
			this.userId = userId;
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog("提示", "正在提交数据");
		}

		@Override
		protected String doInBackground(String... params) {
			// Reply used when the call throws, shaped like a server reply so showReply can split
			// it at ':'.
			String result = "wrong:数据错误";
			try {
				result = ItcpRepairOrderServiceUtils.AddRepairOrders(params[0], params[1],
						params[2], params[3], params[4], params[5], userId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			showReply(result);
		}
	}

	class PostTask extends AsyncTask<String, Void, String> {
		private int type;

		PostTask(int type) {
			this.type = type;
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog("提示", "正在提交数据");
		}

		@Override
		protected String doInBackground(String... params) {
			// Same fallback reply as in RepairTask when the call throws.
			String result = "wrong:数据错误";
			try {
				// Form fields arrive as params 0 to 3 (title, contact, phone, content); the type
				// chosen in onClick goes second.
				result = ItcpPostBarServiceUtils.AddPostBar(params[0], type, params[1],
						params[2], params[3]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			showReply(result);
		}
	}
}
