/*
 * Shows a banner image above a menu list, plus a sub-menu fragment that stays hidden until a row
 * opens it. setData fills the list with a new adapter. A tap at position 6 opens
 * SuggestionActivity, and taps at 7 and 8 open fixed survey pages through ACTION_VIEW. Any other
 * position shows the sub-menu with that row's item and puts the item's title in the activity's
 * title view.
 */
package com.pribetia.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pribetia.adapter.MenuViewAdapter;
import com.pribetia.component.SuperListView;
import com.pribetia.component.WebImageView;
import com.pribetia.ui.R;
import com.pribetia.ui.activity.SuggestionActivity;
import com.pribetia.ui.base.BaseFragment;
import com.pribetia.ui.base.MenuItemData;
import com.pribetia.util.MyApplication;

import java.util.List;

public class ServiceQualityFragment extends BaseFragment implements
		SuperListView.OnRefreshListener {

	SuperListView listView;

	WebImageView qualityWebImage;

	MenuViewAdapter listAdapter = null;

	/**
	 * Found through the fragment manager in onCreateView, so it is null before that runs;
	 * getQualitySubMenuFragment returns it.
	 */
	HomeSubMenuFragment qualitySubMenuFragment;

	String titleString = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View content = inflater.inflate(R.layout.activity_service_quality, container, false);
		listView = (SuperListView) content.findViewById(R.id.qualityListView);
		// The sub-menu must already be in the fragment manager under this id, and it is hidden at
		// once so that only the list is visible at first.
		qualitySubMenuFragment = (HomeSubMenuFragment) getFragmentManager()
				.findFragmentById(R.id.qualitySubMenuFragment);
		getFragmentManager().beginTransaction().hide(qualitySubMenuFragment)
				.commit();
		qualityWebImage = new WebImageView(getActivity());
		qualityWebImage.setBackgroundResource(R.drawable.itcp_quality_image);
		listView.addbannerView(qualityWebImage);
		listView.setOnRefreshListener(this);
		// onRefresh only calls refreshComplete, because nothing is loaded here.
		listView.doRefresh();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int index,
					long arg3) {
				if (index == 6) {
					SuggestionActivity.startActivity(getActivity());
				} else if (index == 7) {
					Intent it = new Intent(Intent.ACTION_VIEW);
					it.setData(Uri
							.parse("http://203.0.113.20:8080/Survey/SurveyQuestEdit.aspx"));
					startActivity(it);
				}else if (index == 8) {
					Intent it = new Intent(Intent.ACTION_VIEW);
					it.setData(Uri
							.parse("http://203.0.113.20:8080/Survey/SurveytrainEdit.aspx"));
					startActivity(it);
				}
				else
				{
					// Every position not handled above is cast to MenuItemData. Its title is kept
					// in titleString and also set as the activity's title.
					MenuItemData menuItemData = ((MenuItemData)(arg0.getAdapter()).getItem(index));
					titleString = menuItemData.getmTitleID();
					// The sub-menu is shown with a slide animation and then given the tapped row's
					// item.
					getFragmentManager().beginTransaction()
							.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right)
							.show(qualitySubMenuFragment).commit();
					qualitySubMenuFragment.setData(menuItemData);
					MyApplication.getInstance().getBaseFragmentActivity().titleView.setText(menuItemData.getmTitleID());
				}
			}
		});
		return content;
	}

	@Override
	public void onShowNextPage(int pageNum) {
	}

	@Override
	public void onRefresh() {
		listView.refreshComplete();
	}

	public void setData(List<MenuItemData> menus) {
		// On screens shorter than 960, the banner is reduced to a height of 260 before the new
		// adapter is set.
		if (MyApplication.getInstance().getHeight() < 960) {
			qualityWebImage.setHeight(260);
		}
		if (listAdapter != null) {
			listAdapter = null;
		}
		listAdapter = new MenuViewAdapter(getActivity(), menus);
		listView.setAdapter(listAdapter);
	}

	public HomeSubMenuFragment getQualitySubMenuFragment() {
		return qualitySubMenuFragment;
	}
}
