/*
 * Presents a full-screen popup with three buttons and reports which one was tapped. The
 * constructor inflates the layout and builds the PopupWindow. show displays the popup anchored to
 * the parent view. onClick forwards each button to the matching OnTrafficListener method and then
 * dismisses the popup. The listener must be set before any tap, because onClick calls it without a
 * null check.
 */
package com.pribetia.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.pribetia.ui.R;

public class TrafficAlert implements OnClickListener{
	private Button trafficeBtn;
	private Button cancleBtn;
	private Button trafficeCxBtn;
	private OnTrafficListener onTrafficListener;
	private PopupWindow popupWindow;
	private Activity context;
	private View parent;
	public void setOnTrafficListener(OnTrafficListener onTrafficListener){
		this.onTrafficListener = onTrafficListener;
	}
	
	public TrafficAlert(Activity _context,View _parent){
		this.context = _context;
		this.parent = _parent;
		init();
	}
	
	private void init(){
		View view = context.getLayoutInflater().inflate(R.layout.traffic_dialog_verify, null);
		trafficeBtn = (Button) view.findViewById(R.id.tracffic_btn);
		trafficeBtn.setOnClickListener(this);
		trafficeCxBtn = (Button) view.findViewById(R.id.tracffic_cx_btn);
		trafficeCxBtn.setOnClickListener(this);
		cancleBtn = (Button) view.findViewById(R.id.tracffic_cancle);
		cancleBtn.setOnClickListener(this);

		// The final true makes the popup focusable, so it receives touches and key events. The
		// 0xB0000000 background is black at about 69% opacity, which dims the screen behind the
		// popup.
		popupWindow = new PopupWindow(view, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true); 
		ColorDrawable cd = new ColorDrawable(0xB0000000);
		popupWindow.setBackgroundDrawable(cd);
		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
	}
	
	public void show(){
		popupWindow.showAtLocation(parent, Gravity.TOP, 0, 0);
	}
	@Override
	public void onClick(View v) {
		// Each case notifies the listener first and dismisses afterwards, so the callback runs
		// while the popup is still showing.
		switch (v.getId()) {
		case R.id.tracffic_btn:
			onTrafficListener.onTraffic();
			popupWindow.dismiss();
			break;
		case R.id.tracffic_cx_btn:
			onTrafficListener.onTrafficCx();
			popupWindow.dismiss();
			break;
		case R.id.tracffic_cancle:
			onTrafficListener.onCancle();
			popupWindow.dismiss();
			break;
		}
	}
	
	public interface OnTrafficListener{
		void onTraffic();
		void onTrafficCx();
		/**
		 * No button in this dialog calls onTrafficXc, but every implementer must still define it.
		 */
		void onTrafficXc();
		void onCancle();
	}

}
