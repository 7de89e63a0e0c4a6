/*
 * Top-level home menu: a list headed by an image banner, whose rows are dispatched by mode and
 * function ids. It finds the sub-menu fragment in the fragment manager, hides it at start, and for
 * most rows sets the host title, hands the row to that fragment and shows it with a slide
 * animation. Other rows open activities, and two of them first require login through a confirm
 * dialog. The rows and banner image come from setData, which must run after onCreateView because
 * it uses the list and banner made there; pull-to-refresh only ends the refresh animation.
 */
package com.pribetia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pribetia.adapter.MenuViewAdapter;
import com.pribetia.component.SuperListView;
import com.pribetia.component.WebImageView;
import com.pribetia.dialog.VerifyAlert;
import com.pribetia.info.Users;
import com.pribetia.ui.R;
import com.pribetia.ui.UserLineActivity;
import com.pribetia.ui.UserLoginActivity;
import com.pribetia.ui.activity.EnviEventActivity;
import com.pribetia.ui.activity.EnviGoodsActivity;
import com.pribetia.ui.activity.RepairActivity;
import com.pribetia.ui.activity.SendMessageActivity;
import com.pribetia.ui.activity.StatisticalActivity;
import com.pribetia.ui.base.BaseFragment;
import com.pribetia.ui.base.MenuItemData;
import com.pribetia.util.MyApplication;

import java.util.List;

public class HomeMenuFragment extends BaseFragment implements SuperListView.OnRefreshListener {
	
	MenuViewAdapter listAdapter = null;
	SuperListView listView;
	HomeSubMenuFragment menuListFragment;
	
	String titleString="";
	
