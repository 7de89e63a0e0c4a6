/*
 * Runs a patrol along a route of stations. The route list comes from a web service and fills a
 * dropdown. Picking a route stores it in the shared UserLinesUtils.usersLine, and DataTask then
 * fetches that route's stations and saves them too. The user steps through the stations with back
 * and next. At each unregistered station, scanning a QR code that matches it sets the station's
 * state to 1 and saves it. Next refuses to move past an unregistered station. At the last station
 * it offers to upload completion through CheckTask, and a successful upload clears the saved
 * route. All three AsyncTasks show a progress dialog while they run.
 */
package com.pribetia.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pribetia.adapter.UserLineAdapter;
import com.pribetia.component.ItcpSafeText;
import com.pribetia.component.ItcpTextView;
import com.pribetia.dialog.VerifyAlert;
import com.pribetia.info.UsersLine;
import com.pribetia.info.UsersLineState;
import com.pribetia.ui.base.BaseActivity;
import com.pribetia.util.JSONHelper;
import com.pribetia.util.MyApplication;
import com.pribetia.util.UserLinesUtils;
import com.pribetia.util.webservice.ItcpUserLineServiceUtils;

import itcp.com.codescan.MipcaActivityCapture;

import java.util.ArrayList;
import java.util.List;

public class UserLineActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * onActivityResult uses this code to tell scanner results apart from other results.
	 */
	private static final int SCANNING_REQUEST_CODE = 1;
	
	ImageView mImageView;
	Button returnBtn, nextBtn, backBtn, locationTitle, freshBtn;
	private LinearLayout layout;
	 int width;
	 private LinearLayout spinnerlayout;
	 private PopupWindow popupWindow;
	 private ListView listView;
	 /**
	  * This is the list behind the dropdown adapter. UserAsyncTask replaces its contents in place,
	  * so the existing adapter sees the new routes.
	  */
	 private ArrayList<UsersLine> list;
	 private UserLineAdapter adapter;
	 private ImageView imgView;
	 
	 /**
	  * Holds the station list and the current station index. getIndex and getCount read these, and
	  * the back and next buttons move the index.
	  */
	 private ItcpSafeText textUserLineContent;
	 private ItcpTextView textUserLineName;
	 
	 private ItcpTextView locationState;
	 private ItcpTextView locationTitleState;
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_line);
		mImageView=(ImageView) findViewById(R.id.lineImageView);
		
		textUserLineName=(ItcpTextView) findViewById(R.id.textUserLineName);
		textUserLineContent=(ItcpSafeText) findViewById(R.id.textUserLineContent);
		locationState=(ItcpTextView) findViewById(R.id.locationState);
		
		locationTitleState=(ItcpTextView) findViewById(R.id.locationTitleState);
		
		imgView=(ImageView) findViewById(R.id.imageView1);
		returnBtn=(Button) findViewById(R.id.uerline_return);
		returnBtn.setOnClickListener(this);
		backBtn=(Button) findViewById(R.id.backLocationBtn);
		backBtn.setOnClickListener(this);
		nextBtn=(Button) findViewById(R.id.nextLocationBtn);
		nextBtn.setOnClickListener(this);
		freshBtn=(Button) findViewById(R.id.uerline_fresh);
		freshBtn.setOnClickListener(this);
		
		locationTitle=(Button) findViewById(R.id.locationTitle);
		locationTitle.setOnClickListener(this);
		
		// The station controls stay disabled until a route with stations is known.
		backBtn.setEnabled(false);
		nextBtn.setEnabled(false);
	
	
		list=new ArrayList<>();
	    adapter=new UserLineAdapter(this, list);
		textUserLineName.setText("请选择路线");
	    spinnerlayout = (LinearLayout) findViewById(R.id.spinnerid);
	    
	    
	    imgView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showWindow(spinnerlayout,textUserLineName);				
			}
		});
	    
	    // Restores a route saved earlier by showing its first station. State 1 means the station
	    // is registered; anything else shows it as unregistered with the scan prompt.
	    if(UserLinesUtils.usersLine!=null){
	    textUserLineName.setText(UserLinesUtils.usersLine.getLineName());
	    textUserLineContent.setUserLines(UserLinesUtils.usersLine.getLineStates());
	    textUserLineContent.setCurrentText(0);
		locationTitle.setText(textUserLineContent.getText());
		backBtn.setEnabled(true);
		nextBtn.setEnabled(true);
	    if(UserLinesUtils.usersLine.getLineStates().get(getIndex()).getState()==1){ 
		locationState.setText("已登记");
		locationTitleState.setText("");
		mImageView.setImageResource(R.drawable.itcp_line_success);
	    }
		else{
			locationState.setText("未登记");
			locationTitleState.setText("点击扫描");	
			mImageView.setImageResource(R.drawable.itcp_line_warm);
		  }
	    }
	    
		// The route list is refreshed on every create, even when a saved route was restored above.
		UserAsyncTask task=new UserAsyncTask();
		task.execute();
		
	}
    @Override
    protected void onResume() {
    	super.onResume();
    }
	/**
	 * A new popup is built on each call, with its width set to match spinnerlayout. Because it is
	 * focusable and outside-touchable, with a background set, tapping outside it dismisses it.
	 */
	public void showWindow(View parent,final TextView txtLineName){
		layout =(LinearLayout) LayoutInflater.from(this).inflate(R.layout.itcp_pinner_dropdown, null);
	 	 listView=(ListView) layout.findViewById(R.id.listView);
	 	 listView.setAdapter(adapter);
		 popupWindow = new PopupWindow(parent);
		popupWindow.setWidth(spinnerlayout.getWidth());
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		BitmapDrawable drawable = new BitmapDrawable();
		popupWindow.setBackgroundDrawable(drawable);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setContentView(layout);
		// 只影响相对于parent的位置
		// 以spinnerlayout的左下角为基准 x y = 0 0 显示 相对于
		popupWindow.showAsDropDown(parent, 0, 0);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {				
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
		public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) 
		{	
			 // The new route object carries only an id and a name, so it replaces any earlier
			 // route along with its station states. It is saved right away, and DataTask fills in
			 // the stations afterwards.
			 UsersLine usersLine=new UsersLine();
			
			 usersLine.setItcpLineId(list.get(position).getItcpLineId());
			 usersLine.setLineName(list.get(position).getLineName());
		 	 UserLinesUtils.usersLine=usersLine;
		 	 UserLinesUtils.saveUserLineInfo();
			 
			 txtLineName.setText(list.get(position).getLineName());
			 DataTask task =new DataTask(list.get(position).getItcpLineId());
			 task.execute();
			 popupWindow.dismiss();
		}
			
		});
	}
	public int getIndex(){
		return textUserLineContent.getCurrent(); 		
	}
	public int getCount(){
		return textUserLineContent.getCount();		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.uerline_return:
			finish();
			break;
		case R.id.uerline_fresh:
			UserAsyncTask task=new UserAsyncTask();
			task.execute();
			break;
			case R.id.locationTitle:
			//判断该站点是否签到
			UsersLineState userLineState= UserLinesUtils.usersLine.getLineStates().get(getIndex());
			if(userLineState.getState()==0){
			Intent intent = new Intent();
			intent.setClass(this, MipcaActivityCapture.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent, SCANNING_REQUEST_CODE);
			}
			break;
		case R.id.backLocationBtn:
			// Moves to the previous station, then refreshes the title and the status display for
			// it.
			textUserLineContent.setCurrentText(getIndex()-1);
			locationTitle.setText(textUserLineContent.getText());
				updateLineState();
			break;
		case R.id.nextLocationBtn:
			// Next is blocked while the current station is unregistered: the scan prompt is shown
			// again along with a toast.
			if(UserLinesUtils.usersLine.getLineStates().get(getIndex()).getState()==0){
			locationState.setText("未登记");
			locationTitleState.setText("点击扫描");	
			showToast("当前站点未登记");
			}
		else
		{
			// On the last station, a confirmation asks to upload instead of advancing. For
			// example, with 5 stations this happens at index 4.
			if(getIndex()==(getCount()-1)){

				VerifyAlert verifyAlert=new VerifyAlert(this, mImageView, getResources().getString(R.string.tip), "安全巡逻完成，是否上传数据！");
				verifyAlert.setSureListener(new VerifyAlert.OnSureListener() {
					
					@Override
					public void onSure() {
						CheckTask task= new CheckTask();
						task.execute();
					}
					
					@Override
					public void onCancle() {					
			
					}
				});
				verifyAlert.show();		
			
			}
			else{
				textUserLineContent.setCurrentText(getIndex()+1);
				
				locationTitle.setText(textUserLineContent.getText());
				updateLineState();
			}
		}
			break;
			default:
			break;
		}
	}
	/**
	 * State 0 shows as unregistered with the warning image, and any other value shows as
	 * registered with the success image.
	 */
	public void updateLineState(){
		if(UserLinesUtils.usersLine.getLineStates().get(getIndex()).getState()==0){
			locationState.setText("未登记");
			locationTitleState.setText("点击扫描");	
			mImageView.setImageResource(R.drawable.itcp_line_warm);
			}
		else
		{
			locationState.setText("已登记");
			locationTitleState.setText("");
			mImageView.setImageResource(R.drawable.itcp_line_success);
			}
	}
	/**
	 * 扫描二维码回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) 
		{
		case SCANNING_REQUEST_CODE:
			// A cancelled or non-OK scan is ignored. Otherwise the scanned "result" extra is
			// compared with the current station's QR code. A match sets state 1 and saves it at
			// once, so the progress survives a restart. A mismatch shows the failure image and
			// leaves the state at 0.
			if(resultCode == RESULT_OK)
			{
				Bundle bundle = data.getExtras();				
				String scanResult = bundle.getString("result");
				String qr=UserLinesUtils.usersLine.getLineStates().get(getIndex()).getQRCode();
				boolean flag=qr.equals(scanResult);
				if(flag){
				UserLinesUtils.usersLine.getLineStates().get(getIndex()).setState(1);
		        UserLinesUtils.saveUserLineInfo();
				mImageView.setImageResource(R.drawable.itcp_line_success);
				locationTitleState.setText("");
				locationState.setText("登记成功");
				}
				else
				{
					mImageView.setImageResource(R.drawable.itcp_line_faile);
					locationState.setText("登记失败");
					locationTitleState.setText("点击扫描");	
				}
				
			}
			break;
		}
	}
	/**
	 * Uploads completion for the logged-in user and the current route, with the value 1. If the
	 * call throws, json stays "", which does not start with "success", so the failure tip is
	 * shown.
	 */
	class CheckTask extends  AsyncTask<String, Void, String>{
	
		@Override
		protected void onPreExecute() {
			showProgressDialog("提示", "数据加载中");
		}
		
		@Override
		protected String doInBackground(String... params) {
			String json = "";
			try {
				json = ItcpUserLineServiceUtils.AddUsersLine(MyApplication
						.getInstance().getUsers().getId(),
						UserLinesUtils.usersLine.getItcpLineId(), 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return json;
		}

		@Override
		protected void onPostExecute(String result) {
			if(result.startsWith("success")){
				showTip(imgView,"数据上传成功,巡逻完成");	
			// A finished patrol clears and saves the shared route and turns off the station
			// controls.
			UserLinesUtils.usersLine=null;
			UserLinesUtils.saveUserLineInfo();
			backBtn.setEnabled(false);
			nextBtn.setEnabled(false);
			locationTitle.setEnabled(false);
			}
			else{
			showTip(imgView,"数据上传失败");
			}
			hideProgressDialog();
		}
		
		
	}
	/**
	 * Fetches the stations for the given route id. A reply of "[]" or any exception makes the
	 * result null.
	 */
	class DataTask extends AsyncTask<String, Void, List<UsersLineState>>{
		int id;
		public DataTask(int id) {
			this.id=id;
		}
		@Override
		protected void onPreExecute() {
			showProgressDialog("提示", "数据加载中");
		}
		@Override
		protected List<UsersLineState> doInBackground(String... params) {
			String json = "";
			List<UsersLineState> list=null;
			try {
				json = ItcpUserLineServiceUtils.GetLineStation(id);
				if(json=="[]"||json.equals("[]"))
					return null;
				list=JSONHelper.parseCollection(json, List.class, UsersLineState.class);
			} catch (Exception e) {
			}
			return list;
		}

		@Override
		protected void onPostExecute(List<UsersLineState> result) {
			
					if(result!=null){
					// The stations and their derived content text go into the route chosen in
					// showWindow and are saved. The view then resets to the first station.
					UserLinesUtils.usersLine.setLineStates(result);
					UserLinesUtils.usersLine.setLineContent(UserLinesUtils.getContent(result));
					UserLinesUtils.saveUserLineInfo();
					locationTitle.setText(result.get(0).getStationName());					
					textUserLineContent.setUserLines(result);
					textUserLineContent.setCurrentText(0);
					updateLineState();
					backBtn.setEnabled(true);
					nextBtn.setEnabled(true);
					locationTitle.setEnabled(true);
					}
					else{
					// a route whose stations could not be had is not kept: its patrol could not go on
					UserLinesUtils.usersLine=null;
					UserLinesUtils.saveUserLineInfo();
					textUserLineName.setText("请选择路线");
					backBtn.setEnabled(false);
					nextBtn.setEnabled(false);
					locationTitle.setEnabled(false);
					showTip(imgView, "路线获取失败, 请重新获取");
					}
					hideProgressDialog();
			}
		
	}
	 /**
	  * Loads every route for the dropdown. If fetching or parsing throws, the result is null and
	  * the failure branch runs.
	  */
	 public class UserAsyncTask extends AsyncTask<String, Void, List<UsersLine>> {
		 
		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}


		@Override
		protected List<UsersLine> doInBackground(String... params) {
			String json = "";
			List<UsersLine> list=null;
			try {
				json =ItcpUserLineServiceUtils.GetLines();
				list=JSONHelper.parseCollection(json, List.class, UsersLine.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return list;
		}

		@Override
		protected void onPostExecute(List<UsersLine> result) {
			hideProgressDialog();
			if(result!=null&&result.size()>0){
				// the station buttons need a chosen route with its stations
				boolean chosen=UserLinesUtils.usersLine!=null&&UserLinesUtils.usersLine.getLineStates()!=null;
				backBtn.setEnabled(chosen);
				nextBtn.setEnabled(chosen);
				locationTitle.setEnabled(chosen);
				// The list is replaced in place; the adapter is created once in onCreate.
				list.clear();
				list.addAll(result);
				adapter.notifyDataSetChanged();
			}
			else{		
				// An empty or failed load disables the station controls and shows placeholders.
				// Unlike DataTask, this branch does not clear the saved route in UserLinesUtils.
				locationTitle.setEnabled(false);
				backBtn.setEnabled(false);
				nextBtn.setEnabled(false);
				textUserLineName.setText("——请选择路线——");
				locationTitle.setText("——请选择路线——");
				locationState.setText("——请选择路线——");
				locationState.setText("——请选择路线——");
				textUserLineContent.setCurrentText(-1);
				
				locationTitleState.setText("");
				mImageView.setImageResource(R.drawable.itcp_line_warm);
				showTip(imgView, "路线获取失败, 请重新获取");
			}
		}
	 }
}
