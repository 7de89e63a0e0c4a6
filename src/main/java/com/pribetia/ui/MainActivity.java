/*
 * Hosts the app's three bottom tabs, each of which runs its own child activity, and keeps the
 * header title matched to the selected tab. onCreate adds the tabs and styles their indicators,
 * then calls updateTab. Every later tab switch goes through OnTabChangedListener, which recolours
 * the labels and asks the Home or Service tab activity to hide its dialog. The back key needs two
 * presses to exit. The first press starts a roughly two-second window, and a background thread
 * closes that window by resetting a counter the UI thread reads.
 */
package com.pribetia.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.pribetia.component.ItcpTextView;
import com.pribetia.util.MyApplication;

public class MainActivity extends TabActivity{

	ItcpTextView titleView;
	/**
	 * Marked volatile because the timer thread resets it while the UI thread reads it. A value of
	 * 0 means no recent back press, and 1 means a first press happened within the last two
	 * seconds.
	 */
	volatile int backPressCount=0;
	private TabHost mHost;
	/**
	 * These labels are indexed in the same order as the addTab calls. Both the indicators and the
	 * styling loop read them by position, so the two orders must stay matched.
	 */
	private String[] tabMenu={"首页","服务","我的"};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		
		setContentView(R.layout.activity_main);
		titleView = (ItcpTextView) findViewById(R.id.TITLE_TEXT);
		
		//底部菜单
		Resources res = getResources();
		mHost = this.getTabHost();
		mHost.addTab(mHost.newTabSpec("Home").setIndicator(tabMenu[0],res.getDrawable(R.drawable.itcp_tab_home_xml)).setContent(new Intent(this, ItcpHomeTabActivity.class)));
  
		mHost.addTab(mHost.newTabSpec("Service").setIndicator(tabMenu[1],res.getDrawable(R.drawable.itcp_tab_service_xml)).setContent(new Intent(this, ItcpServiceTabActivity.class)));
	   
		mHost.addTab(mHost.newTabSpec("My").setIndicator(tabMenu[2],res.getDrawable(R.drawable.itcp_tab_my_xml)).setContent(new Intent(this, ItcpMyTabActivity.class)));
      
	   
		// The bound of 3 matches the three tabs added above. The loop puts a pressed-state
		// background on every indicator and gives its title bottom gravity, black text and size
		// 16.
		for (int i=0; i< 3; i++) {
		   View view = mHost.getTabWidget().getChildAt(i);
		   view.setBackgroundDrawable(res.getDrawable(R.drawable.itcp_tabhostpress));
		   TextView tv = (TextView) view.findViewById(android.R.id.title);
		   tv.setGravity(Gravity.BOTTOM);
	       tv.setText(tabMenu[i]);
	       tv.setTextColor(Color.BLACK);
	       tv.setTextSize(16);
		}
		// This must run after titleView is looked up, because it copies the selected tab's label
		// into the header.
		updateTab(mHost);
		mHost.setOnTabChangedListener(new OnTabChangedListener());		
	


	}

	
	 /**
	  * The first back press shows the custom toast and returns true, which consumes the event. A
	  * second press inside the window calls finish(). Any other key returns false.
	  */
	 public boolean onKeyDown(int keyCode, KeyEvent event){
		 
		 if(keyCode==KeyEvent.KEYCODE_BACK){
		 if(backPressCount==0){
			 
			 View toastView = LayoutInflater.from(MainActivity.this).inflate(R.layout.toask_view, null);
			 Toast toast = Toast.makeText(MainActivity.this, "", 1000);
				toast.setView(toastView);
			 TextView textMessage=(TextView) toastView.findViewById(R.id.toaskMessage);
			 textMessage.setText("再按一次退出");
			 
			 toast.show();
			 backPressCount++;
			 // The thread sleeps 2000 ms and then resets the counter. Even if it is interrupted,
			 // it still falls through to the reset.
			 new Thread(){
				@Override
				public void run() {
					
						try {
							Thread.sleep(2000);
						} catch (InterruptedException e) {
							
							e.printStackTrace();
						}
						backPressCount = 0;
				   
				}
			 }.start();
			 
			 return true;
		}else{
			finish();
		  }
		}
		 
		return false; 
	 }

	class OnTabChangedListener implements TabHost.OnTabChangeListener {

		/**
		 * tabId is the newly selected tab. Arriving on Home or Service hides that activity's
		 * dialog; the My tab needs no extra step.
		 */
		public void onTabChanged(String tabId) {

			mHost.setCurrentTabByTag(tabId);
			updateTab(mHost);
			
			if(tabId .equals("Home")){
				MyApplication.getInstance().getHomeTabActivity().hideDialog();
			}else if(tabId .equals("Service")){
				MyApplication.getInstance().getServiceTabActivity().hideDialog();
			}
		}
	}
   
	/**
	 * The tab at getCurrentTab() gets black text and has its label copied to the header, and every
	 * other tab gets white text. For example, with current tab 1 the header reads 服务.
	 */
	private void updateTab(TabHost tabHost) {
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++){
			tabHost.getTabWidget().getChildAt(i);
			TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
			tv.setTextSize(16);
			if(tabHost.getCurrentTab() == i){ //Selected
				tv.setTextColor(this.getResources().getColorStateList(android.R.color.black));
				titleView.setText(tv.getText());
			}else{
				tv.setTextColor(this.getResources().getColorStateList(android.R.color.white));
			}
		}
	}


	 /**
	 * 打开用户建议页面
	 */
	public void startActivity(){
		// This overload takes no arguments and builds the intent for the user suggestion page. It
		// then passes that intent to the framework's startActivity(Intent).
		Intent intent=new Intent(this,com.pribetia.ui.activity.UserSuggestionActivity.class);
		startActivity(intent);
	}
}
