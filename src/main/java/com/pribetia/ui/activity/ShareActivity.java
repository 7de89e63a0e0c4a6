/*
 * Shows a paged list of shared items and, on tap, a detail page for one item, using a ViewFlipper
 * whose child 0 is the list and child 1 is the detail. Pull-to-refresh and paging callbacks from
 * SuperListView start ShareAsyncTask, which fetches ten items per page and appends them to the
 * list behind the adapter. A tap fills the name and time from the list item and starts DataTask,
 * which fetches the full record, renders its HTML content in the WebView and puts its video path
 * into shareVideo, where the video button reads it to launch a player. The return button and the
 * back key both step from the detail page back to the list before closing the screen.
 */
package com.pribetia.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ViewFlipper;

import com.pribetia.adapter.SubMenuViewAdapter;
import com.pribetia.cache.WebImage;
import com.pribetia.component.ItcpTextView;
import com.pribetia.component.SuperListView;
import com.pribetia.info.ItcpLifeShare;
import com.pribetia.info.ItcpShow;
import com.pribetia.ui.R;
import com.pribetia.ui.base.BaseActivity;
import com.pribetia.util.JSONHelper;
import com.pribetia.util.MyApplication;
import com.pribetia.util.webservice.ItcpShareServiceUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends BaseActivity implements
		SuperListView.OnRefreshListener,View.OnClickListener {
	
	SuperListView listView;
	SubMenuViewAdapter listAdapter = null;
	/**
	 * Backing list shared with listAdapter; it is changed only in onRefresh and in
	 * ShareAsyncTask.onPostExecute, both on the main thread, and each change is followed by
	 * notifyDataSetChanged.
	 */
	List<ItcpShow> list ;
	ViewFlipper viewFlipper;
	WebSettings mWebSettings;
	ImageButton videoButton;
	
	Button returnBtn;
	ItcpTextView shareName;
	WebView shareContent;
	ItcpTextView shareTime;
	ItcpTextView shareVideo;
	
	/**
	 * Turns an image source URL into a drawable by loading its bitmap through WebImage. A
	 * malformed URL or any load error is caught and yields null, and a loaded image gets fixed
	 * 720x500 bounds whatever its own size.
	 */
	Html.ImageGetter imgGetter = new Html.ImageGetter() {
	    @Override
	    public Drawable getDrawable(String source) {
	        Drawable drawable = null;
	        URL url;
	        Log.i("RG", "source---?>>>"+ source);
	        try {
	            url = new URL(source);
	            Log.i("RG", "url---?>>>"+ url);
	            WebImage webImage = new WebImage(source);
	    		Bitmap bitmap =  webImage.getBitmap(MyApplication.getInstance());
	            drawable = new BitmapDrawable(bitmap);

	        } catch (Exception e) {
	            e.printStackTrace();
	            return null;
	        }
	        drawable.setBounds(0, 0, 720, 500);
	        Log.i("RG", "url---?>>>"+ url);

	        return drawable;
	    }
	};
	
	/**
	 * Starts the screen with no extras; everything it shows is fetched after launch.
	 */
	public static void startActivity(Context context) {
		Intent intent = new Intent(context, ShareActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * Suppresses the lint warning for calls that need a newer API level, such as
	 * setDisplayZoomControls below.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_share);
		list = new ArrayList<ItcpShow>();
		listAdapter = new SubMenuViewAdapter(this, list);
		viewFlipper = (ViewFlipper)findViewById(R.id.shareVF);
		listView = (SuperListView) findViewById(R.id.shareListView);
		
		listView.setAdapter(listAdapter);
		listView.setOnRefreshListener(this);
		// The click listener uses views that are looked up further down, which works because click
		// callbacks and task results reach the main thread only after onCreate returns.
		listView.doRefresh();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int i,
					long arg3) {
				// The item is read through the list view's own adapter at the clicked position,
				// not from listAdapter.
				ItcpShow item = (ItcpShow)parent.getAdapter().getItem(i);
				shareName.setText(item.getItemName());
				shareTime.setText(item.getCreateTime());
				// DataTask switches the flipper to the detail page before loading, and back to the
				// list if the load fails.
				new DataTask(item.getItcpId())
				.execute("");
				
			}
		});
		videoButton = (ImageButton)findViewById(R.id.videoButton);
		returnBtn = (Button)findViewById(R.id.shareReturn);
		returnBtn.setOnClickListener(this);
		shareName = (ItcpTextView)findViewById(R.id.shareName);
		shareContent = (WebView)findViewById(R.id.shareContent);
		mWebSettings = shareContent.getSettings();
		mWebSettings.setUseWideViewPort(true);	// 设置 WebView 宽度适合页面大小
		// Together with the wide viewport, this opens the page zoomed out so its full width fits
		// the screen.
		mWebSettings.setLoadWithOverviewMode(true);
		mWebSettings.setBuiltInZoomControls(true); // 显示放大缩小 controler
		mWebSettings.setLightTouchEnabled(true);
		mWebSettings.setSupportZoom(true); // 可以缩放
		mWebSettings.setDisplayZoomControls(false); // 不显示缩放按钮
		// Matches the UTF-8 encoding passed to loadDataWithBaseURL in DataTask.
		mWebSettings.setDefaultTextEncodingName("UTF-8");
		
		shareTime = (ItcpTextView)findViewById(R.id.shareTime);
		shareVideo = (ItcpTextView)findViewById(R.id.shareVideo);
		
		videoButton.setOnClickListener(this);
	}
	
	@Override
	public void onRefresh() {
		// ShareAsyncTask only appends, so the list must be emptied before the page-1 fetch or a
		// refresh would duplicate rows.
		list.clear();
		listAdapter.notifyDataSetChanged();
		new ShareAsyncTask(1).execute("");	
	}

	@Override
	public void onShowNextPage(int pageNum) {
		// Later pages are appended to what is already shown; pageNum is supplied by SuperListView.
		new ShareAsyncTask(pageNum).execute("");	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shareReturn:
			if(viewFlipper.getDisplayedChild() == 1){
				viewFlipper.setDisplayedChild(0);
			}else{
				finish();
			}
			break;
		case R.id.videoButton:
			// The path is the text DataTask put in shareVideo; trim drops surrounding whitespace
			// before the extension check.
			playVideo(shareVideo.getText().toString().trim());
			break;
		default:
			break;
		}
	}
	
	/**
	 * Picks a MIME type from the lower-cased extension: "clip.MP4" lowers to "clip.mp4" and gets
	 * video/mp4. Any other ending sends a plain VIEW intent carrying only the URI and leaves the
	 * choice of handler to the system.
	 */
	private void playVideo(String videoPath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		if(videoPath.toLowerCase().endsWith(".mp4")){
			intent.setDataAndType(Uri.parse(videoPath),"video/mp4");
			startActivity(intent);
		}else if(videoPath.toLowerCase().endsWith(".3gp")){
			intent.setDataAndType(Uri.parse(videoPath),
			"video/3gp");
			startActivity(intent);
		}else if(videoPath.toLowerCase().endsWith(".mov")){
			intent.setDataAndType(Uri.parse(videoPath),
					"video/mov");
					startActivity(intent);
		}else if(videoPath.toLowerCase().endsWith(".wmv")){
			intent.setDataAndType(Uri.parse(videoPath),
					"video/wmv");
					startActivity(intent);
		}else{
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(videoPath));
			startActivity(i);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)){
			if(viewFlipper.getDisplayedChild() == 1){
				viewFlipper.setDisplayedChild(0);
			}else{
				finish();
			}
		}
		// False is returned for every key, including a handled back key, so the event is reported
		// as not consumed.
		return false;
	}
	
	/**
	 * Loads one item's full record; the id comes in through the constructor because doInBackground
	 * ignores its params.
	 */
	class DataTask extends AsyncTask<String, Void, ItcpLifeShare> {
		int id;
		public DataTask(int id){
			this.id = id;
		}
		@Override
		protected void onPreExecute() {
			showProgressDialog("提示", "数据加载中");
			// The flipper switches before the fetch, so the detail page, with name and time
			// already set by the click, shows under the progress dialog.
			viewFlipper.setDisplayedChild(1);
		}

		@Override
		protected ItcpLifeShare doInBackground(String... params) {
			ItcpLifeShare result = null;
			try {
				String value = ItcpShareServiceUtils.GetContentById(id);
				// Only the enclosing '[' and ']' are stripped so a one-element JSON array parses as
				// a single object; brackets inside the content text stay.
				value = value.substring(value.indexOf('[') + 1, value.lastIndexOf(']'));
				// For a reply [{"a":1}], indexOf gives 0 and lastIndexOf gives 8, so substring(1,
				// 8) leaves {"a":1} to parse. A reply with no brackets makes substring(0, -1)
				// throw, and the empty catch turns that into a null result.
				result = JSONHelper.parseObject(value, ItcpLifeShare.class);
			} catch (Exception e) {
			}
			return result;
		}

		@Override
		protected void onPostExecute(ItcpLifeShare result) {
			if (result != null) {
				shareVideo.setText(result.getVideo());
				// The content is wrapped in a font tag that sets face and size, and is loaded as
				// HTML with a null base URL.
				shareContent.loadDataWithBaseURL(null, "<font face='HelveticaNeue-CondensedBold' size=8>" +result.getItemContent()+"</font>", "text/html", "UTF-8", null);
				// The video button is made visible only after a record has loaded.
				videoButton.setVisibility(View.VISIBLE);
			} else {
				// A failed load goes back to the list, so no earlier item's content is shown.
				viewFlipper.setDisplayedChild(0);
				showTip(listView, "网络连接失败，请检查!");
			}
			// The dialog is hidden on both the success and the failure path.
			hideProgressDialog();
		}
	}

	/**
	 * Fetches one page of ten items and appends it to list. It does not clear the list, so callers
	 * clear it before asking for page 1.
	 */
	public class ShareAsyncTask extends AsyncTask<String, Void, List<ItcpShow>> {
		private int pageNum;

		public ShareAsyncTask(int pageNum) {
			this.pageNum = pageNum;
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected List<ItcpShow> doInBackground(String... params) {
			List<ItcpShow> result = null;
			try {
				
				String value = ItcpShareServiceUtils.getItems(pageNum, 10);
				result = JSONHelper.parseCollection(value, List.class,
						ItcpShow.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(List<ItcpShow> result) {
			// These two calls run first, so the pull indicator and the dialog end whatever the
			// result.
			listView.refreshComplete();
			hideProgressDialog();
			// A null list means the fetch or the parse failed; an empty list is treated as the end
			// of the data and gets the load-complete tip.
			if (result != null && result.size() > 0) {
				list.addAll(result);
				listAdapter.notifyDataSetChanged();
			} else if (result == null) {
				showTip(listView, "网络连接失败，请检查!");
			} else {
				showTip(listView, "数据加载完成");
			}
		}
	}
}
