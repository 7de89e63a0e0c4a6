/*
 * Shows one content item in detail: its name and creation time go into two text views and its HTML
 * body is fetched in the background and rendered in a WebView. setData writes into views that
 * onCreateView creates, so it must run after the view exists. It shows the progress dialog and
 * starts a DataTask, which fetches the body by item id from the service chosen by the mode. The
 * task's onPostExecute hides the dialog, rewrites script sources, wraps the body in a font tag and
 * loads it. imgGetter turns an image source into a Drawable through WebImage.
 */
package com.pribetia.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pribetia.cache.WebImage;
import com.pribetia.component.ItcpTextView;
import com.pribetia.info.ItcpShow;
import com.pribetia.ui.R;
import com.pribetia.ui.base.BaseFragment;
import com.pribetia.util.MyApplication;
import com.pribetia.util.webservice.ItcpMesageServiceUtils;
import com.pribetia.util.webservice.ItcpProjectServiceUtils;
import com.pribetia.util.webservice.ItcpQualityOtherServiceUtils;
import com.pribetia.util.webservice.ItcpSafetyServiceUtils;
import com.pribetia.util.webservice.ItcpShowServiceUtils;

public class HomeMenuDetailFragment extends BaseFragment{
	
	private ItcpTextView textName;
	private ItcpTextView textTime;
	private  WebView textHtml;
	
	private WebSettings mWebSettings;
	
	/**
	 * Html.ImageGetter that resolves an image source to a drawable sized to the bitmap's own pixel
	 * width and height; any failure during loading, including a null bitmap reaching getWidth, is
	 * caught and yields null.
	 */
	Html.ImageGetter imgGetter = new Html.ImageGetter() {
        public Drawable getDrawable(String source) {
        	 String imgPath;
        	 if(source.startsWith("http")){
        		 imgPath = source;
        	 }else{ // relative path on the server
        		 imgPath = "http://203.0.113.10:8080" + source;
        	  }
        	 
           Drawable drawable = null;
           try {
        	   WebImage web =new WebImage(imgPath);
        	   Bitmap bt = web.getBitmap(MyApplication.getInstance());
               drawable = new BitmapDrawable(bt);
               drawable.setBounds(0, 0, bt.getWidth(), bt.getHeight());
           }catch (Exception e) {
              e.printStackTrace();
              drawable = null;
           }
           return drawable;
        }
    };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each call replaces the current thread's policy and the VM policy, so calling it again in
		// onCreateView sets the same policies.
		setStrictMode();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setStrictMode();
		View view = inflater.inflate(R.layout.activity_detail, container, false);
		
		textName = (ItcpTextView) view.findViewById(R.id.textName);
		textTime = (ItcpTextView) view.findViewById(R.id.textTime);
	    textHtml = (WebView) view.findViewById(R.id.textHtml);
	    
	    
	    
	    mWebSettings = textHtml.getSettings();
	    // Wide viewport with overview mode zooms out so the page width fits the screen; built-in
	    // zoom stays usable by pinch while the on-screen zoom buttons are hidden.
	    mWebSettings.setUseWideViewPort(true);
	    mWebSettings.setLoadWithOverviewMode(true);
	    mWebSettings.setBuiltInZoomControls(true);
	    mWebSettings.setLightTouchEnabled(true);
	    mWebSettings.setSupportZoom(true);
	    mWebSettings.setDisplayZoomControls(false);
	    mWebSettings.setDefaultTextEncodingName("UTF-8");
	    mWebSettings.setTextSize(WebSettings.TextSize.LARGER);//设置字体大小
	 
	   
		return view;
	}
	
	/**
	 * Fills the header fields at once and loads the body asynchronously; itcpShow must be non-null
	 * here, since its name and time are read before the task's own null check.
	 */
	public void setData(ItcpShow itcpShow,int modeType){
		showProgressDialog();
		
		textName.setText(itcpShow.getItemName());
		textTime.setText(itcpShow.getCreateTime());
		
		// A new task per call, because an AsyncTask instance can execute only once; the ""
		// argument is ignored by doInBackground.
		DataTask dataTask = new DataTask(itcpShow,modeType);
		dataTask.execute("");
		
	}
	
	/**
	 * The thread policy logs disk reads, disk writes and network access on the calling thread; the
	 * VM policy logs and then kills the process when a SQLite object is leaked.
	 */
	public void setStrictMode() {  
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()   
                .detectDiskReads().detectDiskWrites().detectNetwork()   
                .penaltyLog().build());   
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()   
                .detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()   
                .build());   
    }   
	
	/**
	 * modeType picks the content service: 0 show, 1 message, 2 project, 3 safety, 4 quality. Any
	 * other mode or a null item leaves the body as "", which is still wrapped and loaded; an
	 * exception also loads an empty body, after the failure tip.
	 */
	class DataTask extends AsyncTask<String, Void, String> {
		/**
		 * Item and mode are captured when the task is built, so a later setData starts a separate
		 * task and does not change this one.
		 */
		ItcpShow itcpShow = null;
		public DataTask(ItcpShow itcpShow,int i) {
			this.itcpShow = itcpShow;
			this.mode = i;
		}
		int mode = 0;
		@Override
		protected void onPreExecute(){
		}
		@Override
		protected String doInBackground(String... params) {
			String html = "";
			try {
				if(this.itcpShow!=null){
					if(mode==0){
						html =ItcpShowServiceUtils.GetContentById(this.itcpShow.getItcpId());
					}else if(mode==1){
						html =ItcpMesageServiceUtils.GetContentById(this.itcpShow.getItcpId());
					}
					if(mode == 2){
						html =ItcpProjectServiceUtils.GetContentById(this.itcpShow.getItcpId());
					}
					if(mode == 3){
						html =ItcpSafetyServiceUtils.GetContentById(this.itcpShow.getItcpId());
					}
					if(mode == 4){
						html =ItcpQualityOtherServiceUtils.GetContentById(this.itcpShow.getItcpId());
					}
				}
			} catch (Exception e) {
				// null tells onPostExecute that the fetch failed, as distinct from the "" of an
				// unknown mode.
				html = null;
			}
			return html;
		}
		@Override
		protected void onPostExecute(String html) {
			hideProgressDialog();
			if(html==null){
				showTip(textHtml,"网络连接失败，请检查!");
				html="";
			}
		    
			// The page is loaded with no base URL, so root-relative script sources are rewritten
			// to absolute ones.
			html = html.replace("src=\"/Scripts", "src=\"http://203.0.113.10:8080/Scripts");//远程resource
			
			// Body is wrapped so the whole page uses that face at HTML font size 6.
			String data = "<font face='HelveticaNeue-CondensedBold' size=6>"+html+"</font>";
			
			// No base URL and no history URL are given, and the data is declared UTF-8 to match
			// the text encoding set on the WebView.
			textHtml.loadDataWithBaseURL(null,data,"text/html","UTF-8",null); 
		
		}

	}


}
