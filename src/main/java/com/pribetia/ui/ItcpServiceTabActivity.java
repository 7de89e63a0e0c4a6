/*
 * Hosts the service tab: a banner image and a menu list from ListInfo.getServiceMenus(), with two
 * layout fragments that start hidden and slide in over the list. Items 1 and 2 fill and show the
 * quality or life fragment and retitle the screen. Item 0 opens a traffic dialog whose choices
 * launch an external map app by package name. If that app is missing, the user is offered an APK
 * download instead. The download runs on a worker thread and reports progress, completion or
 * failure through mHandler to a progress dialog, then opens the system installer. The back key and
 * hideDialog close the fragment layers and restore the titles.
 */
package com.pribetia.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pribetia.adapter.MenuViewAdapter;
import com.pribetia.component.WebImageView;
import com.pribetia.dialog.TrafficAlert;
import com.pribetia.env.Constant;
import com.pribetia.env.ListInfo;
import com.pribetia.fragment.ServiceLifeFragment;
import com.pribetia.fragment.ServiceQualityFragment;
import com.pribetia.ui.base.BaseFragmentActivity;
import com.pribetia.util.GlobalExceptionListener;
import com.pribetia.util.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ItcpServiceTabActivity extends BaseFragmentActivity implements View.OnClickListener {

	ListView listView;
	
	MenuViewAdapter listAdapter;
	
	WebImageView serviceWebImage;
	ServiceLifeFragment serviceLifeFragment;
	ServiceQualityFragment serviceQualityFragment;
	
	String order = "new";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service);
		GlobalExceptionListener.getInstance().init(this);
		// Registers this instance with the application singleton, so code holding only
		// MyApplication can reach the service tab.
		MyApplication.getInstance().setServiceTabActivity(this);
		initViews();
	}
	
	/**
	 * Title restored when the quality sub-menu closes. It starts as "服务" and changes to "品质服务"
	 * once item 1 has been opened.
	 */
	String tempTitle="服务";
	void initViews(){
		//获取WindowManager
		WindowManager windowManager = getWindowManager();
		//获取屏幕高度
		Display display = windowManager.getDefaultDisplay();
		// The banner height depends on a single threshold. For example, a 800 px tall display gets
		// 230, and a 1920 px display gets 429.
		int screenHeight = display.getHeight();
		listView = (ListView)findViewById(R.id.serviceList);
		serviceWebImage = (WebImageView)findViewById(R.id.serviceWebImage);
		serviceWebImage.setBackgroundResource(R.drawable.itcp_service_image);
		
		if(screenHeight < 960){
			serviceWebImage.setHeight(230);
		}else{
			serviceWebImage.setHeight(429);
		}
		
		// Both fragments come from the layout and are hidden at once, so the list shows first.
		// Each hide is its own committed transaction.
		serviceLifeFragment = (ServiceLifeFragment) getSupportFragmentManager().findFragmentById(R.id.serviceLifeFragment);
		getSupportFragmentManager().beginTransaction().hide(serviceLifeFragment).commit();
		
		serviceQualityFragment = (ServiceQualityFragment) getSupportFragmentManager().findFragmentById(R.id.serviceQualityFragment);
		getSupportFragmentManager().beginTransaction().hide(serviceQualityFragment).commit();
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Every list tap stops here with a tip when there is no network.
				if (!isNetworkAvailable()) {
					showTip(listView, "网络连接失败，请检查!");
					return;
				}
				switch(position){
				case 0:
					// Two of the dialog's callbacks do nothing. The other two call the no-argument
					// startActivity overload below, which either launches the map app or offers
					// the download.
					TrafficAlert trafficAlert = new TrafficAlert(ItcpServiceTabActivity.this, listView);
					trafficAlert.setOnTrafficListener(new TrafficAlert.OnTrafficListener() {
						
						@Override
						public void onTrafficXc() {
						}
						
						@Override
						public void onTrafficCx() {
							startActivity();
						}
						
						@Override
						public void onTraffic() {
							startActivity();
						}
						
						@Override
						public void onCancle() {
						}
					});
					trafficAlert.show();
					break;
				case 1:
					// The data is set before the fragment is shown. The title text comes from the
					// adapter item at the tapped position.
					serviceQualityFragment.setData(ListInfo.getQualityMenus());
					titleView.setText(listAdapter.getItem(position).getmTitleID());
					getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right).show(serviceQualityFragment).commit();
				tempTitle=	"品质服务";
					break;
				case 2:
					// Opening the life fragment leaves tempTitle unchanged.
					serviceLifeFragment.setData(ListInfo.getLifeMenus());
					titleView.setText(listAdapter.getItem(position).getmTitleID());
					getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right).show(serviceLifeFragment).commit();
					break;
				}
			}
		});
		
		// Assigning the adapter after the listener is attached works because the listener reads
		// listAdapter only when a tap arrives.
		listAdapter = new MenuViewAdapter(this, ListInfo.getServiceMenus());
		listView.setAdapter(listAdapter);
		
		getParent().findViewById(R.id.TITLE_TEXT);
		
	}
	
	@Override
	public void onClick(View v) {
		v.getId();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// Each back press hides only the topmost visible layer, checked in this order: life
		// fragment, quality detail, quality sub-menu, quality fragment. Each hide returns true to
		// consume the key. When all are hidden, false lets the key go on, and keys other than back
		// are never consumed here.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(!serviceLifeFragment.isHidden()){
				getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right).hide(serviceLifeFragment).commit();
				return true;
			}else if(!serviceQualityFragment.getQualitySubMenuFragment().getDetailFragment().isHidden()){
				getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right).hide(serviceQualityFragment.getQualitySubMenuFragment().getDetailFragment()).commit();
				return true;
			}else if(!serviceQualityFragment.getQualitySubMenuFragment().isHidden()){
				// Sets the title on the activity that MyApplication holds, not on this one, and
				// uses the remembered tempTitle.
				MyApplication.getInstance().getBaseFragmentActivity().titleView.setText(tempTitle);
				getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right).hide(serviceQualityFragment.getQualitySubMenuFragment()).commit();
				return true;
			}else if(!serviceQualityFragment.isHidden()){
				titleView.setText(R.string.itcp_service_title);
				getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right).hide(serviceQualityFragment).commit();
				return true;
			}
			
			return false;
		}
		return false;
	}
	
	/**
	 * Starts the map app's entry activity through an explicit component in a new task if its
	 * package is installed. Otherwise it shows the download prompt.
	 */
	public void startActivity(){
		if(this.isPkgInstalled()){
			ComponentName componentName = new ComponentName("com.autonavi.minimap", "com.autonavi.map.activity.SplashActivity");
			Intent intent = new Intent();
			intent.setComponent(componentName);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}else{
			showAlertDialog();
		}
	}
	
	public boolean isPkgInstalled(){  
	    ApplicationInfo pi = null;  
	    try {  
            // getApplicationInfo throws when the package is absent. The empty catch turns that
            // into a false result.
            pi = this.getPackageManager().getApplicationInfo("com.autonavi.minimap", 0);  
            if(pi != null)  
                return true;  
	    } catch (Exception e) {  
        }  
	    return false;  
	}

    private void installApk(File file){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setClassName("com.android.packageinstaller", "com.android.packageinstaller.PackageInstallerActivity");
        String type = "android/vnd.android.package-archive"; 
        intent.setDataAndType(Uri.fromFile(file), type);
        startActivity(intent);
    }
    
    private File getAssetFile() {
    	String apkName = "gd.apk";
    	File file = null;
		AssetManager asset = getAssets();
		try {
			InputStream is = asset.open("install/" + apkName);
			File path = new File(application().getProjectPath()); 
	    	if(!path.exists()){
	    		path.mkdirs();
	    	}
			file = new File(application().getProjectPath(), apkName);
			file.createNewFile();
			FileOutputStream fOut = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int len;
			while ((len = is.read(buffer)) != -1) {
				fOut.write(buffer, 0, len);
			}
			fOut.flush();
			is.close();
			fOut.close();
		} catch (Exception e) {
			e.printStackTrace();
			file = null;
		}
		return file;
	}

    @Override
    public void hideDialog() {
    	super.hideDialog();
    	if(serviceLifeFragment != null && !serviceLifeFragment.isHidden()){
    		getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right).hide(serviceLifeFragment).commit();
    	}
    	if(serviceQualityFragment.getQualitySubMenuFragment().getDetailFragment() != null && !serviceQualityFragment.getQualitySubMenuFragment().getDetailFragment().isHidden()){
			getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right).hide(serviceQualityFragment.getQualitySubMenuFragment().getDetailFragment()).commit();
    	}
    	if(serviceQualityFragment.getQualitySubMenuFragment() != null && !serviceQualityFragment.getQualitySubMenuFragment().isHidden()){
				MyApplication.getInstance().getBaseFragmentActivity().titleView.setText(tempTitle);
				getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right).hide(serviceQualityFragment.getQualitySubMenuFragment()).commit();
		}
    	if(!serviceQualityFragment.isHidden()){
				titleView.setText(R.string.itcp_service_title);
				getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right).hide(serviceQualityFragment).commit();
		}
    }
    
    /***
	 * 提示高德地图需要依赖程序导入
	 */
	private void showAlertDialog(){
		// The positive button closes the prompt and starts downloading from
		// Constant.HTTPDOWNGDAPK. The negative button only closes it.
		AlertDialog alertDialog = new AlertDialog.Builder(this)  
		  .setTitle("提示")
		  .setMessage("地图数据更新")  
		  .setPositiveButton("确定", new DialogInterface.OnClickListener() {  
		      public void onClick(DialogInterface dialog, int id) {
		    	  dialog.dismiss();
		    	  downAppFile(Constant.HTTPDOWNGDAPK);
		         }  
		      })  
		  .setNegativeButton("取消", new DialogInterface.OnClickListener() {  
		      public void onClick(DialogInterface dialog, int id) {
		         dialog.dismiss();
		         }  
		      }).create();
		Window window = alertDialog.getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = window.getAttributes();
		// An alpha of 0.6 makes the dialog window partly transparent, and the progress dialog uses
		// the same setting.
		lp.alpha = 0.6f;
		window.setAttributes(lp);
		alertDialog.show();
	}

	/**
	 * Message codes passed from the download thread to mHandler.
	 */
	private static final int PROGRESSING = 1;
	private static final int PROGRESSEND = 0;
	private static final int PROGRESSFAIL = 2;
	private ProgressDialog m_pDialog;
	private void showDownDialog(){
		// A horizontal progress bar that the user cannot cancel. The progress values are
		// percentages set through mHandler.
		m_pDialog = new ProgressDialog(this);
		m_pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		m_pDialog.setTitle("提示");
		m_pDialog.setMessage("正在更新数据");
		m_pDialog.setProgress(100);
		m_pDialog.setIndeterminate(false);
		m_pDialog.setCancelable(false);
		Window window = m_pDialog.getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = 0.6f;
		window.setAttributes(lp);
		m_pDialog.show();
	}
	
	/**
	 * Created during field initialisation, so it is bound to the looper of the thread constructing
	 * the activity, which is normally the main thread. All dialog updates therefore run on the UI
	 * thread.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case PROGRESSING:
				// Reads the progress field that the download thread writes just before posting
				// PROGRESSING.
				m_pDialog.setProgress(progress);
				break;
			case PROGRESSEND:
				// The installer is launched first, and then the dialog is closed.
				installNewApk();
				m_pDialog.cancel();
				break;
			case PROGRESSFAIL:
				m_pDialog.cancel();
				showTip(listView, "网络连接失败，请检查!");
				break;
			}
		}
	};

	/**
	 * Must point at the same external storage root where downAppFile saves gd.apk, because
	 * installNewApk opens the file from here.
	 */
	String apkLocation = Environment.getExternalStorageDirectory().toString() + "/";
	protected void installNewApk() {

		Intent intent = new Intent(Intent.ACTION_VIEW);

		// Hands the saved file to the system with the package-archive MIME type so an installer
		// can open it.
		intent.setDataAndType(Uri.fromFile(new File(apkLocation + "gd.apk")),

			"application/vnd.android.package-archive");

		startActivity(intent);

	}

	private int progress = 0;
	protected void downAppFile(final String url) {
		
		// The dialog is shown on the calling thread before the worker starts, so mHandler always
		// has a dialog to update.
		showDownDialog();
		
		new Thread() {
			public void run() {
				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(url);
				HttpResponse response;
				try {
					response = client.execute(get);
					HttpEntity entity = response.getEntity();

					// The content length can be -1 when the server does not send it, and it is the
					// divisor for the percentage.
					long length = entity.getContentLength();
					InputStream is = entity.getContent();

					if (is == null) {
						throw new RuntimeException("isStream is null");
					}

					File file = new File(
							Environment.getExternalStorageDirectory(),
							"gd.apk");
					FileOutputStream fileOutputStream = new FileOutputStream(file);

					byte[] buf = new byte[1024];
					int ch = -1;
					int count = 0;
					while (true) {
						ch = is.read(buf);
						count += ch;
						// Percentage of bytes received so far. For example, 51200 of 102400 bytes
						// gives 50.
						progress = (int) ((float) count / length * 100);
						mHandler.obtainMessage(PROGRESSING).sendToTarget();
						// read returns -1 at end of stream, which posts PROGRESSEND and leaves the
						// loop.
						if (ch <= 0) {
							mHandler.obtainMessage(PROGRESSEND).sendToTarget();
							break;
						}
						fileOutputStream.write(buf, 0, ch);
					}
					is.close();
					fileOutputStream.close();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					// Protocol errors and I/O errors both close the dialog through PROGRESSFAIL
					// and show the network tip.
					mHandler.obtainMessage(PROGRESSFAIL).sendToTarget();
				} catch (IOException e) {
					e.printStackTrace();
					mHandler.obtainMessage(PROGRESSFAIL).sendToTarget();
				}
			}

		}.start();

	}

}
