/*
 * Shows the user's tab: a header with an image, a name and two login buttons, above a menu list
 * built from ListInfo.getMyMenus(). List taps and button clicks first check the network. They then
 * open login, settings, the apply screen or the suggestion screen, or confirm a logout. When a
 * user is held by application(), onResume and onActivityResult fill the header from it and append
 * an exit entry to the adapter's list. The logout confirmation removes that entry again by index.
 */
package com.pribetia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.pribetia.adapter.MenuViewAdapter;
import com.pribetia.component.ItcpTextView;
import com.pribetia.dialog.VerifyAlert;
import com.pribetia.env.ListInfo;
import com.pribetia.info.Users;
import com.pribetia.ui.activity.ApplyActivity;
import com.pribetia.ui.activity.UserSuggestionActivity;
import com.pribetia.ui.base.BaseFragmentActivity;
import com.pribetia.ui.base.MenuItemData;
import com.pribetia.util.GlobalExceptionListener;

public class ItcpMyTabActivity extends BaseFragmentActivity implements View.OnClickListener {

	ImageView imageView;
	ListView listView;
	MenuViewAdapter listAdapter;
	Button myLoginBtn1,myLoginBtn2;
	ItcpTextView userNameTxt ;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_my);
		
		GlobalExceptionListener.getInstance().init(this);
		
		// Must follow setContentView, because every findViewById in initViews resolves against
		// that layout.
		initViews();
	}

	void initViews(){
		imageView = (ImageView)findViewById(R.id.userImageView);
		userNameTxt = (ItcpTextView)findViewById(R.id.userName);
		
		myLoginBtn1 = (Button)findViewById(R.id.myLoginBtn1) ;
		myLoginBtn2 = (Button)findViewById(R.id.myLoginBtn2) ;
		
		listView = (ListView)findViewById(R.id.myListView);
		// The adapter is built from the list returned by getMyMenus, and getList() later adds and
		// removes the exit entry in that same list.
		listAdapter = new MenuViewAdapter(this, ListInfo.getMyMenus());
		listView.setAdapter(listAdapter);
		listAdapter.notifyDataSetChanged();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Every tap, including logout at position 3, stops here with a tip when there is
				// no network.
				if (!isNetworkAvailable()) {
					showTip(listView, "网络连接失败，请检查!");
					return;
				}
				switch(position){
				case 0:
					// Position 0 either asks to log in, using request code 1, or goes straight to
					// user settings, depending on needLogin().
					if(needLogin()){
						VerifyAlert verifyAlert = new VerifyAlert(ItcpMyTabActivity.this, listView, getResources().getString(R.string.tip), getResources().getString(R.string.is_login_title));
						verifyAlert.setSureListener(new VerifyAlert.OnSureListener() {
							
							public void onSure() {
								Intent intent = new Intent(ItcpMyTabActivity.this, UserLoginActivity.class);
								// onActivityResult ignores this request code and reacts only to
								// resultCode 1.
								startActivityForResult(intent, 1) ;
							}
							
							public void onCancle() {
								
							}
						});
						verifyAlert.show();
					}else{
						UserSettingActivity.startActivity(ItcpMyTabActivity.this);
					}
					break;
				case 1:	
					ApplyActivity.startActivity(ItcpMyTabActivity.this);
					break;
				case 2:
					Intent userSuggestionIntent = new Intent(ItcpMyTabActivity.this, UserSuggestionActivity.class);
					startActivity(userSuggestionIntent);
					break;
				case 3:
					VerifyAlert verifyAlert = new VerifyAlert(ItcpMyTabActivity.this, listView, getResources().getString(R.string.tip), getResources().getString(R.string.user_exit_message));
					verifyAlert.setSureListener(new VerifyAlert.OnSureListener() {
						
						public void onSure() {
							// The user is cleared first, so a later onResume finds no user and
							// leaves the reset header alone.
							application().setUsers(null);
							myLoginBtn1.setText(R.string.login_title);
							userNameTxt.setText(R.string.login_btn_title);
							// Index 3 is where onResume or onActivityResult appended the exit
							// entry, and that is the position this switch treats as logout.
							listAdapter.getList().remove(3);
							listAdapter.notifyDataSetChanged();
							imageView.setImageResource(R.drawable.itcp_user_image);
						}
						
						public void onCancle() {
							
						}
					});
					verifyAlert.show();
					
					break;
				
				}
			}
		});
		// Both buttons share onClick, which tells them apart by view id.
		myLoginBtn1.setOnClickListener(this);
		myLoginBtn2.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		if (!isNetworkAvailable()) {
			showTip(listView, "网络连接失败，请检查!");
			return;
		}
		switch (view.getId()) {
		case R.id.myLoginBtn1:		
			// Only a logged-out user is sent to login, with request code 0. Taps while logged in
			// do nothing.
			if(application().getUsers() == null){
				Intent intent = new Intent(this, UserLoginActivity.class);
				startActivityForResult(intent, 0);
			}
			break;
		case R.id.myLoginBtn2:		
			if(application().getUsers() == null){
				Intent intent = new Intent(this, UserLoginActivity.class);
				startActivityForResult(intent, 0);
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Users users = application().getUsers();
		// The count guard appends the exit entry only while the list holds three or fewer items.
		// For example, 3 items become 4, and a later resume at 4 skips the block.
		if(users != null && listView.getCount() <= 3){
			userNameTxt.setText(users.getLoginName());
			// Role id 1 gets the administrator label here, and any other id gets the ordinary
			// member label.
			myLoginBtn1.setText(users.getF_RoleId() == 1 ? "管理员" : "普通会员");
    		
    		MenuItemData itemData = new MenuItemData();
			itemData.setmTitleID(getResources().getString(R.string.exit_title));
			itemData.setmImageID(R.drawable.itcp_my_yh);
			itemData.setModeID(-1);
			itemData.setFunctionID(-1);
    		MenuViewAdapter menuAdapter = (MenuViewAdapter)listView.getAdapter();
			menuAdapter.getList().add(itemData);
			menuAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onActivityResult(int requstCode, int resultCode, Intent intent) {
		super.onActivityResult(requstCode, resultCode, intent);
		// Any request code counts here, so a login started from either the list or a button
		// refreshes the header.
		if(resultCode == 1){
			Users users = application().getUsers();
			if(users != null){
				imageView.setImageResource(R.drawable.administrator);
				userNameTxt.setText(users.getLoginName());
				// This path shows a different label for role id 1 than onResume does.
				myLoginBtn1.setText(users.getF_RoleId() == 1 ? "董事长" : "普通会员");
	    		
	    		MenuItemData itemData = new MenuItemData();
				itemData.setmTitleID("安全退出");
				itemData.setmImageID(R.drawable.itcp_my_yh);
				itemData.setModeID(-1);
				itemData.setFunctionID(-1);
	    		MenuViewAdapter menuAdapter = (MenuViewAdapter)listView.getAdapter();
				menuAdapter.getList().add(itemData);
				menuAdapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// Returns false for every key without calling the superclass, so this activity takes no
		// action on any key itself.
		return false;
	}
	
}
