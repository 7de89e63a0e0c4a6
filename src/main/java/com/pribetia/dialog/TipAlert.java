/*
 * Builds a full-screen popup from alert_tip_verify with a title, a message and one confirm button
 * over a dimmed background. The constructor inflates and fills the views; show places the popup at
 * the top of the given parent view; a tap on the confirm button dismisses it and then calls the
 * listener set by setSureListener.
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
import android.widget.TextView;

import com.pribetia.ui.R;

/**
 * Message popup with a single confirm button.
 */
public class TipAlert implements OnClickListener{
	private Button sureBtn;
	private OnSureListener sureListener;
	private PopupWindow popupWindow;
	private Activity context;
	private View parent;
	private TextView titleTextView;
	private TextView messageTextView;

	public void setSureListener(OnSureListener sureListener) {
		this.sureListener = sureListener;
	}
	/**
	 * Needs an Activity for its layout inflater; parent is used only as the anchor in show.
	 */
	public TipAlert(Activity _context,View _parent,String title,String message){
		this.context = _context;
		this.parent = _parent;
		init(title,message);
	}

	private void init(String title,String message){
		View view = context.getLayoutInflater().inflate(R.layout.alert_tip_verify, null);
		sureBtn= (Button) view.findViewById(R.id.sure_tip);
		sureBtn.setOnClickListener(this);

		titleTextView = (TextView)view.findViewById(R.id.title_tip);
		messageTextView = (TextView)view.findViewById(R.id.message_tip);
		titleTextView.setText(title);
		messageTextView.setText(message);
		popupWindow = new PopupWindow(view, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
		// A translucent black fill dims whatever lies behind the full-screen popup.
		ColorDrawable cd = new ColorDrawable(0xB0000000);
		popupWindow.setBackgroundDrawable(cd);
		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
	}

	public void show(){
		popupWindow.showAtLocation(parent, Gravity.TOP, 0, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sure_tip:
			// Dismissed before the listener runs, so a listener that opens another screen doesn't
			// leave the popup showing.
			popupWindow.dismiss();
			sureListener.onSure();
			break;
		}
	}

	public interface OnSureListener{
		void onSure();
	}
}