	WebImageView  homeMenuWebImage;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_menu, container, false);
		
		listView = (SuperListView)view.findViewById(R.id.menuListView);
		// The sub-menu is found by id in the fragment manager and hidden so that only this menu
		// shows until a row is chosen.
		menuListFragment = (HomeSubMenuFragment) getFragmentManager().findFragmentById(R.id.subMenuListFragment);
        getFragmentManager().beginTransaction().hide(menuListFragment).commit();
        
		
		// The banner is built in code with a default image and added to the list; setData later
		// swaps its background.
		homeMenuWebImage = new WebImageView(getActivity());
		homeMenuWebImage.setBackgroundResource(R.drawable.itcp_service_image);
		
		listView.addbannerView(homeMenuWebImage);
		
		listView.setOnRefreshListener(this);
		// doRefresh calls back into onRefresh, which only completes the refresh.
		listView.doRefresh();
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long arg3) {
				// Without network no row does anything beyond showing the failure tip.
				if(!isNetworkAvailable()){
					showTip(listView,"网络连接失败，请检查!");
					return;
				}else{
					MenuItemData menuItemData = (MenuItemData) parent.getAdapter().getItem(position);
					titleString = menuItemData.getmTitleID();

					// Dispatch order: (3,5) user page behind login, mode 6 repair or statistics,
					// (5,1), (5,2) and (5,4) activities, (3,2) sub-menu behind login, anything
					// else the sub-menu; e.g. mode 6 with function 3 opens StatisticalActivity
					// with id 3 and the row title.
					if(menuItemData.getModeID() == 3 && menuItemData.getFunctionID() == 5){   //我的信息
						// The login prompt appears when needLogin() returns true; a false result
						// goes straight to the user page.
						if(needLogin()){  // 没有登陆
							VerifyAlert verifyAlert = new VerifyAlert(getActivity(), listView, getResources().getString(R.string.tip), getResources().getString(R.string.is_login_title));
							verifyAlert.setSureListener(new VerifyAlert.OnSureListener() {

								@Override
								public void onSure() {
									Intent intent = new Intent(getActivity(),UserLoginActivity.class);
									// The outcome arrives in onActivityResult, which opens the patrol
									// screen for request code 0 only.
									startActivityForResult(intent,0);
								}

								@Override
								public void onCancle() {

								}
							});
							verifyAlert.show();
						}else{
							Intent intent = new Intent(getActivity(),UserLineActivity.class);
							startActivity(intent);
						}
					}else if(menuItemData.getModeID() == 6){  // 数据统计
						if(menuItemData.getFunctionID()==0){
							Intent intent = new Intent(getActivity(),RepairActivity.class);
							startActivity(intent);
						}else{	
							StatisticalActivity.startActivity(getActivity(), menuItemData.getFunctionID(), menuItemData.getmTitleID());
						}
					}else if(menuItemData.getModeID()==5 && menuItemData.getFunctionID()==1){//出门物品
						EnviGoodsActivity.startActivity(getActivity());
					}else if(menuItemData.getModeID()==5 && menuItemData.getFunctionID()==2){//出门事件
						EnviEventActivity.startActivity(getActivity());
					}else if(menuItemData.getModeID()==5 && menuItemData.getFunctionID()==4){//看短信一直到内页
						SendMessageActivity.startActivity(getActivity());	
					}else{
						if(menuItemData.getModeID() == 3 && menuItemData.getFunctionID() == 2){
							if(needLogin()){  // 没有登陆
								VerifyAlert verifyAlert = new VerifyAlert(getActivity(), listView, getResources().getString(R.string.tip), getResources().getString(R.string.is_login_title));
								verifyAlert.setSureListener(new VerifyAlert.OnSureListener() {

									@Override
									public void onSure() {
										Intent intent = new Intent(getActivity(),UserLoginActivity.class);
										// This fragment's onActivityResult acts only on request
										// code 0, so a login started here opens nothing more in it
										// and the row has to be tapped again.
										startActivityForResult(intent,1);
									}

									@Override
									public void onCancle() {

									}
								});
								verifyAlert.show();
							}else{
								// The host activity's title is set to the row's title before the
								// sub-menu appears.
								MyApplication.getInstance().getBaseFragmentActivity().titleView.setText(menuItemData.getmTitleID());
								// The row is handed over before showing, so the sub-menu has
								// already started its refresh for this row.
								menuListFragment.setData(menuItemData);
								getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left,
										R.anim.slide_out_right).show(menuListFragment).commit();
							}
						}else {
							MyApplication.getInstance().getBaseFragmentActivity().titleView.setText(menuItemData.getmTitleID());
							menuListFragment.setData(menuItemData);
							getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left,
									R.anim.slide_out_right).show(menuListFragment).commit();
						}
					}
				}
			}
		});
		
		return view;
	}
	
	/**
	 * Replaces the banner image and rebuilds the adapter on every call; on a screen whose height
	 * is under 960, e.g. 854, the banner is set to height 260, otherwise its height is left as it
	 * was.
	 */
	public void setData(int homesourceId,List<MenuItemData> menus){
		
		if(MyApplication.getInstance().getHeight()<960)
			homeMenuWebImage.setHeight(260);
		
		if(listAdapter!=null){
			listAdapter = null;
		}
		
		homeMenuWebImage.setBackgroundResource(homesourceId);
		listAdapter = new MenuViewAdapter(getActivity(), menus);
		listView.setAdapter(listAdapter);
	}
	public HomeSubMenuFragment getMenuListFragment() {
		return menuListFragment;
	}
	@Override
	public void onRefresh() {
		// Nothing is reloaded here; the menu rows only change through setData.
		listView.refreshComplete();
	}
	@Override
	public void onShowNextPage(int pageNum) {
		
	}

	 @Override 
	 public void onActivityResult(int requestCode, int resultCode, Intent data) {
	     super.onActivityResult(requestCode, resultCode, data);
	     // result code 1: login succeeded; request code 0: asked by the (3,5) prompt
	     if(requestCode==0 && resultCode==1){
	    	// The user page opens only if a user object is present after the login screen reports
	    	// success.
	    	Users users = MyApplication.getInstance().getUsers();
	    	if(users!=null){
	    		Intent intent = new Intent(getActivity(),UserLineActivity.class);
				startActivity(intent);
	    	}
	     }
	 }
}
