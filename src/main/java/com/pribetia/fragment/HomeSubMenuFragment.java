/*
 * Second-level list of items for one menu row, loaded in pages of 10 from one of five services
 * chosen by the row's mode. setData records the row and triggers a refresh; a refresh clears the
 * shared list and loads page 1, and a next-page request appends the given page. Both kinds of load
 * run as MenuAsyncTask, which changes the list and notifies the adapter only in onPostExecute on
 * the UI thread. A click shows the detail fragment and passes it the tapped item and the row's
 * mode.
 */
package com.pribetia.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pribetia.adapter.SubMenuViewAdapter;
import com.pribetia.component.SuperListView;
import com.pribetia.dialog.TipAlert;
import com.pribetia.info.ItcpShow;
import com.pribetia.ui.R;
import com.pribetia.ui.base.BaseFragment;
import com.pribetia.ui.base.MenuItemData;
import com.pribetia.util.JSONHelper;
import com.pribetia.util.webservice.ItcpMesageServiceUtils;
import com.pribetia.util.webservice.ItcpProjectServiceUtils;
import com.pribetia.util.webservice.ItcpQualityOtherServiceUtils;
import com.pribetia.util.webservice.ItcpSafetyServiceUtils;
import com.pribetia.util.webservice.ItcpShowServiceUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeSubMenuFragment extends BaseFragment implements SuperListView.OnRefreshListener {
	
	List<ItcpShow> list;
	SubMenuViewAdapter listAdapter = null;
	SuperListView listView;
	HomeMenuDetailFragment detailFragment;
	MenuItemData menuItemData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// One list for the fragment's lifetime; the adapter holds it, so it is only cleared or
		// appended to, never reassigned.
		list = new ArrayList<ItcpShow>();
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_submenu, container, false);
		// The detail fragment is found by id and hidden until an item is tapped.
		detailFragment = (HomeMenuDetailFragment) getFragmentManager().findFragmentById(R.id.detailFragment);
        getFragmentManager().beginTransaction().hide(detailFragment).commit();
        
		listView = (SuperListView)view.findViewById(R.id.subMenuListView);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				
				getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left,
						R.anim.slide_out_right).show(detailFragment).commit();
				
				// position includes the list header
				detailFragment.setData(listAdapter.getItem(position-1),menuItemData.getModeID());
			}
		});
		return view;
	}
	
	public void setData(MenuItemData menuItemData){
		this.menuItemData = menuItemData;
		// On the first call the adapter and refresh listener are attached before doRefresh so that
		// onRefresh has an adapter to notify.
		if(listAdapter==null){
			listAdapter = new SubMenuViewAdapter(getActivity(), list);
			listView.setAdapter(listAdapter);
			listView.setOnRefreshListener(this);
			listView.doRefresh();
		}else{
			list.clear();
			listView.doRefresh();
		}
	}
	public HomeMenuDetailFragment getDetailFragment() {
		return detailFragment;
	}

	@Override
	public void onRefresh() {
		// A refresh starts over at page 1 on an empty list, which the adapter is told of at once.
		list.clear();
		listAdapter.notifyDataSetChanged();
		MenuAsyncTask asyncTask = new MenuAsyncTask(1);
	    asyncTask.execute("");
	}

	@Override
	public void onShowNextPage(int pageNum) {
		// The page number comes from the list view; results are appended, not replacing earlier
		// pages.
		MenuAsyncTask asyncTask = new MenuAsyncTask(pageNum);
	    asyncTask.execute("");
	}

	public class MenuAsyncTask extends AsyncTask<String, Void, List<ItcpShow>> {
		private int pageNum;
		MenuAsyncTask(int _pageNum){
			pageNum = _pageNum;
		}
		@Override
		protected void onPreExecute(){
			// Each page load, including page 1 from a refresh, shows the progress dialog until
			// onPostExecute.
			showProgressDialog();
		}
		@Override
		protected List<ItcpShow> doInBackground(String... params) {
			// items stays null for a mode outside 0 to 4 or on any exception, and onPostExecute
			// treats null as a failed fetch.
			List<ItcpShow> items = null;
			try {
				if(menuItemData.getModeID() == 0){
					// Function id selects the category within the service; each call asks for
					// pageNum with 10 items per page.
					String json =ItcpShowServiceUtils.getItems(menuItemData.getFunctionID(),pageNum,10);
					items = JSONHelper.parseCollection(json,List.class,ItcpShow.class);
				}else if(menuItemData.getModeID() == 1){
					String json =ItcpMesageServiceUtils.getItems(menuItemData.getFunctionID(),pageNum,10);
					items = JSONHelper.parseCollection(json,List.class,ItcpShow.class);
				}else if(menuItemData.getModeID() == 2){
					String json = ItcpProjectServiceUtils.getItems(menuItemData.getFunctionID(),pageNum,10);
					items = JSONHelper.parseCollection(json,List.class,ItcpShow.class);
				}else if(menuItemData.getModeID() == 3){
					String json =ItcpSafetyServiceUtils.getItems(menuItemData.getFunctionID(),pageNum,10);
					items = JSONHelper.parseCollection(json,List.class,ItcpShow.class);
				}else if(menuItemData.getModeID() == 4){
					String json =ItcpQualityOtherServiceUtils.getItems(menuItemData.getFunctionID(),pageNum,10);
					items = JSONHelper.parseCollection(json,List.class,ItcpShow.class);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return items;
		}

		@Override
		protected void onPostExecute(List<ItcpShow> result) {
			hideProgressDialog();
			
			// The refresh animation ends whatever the outcome.
			listView.refreshComplete();
			// A non-empty page is appended. An empty or null result with nothing loaded yet raises
			// an alert whose confirm hides this fragment; with items already loaded a null result
			// (a failed fetch) shows the failure tip and an empty one means the last page was
			// reached.
			if (result != null && result.size()>0) {
				list.addAll(result);
				listAdapter.notifyDataSetChanged();
			}else{
				if(list.size() == 0){
					TipAlert tipAlert = new TipAlert(getActivity(), listView, getResources().getString(R.string.tip),"服务端没有上传数据，请上传 !");
					tipAlert.setSureListener(new TipAlert.OnSureListener() {

						@Override
						public void onSure() {
							// Hiding goes through the activity's support fragment manager, so the
							// menu beneath is shown again without this list.
							getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left,
									R.anim.slide_out_right).hide(HomeSubMenuFragment.this).commit();
						}

					});
					tipAlert.show();
				}else if(result == null){
					showTip(listView,"网络连接失败，请检查!");
				}else{
					showTip(listView,"数据已获取完毕"); 
				}
			}
		}
	}

}
