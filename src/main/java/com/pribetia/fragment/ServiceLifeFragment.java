/*
 * Shows a banner image above a menu list whose rows open other screens. The menu entries arrive
 * through setData, which puts a fresh adapter on the list each time it is called. A tap is routed
 * by position: 1 to 3 open PostBarActivity, 4 and 5 RestaurantActivity, 6 a fixed web page in
 * BusLinkActivity, and 7 ShareActivity. Any other position does nothing.
 */
package com.pribetia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pribetia.adapter.MenuViewAdapter;
import com.pribetia.component.SuperListView;
import com.pribetia.component.WebImageView;
import com.pribetia.ui.R;
import com.pribetia.ui.activity.BusLinkActivity;
import com.pribetia.ui.activity.PostBarActivity;
import com.pribetia.ui.activity.RestaurantActivity;
import com.pribetia.ui.activity.ShareActivity;
import com.pribetia.ui.base.BaseFragment;
import com.pribetia.ui.base.MenuItemData;
import com.pribetia.util.MyApplication;

import java.util.List;

public class ServiceLifeFragment extends BaseFragment implements SuperListView.OnRefreshListener{

	WebImageView lifeWebImage;
	SuperListView listView;
	
	MenuViewAdapter listAdapter=null;
	String titleString = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View content = inflater.inflate(R.layout.activity_service_life, container, false);
		listView = (SuperListView)content.findViewById(R.id.lifeListView);
		lifeWebImage = new WebImageView(getActivity());
		lifeWebImage.setBackgroundResource(R.drawable.itcp_life_image);
		listView.addbannerView(lifeWebImage);

		listView.setOnRefreshListener(this);
		// The refresh listener is set before doRefresh. onRefresh only calls refreshComplete,
		// because nothing is loaded here.
		listView.doRefresh();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int index, long arg3) {
				// The row's item is read from arg0's adapter at this same index, so the positions
				// count any rows the list adds above the menu.
				if(index == 1 || index == 2 || index ==3){
					PostBarActivity.startActivity(getActivity(), ((MenuItemData)(arg0.getAdapter()).getItem(index)), ((MenuItemData)(arg0.getAdapter()).getItem(index)).getmTitleID());
				}
				else if(index == 4 || index ==5){
					RestaurantActivity.startActivity(getActivity(), ((MenuItemData)(arg0.getAdapter()).getItem(index)), ((MenuItemData)(arg0.getAdapter()).getItem(index)).getmTitleID());
				}
				else if(index ==6){
					BusLinkActivity.startActivity(getActivity(), "班车查询", "http://203.0.113.10/shuttlebus/!index.action");
				}
				else if(index ==7){
					ShareActivity.startActivity(getActivity());
				}
			}
		});
		return content;
	}
	
	public void setData(List<MenuItemData> menus){
		// On screens shorter than 960, the banner is reduced to a height of 260 before the menu is
		// shown.
		if(MyApplication.getInstance().getHeight()<960){
			lifeWebImage.setHeight(260);
		}
		if(listAdapter!=null){
			listAdapter=null;
		}
		// Each call builds a new adapter over the given menus and puts it on the list.
		listAdapter=new MenuViewAdapter(getActivity(),menus);
		listView.setAdapter(listAdapter);
	}

	@Override
	public void onShowNextPage(int pageNum) {
	}

	@Override
	public void onRefresh() {
		listView.refreshComplete();
	}
}
