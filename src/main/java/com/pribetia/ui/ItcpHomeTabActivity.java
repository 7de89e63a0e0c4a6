package com.pribetia.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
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
import android.widget.ImageButton;

import com.pribetia.component.ItcpTextView;
import com.pribetia.env.Constant;
import com.pribetia.env.CurrentVersion;
import com.pribetia.env.GetUpdateInfo;
import com.pribetia.env.ListInfo;
import com.pribetia.fragment.HomeMenuFragment;
import com.pribetia.image.ScrollImage;
import com.pribetia.info.ItcpTip;
import com.pribetia.info.Users;
import com.pribetia.ui.base.BaseFragmentActivity;
import com.pribetia.util.GlobalExceptionListener;
import com.pribetia.util.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItcpHomeTabActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	String tempTitle = "首页";
	HomeMenuFragment homeMenuFragment;

	ImageButton ImageButtonShow;
	ImageButton ImageButtonMessage;
	ImageButton ImageButtonProperty;
	ImageButton ImageButtonSafe;
	ImageButton ImageButtonEnv;
	ImageButton ImageButtonBusiness;

	ItcpTextView tip_show, tip_message, tip_property, tip_safe, tip_env,
			tip_bussiness;

	ScrollImage scrollImage;

	private int newVerCode = 0;

	private ProgressDialog m_pDialog;

	private static final String lancherActivityClassName = StartActivity.class
			.getName();

	private static final int PROGRESSING = 1;

	private static final int PROGRESSEND = 0;

	private static final int PROGRESSFAIL = 2;

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case PROGRESSEND:
				installNewApk();
				m_pDialog.cancel();
				break;

			case PROGRESSING:
				m_pDialog.setProgress(progress);
				break;

			case PROGRESSFAIL:
				m_pDialog.cancel();
				showTip(ImageButtonEnv, "网络连接失败，请检查!");
				break;

			}
		}
	};

	String apkLocation = Environment.getExternalStorageDirectory()
			.toString() + "/";
	
	/** 更新进度条 */
	private int progress = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GlobalExceptionListener.getInstance().init(this);
		MyApplication.getInstance().setHomeTabActivity(this);

		setContentView(R.layout.activity_home);

		initViews();
		updateNumber();
		UpdateApp();
	}

	/**
	 * 广告轮播
	 */
	void initViews() {
		// width height
		WindowManager wm = this.getWindowManager();
		Display display = wm.getDefaultDisplay();
		int height = display.getHeight();

		List<Bitmap> bitmaps = new ArrayList<Bitmap>();
		bitmaps.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.itcp_show_image));
		bitmaps.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.itcp_message_image));
		bitmaps.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.itcp_property_image));
		bitmaps.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.itcp_safe_image));
		bitmaps.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.itcp_env_image));
		bitmaps.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.itcp_bussiness_image));
		bitmaps.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.itcp_quality_image));
		bitmaps.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.itcp_life_image));

		scrollImage = (ScrollImage) findViewById(R.id.scrollImage);
		scrollImage
				.setWidth(getWindowManager().getDefaultDisplay().getWidth());
		if (height < 960) {
			scrollImage.setHeight(230);
		} else {
			scrollImage.setHeight(429);
		}

		scrollImage.setBitmapList(bitmaps);
		scrollImage.start(10 * 1000);

		tip_show = (ItcpTextView) findViewById(R.id.tip_show);
		tip_message = (ItcpTextView) findViewById(R.id.tip_message);
		tip_property = (ItcpTextView) findViewById(R.id.tip_property);
		tip_safe = (ItcpTextView) findViewById(R.id.tip_safe);
		tip_env = (ItcpTextView) findViewById(R.id.tip_env);
		tip_bussiness = (ItcpTextView) findViewById(R.id.tip_business);

		tip_show.setVisibility(View.GONE);
		tip_message.setVisibility(View.GONE);
		tip_property.setVisibility(View.GONE);
		tip_safe.setVisibility(View.GONE);
		tip_env.setVisibility(View.GONE);
		tip_bussiness.setVisibility(View.GONE);

		ImageButtonShow = (ImageButton) findViewById(R.id.btn_show);
		ImageButtonShow.setOnClickListener(this);
		ImageButtonMessage = (ImageButton) findViewById(R.id.btn_message);
		ImageButtonMessage.setOnClickListener(this);
		ImageButtonProperty = (ImageButton) findViewById(R.id.btn_property);
		ImageButtonProperty.setOnClickListener(this);
		ImageButtonSafe = (ImageButton) findViewById(R.id.btn_safe);
		ImageButtonSafe.setOnClickListener(this);
		ImageButtonEnv = (ImageButton) findViewById(R.id.btn_env);
		ImageButtonEnv.setOnClickListener(this);
		ImageButtonBusiness = (ImageButton) findViewById(R.id.btn_business);
		ImageButtonBusiness.setOnClickListener(this);

		homeMenuFragment = (HomeMenuFragment) getSupportFragmentManager()
				.findFragmentById(R.id.menuFragment);
		getSupportFragmentManager().beginTransaction().hide(homeMenuFragment)
				.commit();
	}

	public void updateNumber() {

		ItcpTip tip = MyApplication.getInstance().getItcpTip();

		if (tip != null) {

			if (tip.getItcpShow() > 0) {
				tip_show.setVisibility(View.VISIBLE);
				tip_show.setText(tip.getItcpShow() + "");
			}
			if (tip.getItcpMessage() > 0) {
				tip_message.setVisibility(View.VISIBLE);
				tip_message.setText(tip.getItcpMessage() + "");
			}
			if (tip.getItcpProject() > 0) {
				tip_property.setVisibility(View.VISIBLE);
				tip_property.setText(tip.getItcpProject() + "");
			}
			if (tip.getItcpSafe() > 0) {
				tip_safe.setVisibility(View.VISIBLE);
				tip_safe.setText(tip.getItcpSafe() + "");
			}
			if (tip.getItcpEvi() > 0) {
				tip_env.setVisibility(View.VISIBLE);
				tip_env.setText(tip.getItcpEvi() + "");
			}
			if (tip.getItcpBussiness() > 0) {
				tip_bussiness.setVisibility(View.VISIBLE);
				tip_bussiness.setText(tip.getItcpBussiness() + "");
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_show:
			titleView.setText(R.string.itcp_home_show);
			tempTitle = getResources().getString(R.string.itcp_home_show);
			homeMenuFragment
					.setData(R.drawable.itcp_show_image, ListInfo.getShowMenus());
			getSupportFragmentManager()
					.beginTransaction()
					.setCustomAnimations(R.anim.slide_in_left,
							R.anim.slide_out_right).show(homeMenuFragment)
					.commit();
			break;
		case R.id.btn_message:
			titleView.setText(R.string.itcp_home_message);
			tempTitle = getResources().getString(R.string.itcp_home_message);
			homeMenuFragment.setData(R.drawable.itcp_message_image,
					ListInfo.getMessageMenus());
			getSupportFragmentManager()
					.beginTransaction()
					.setCustomAnimations(R.anim.slide_in_left,
							R.anim.slide_out_right).show(homeMenuFragment)
					.commit();
			break;
		case R.id.btn_property:
			titleView.setText(R.string.itcp_home_property);
			tempTitle = getResources().getString(R.string.itcp_home_property);
			homeMenuFragment.setData(R.drawable.itcp_property_image,
					ListInfo.getPropertyMenus());
			getSupportFragmentManager()
					.beginTransaction()
					.setCustomAnimations(R.anim.slide_in_left,
							R.anim.slide_out_right).show(homeMenuFragment)
					.commit();
			break;
		case R.id.btn_safe:
			titleView.setText(R.string.itcp_home_safe);
			tempTitle = getResources().getString(R.string.itcp_home_safe);
			homeMenuFragment
					.setData(R.drawable.itcp_safe_image, ListInfo.getSafeMenus());
			getSupportFragmentManager()
					.beginTransaction()
					.setCustomAnimations(R.anim.slide_in_left,
							R.anim.slide_out_right).show(homeMenuFragment)
					.commit();
			break;
		case R.id.btn_env:

			if (!isNetworkAvailable()) {
				showTip(ImageButtonEnv, "网络连接失败，请检查!");
				return;
			}
			tempTitle = getResources().getString(R.string.itcp_home_env);
			titleView.setText(R.string.itcp_home_env);
			homeMenuFragment
					.setData(R.drawable.itcp_env_image, ListInfo.getEnvMenus());
			getSupportFragmentManager()
					.beginTransaction()
					.setCustomAnimations(R.anim.slide_in_left,
							R.anim.slide_out_right).show(homeMenuFragment)
					.commit();
			break;
		case R.id.btn_business:
			titleView.setText(R.string.itcp_home_bussiness);
			tempTitle = getResources().getString(R.string.itcp_home_bussiness);
			homeMenuFragment.setData(R.drawable.itcp_bussiness_image,
					ListInfo.getBusinessMenus());
			getSupportFragmentManager()
					.beginTransaction()
					.setCustomAnimations(R.anim.slide_in_left,
							R.anim.slide_out_right).show(homeMenuFragment)
					.commit();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!homeMenuFragment.isHidden()
					&& !homeMenuFragment.getMenuListFragment().isHidden()
					&& !homeMenuFragment.getMenuListFragment()
							.getDetailFragment().isHidden()) {

				homeMenuFragment.getMenuListFragment().getDetailFragment()
						.hideProgressDialog();
				getSupportFragmentManager()
						.beginTransaction()
						.setCustomAnimations(R.anim.slide_in_left,
								R.anim.slide_out_right)
						.hide(homeMenuFragment.getMenuListFragment()
								.getDetailFragment()).commit();
				return true;
			} else if (!homeMenuFragment.isHidden()
					&& !homeMenuFragment.getMenuListFragment().isHidden()) {
				titleView.setText(tempTitle);
				getSupportFragmentManager()
						.beginTransaction()
						.setCustomAnimations(R.anim.slide_in_left,
								R.anim.slide_out_right)
						.hide(homeMenuFragment.getMenuListFragment()).commit();
				return true;
			} else if (!homeMenuFragment.isHidden()) {
				titleView.setText("首页");
				getSupportFragmentManager()
						.beginTransaction()
						.setCustomAnimations(R.anim.slide_in_left,
								R.anim.slide_out_right).hide(homeMenuFragment)
						.commit();
				return true;
			}
		}

		return false;
	}

	@Override
	protected void onActivityResult(int requstCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requstCode, resultCode, intent);
		if (resultCode == 1) {
			Users users = application().getUsers();
			if (users != null) {
				titleView.setText(R.string.itcp_home_env);
				homeMenuFragment.setData(R.drawable.itcp_env_image,
						ListInfo.getEnvMenus());
				getSupportFragmentManager()
						.beginTransaction()
						.setCustomAnimations(R.anim.slide_in_left,
								R.anim.slide_out_right).show(homeMenuFragment)
						.commit();
			}
		}

	}

	@Override
	public void hideDialog() {
		super.hideDialog();

		if (homeMenuFragment.getMenuListFragment().getDetailFragment() != null
				&& !homeMenuFragment.getMenuListFragment().getDetailFragment()
						.isHidden()) {
			getSupportFragmentManager()
					.beginTransaction()
					.setCustomAnimations(R.anim.slide_in_left,
							R.anim.slide_out_right)
					.hide(homeMenuFragment.getMenuListFragment()
							.getDetailFragment()).commit();
		}

		if (homeMenuFragment.getMenuListFragment() != null
				&& !homeMenuFragment.getMenuListFragment().isHidden()) {

			titleView.setText(tempTitle);
			getSupportFragmentManager()
					.beginTransaction()
					.setCustomAnimations(R.anim.slide_in_left,
							R.anim.slide_out_right)
					.hide(homeMenuFragment.getMenuListFragment()).commit();
		}
		if (!homeMenuFragment.isHidden()) {
			titleView.setText("首页");
			getSupportFragmentManager()
					.beginTransaction()
					.setCustomAnimations(R.anim.slide_in_left,
							R.anim.slide_out_right).hide(homeMenuFragment)
					.commit();
		}
	}

	/**
	 * 更新软件对话框
	 */
	private void showAlertDialog() {
		final AlertDialog alertDialog = new AlertDialog.Builder(this)
				.setTitle("提示").setMessage("软件版本更新")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						downAppFile(Constant.HTTPDOWNAPK);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();

		Window window = alertDialog.getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = 0.6f;
		window.setAttributes(lp);
		alertDialog.show();
	}

	private void UpdateApp() {

		GaiaMusicUpTask musicUpTask = new GaiaMusicUpTask();
		musicUpTask.execute(Constant.HTTPDOWNVERSION);
	}

	private class GaiaMusicUpTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... parmas) {
			String DefaultInfo = new String();
			try {

				DefaultInfo = GetUpdateInfo.getUpdataVerJSON(parmas[0]);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return DefaultInfo;
		}

		@Override
		protected void onPostExecute(String contentLog) {
			super.onPostExecute(contentLog);
			if (contentLog != null) {

				try {
					JSONArray ja = new JSONArray(contentLog);
					if (ja.length() > 0) {
						// 服务器软件版本更新信息
						JSONObject jo = ja.getJSONObject(0);

						// 获取服务器最新版本号
						try {
							newVerCode = Integer.parseInt(jo
									.getString("verCode"));

							// 当前软件版本信息
							int currentCode = CurrentVersion
									.getVerCode(ItcpHomeTabActivity.this);

							// 判断是否需要更新，大于表示更新
							if (newVerCode > currentCode) {
								showAlertDialog();
							}

						} catch (Exception e) {
							newVerCode = -1;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 显示下载更新进度条
	 */
	private void showDownDialog() {
		m_pDialog = new ProgressDialog(ItcpHomeTabActivity.this);
		m_pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		m_pDialog.setTitle("提示");
		m_pDialog.setMessage("更新下载中...");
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
	 * 安装生成的文件
	 */
	protected void installNewApk() {

		// 安装软件
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(apkLocation
				+ Constant.APPNAME)), "application/vnd.android.package-archive");
		startActivity(intent);

		// 结束掉当前的进程
		int pid = android.os.Process.myPid();
		android.os.Process.killProcess(pid);
		finish();
		System.exit(0);
		System.gc();
	}

	/**
	 * 下载更新的安装包,并进行安装
	 */
	protected void downAppFile(final String url) {

		showDownDialog();

		new Thread() {
			public void run() {
				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(url);
				HttpResponse response;
				try {
					response = client.execute(get);
					HttpEntity entity = response.getEntity();
					long length = entity.getContentLength();
					InputStream is = entity.getContent();

					if (is == null) {
						throw new RuntimeException("isStream is null");
					}

					File file = new File(
							Environment.getExternalStorageDirectory(),
							Constant.APPNAME);

					FileOutputStream fileOutputStream = new FileOutputStream(
							file);
					byte[] buf = new byte[1024];

					int count = 0;
					while (true) {
						int ch = is.read(buf);
						count += ch;
						progress = (int) (((float) count / length) * 100);
						// 更新进度
						mHandler.obtainMessage(PROGRESSING).sendToTarget();
						if (ch <= 0) {
							// 更新完毕
							mHandler.obtainMessage(PROGRESSEND).sendToTarget();

							is.close();
							fileOutputStream.close();
							return;
						}
						fileOutputStream.write(buf, 0, ch);
					}
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					mHandler.obtainMessage(PROGRESSFAIL).sendToTarget();
				} catch (IOException e) {
					e.printStackTrace();
					mHandler.obtainMessage(PROGRESSFAIL).sendToTarget();
				}
			};

		}.start();
	}
}
