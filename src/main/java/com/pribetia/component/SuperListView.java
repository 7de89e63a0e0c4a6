package com.pribetia.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pribetia.ui.R;

/**
 * ListView with one header row (a loading tip and room for a banner) and a footer row that loads
 * the next page. Pages are counted from 1; doRefresh starts over at page 1, and a tap on the
 * footer or a scroll that ends on the last row asks for the next page. Only one request runs
 * until refreshComplete.
 */
public class SuperListView extends ListView{

	private OnRefreshListener refreshListener;

	private LinearLayout bannerView;
	private TextView headTipsTextView;
	private ProgressBar footerProgressBar;
	private TextView footerHint;

	private int pageNum = 1;
	private boolean isLoading = false;

	public SuperListView(Context context) {
		super(context);
		init(context);
	}

	public SuperListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context){
		LayoutInflater inflater = LayoutInflater.from(context);

		View headView = inflater.inflate(R.layout.list_header, this, false);
		headTipsTextView = (TextView) headView.findViewById(R.id.head_tipsTextView);
		bannerView = (LinearLayout) headView.findViewById(R.id.bannerView);
		// Not selectable, so the header never reaches the item click listeners; data rows start
		// at position 1.
		addHeaderView(headView, null, false);

		View footView = inflater.inflate(R.layout.list_footer, this, false);
		footerProgressBar = (ProgressBar) footView.findViewById(R.id.footer_progressBar);
		footerHint = (TextView) footView.findViewById(R.id.footer_hint);
		footView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showNextPage();
			}
		});
		addFooterView(footView, null, false);

		setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The last row is the footer: seeing it when the scroll stops means the end was
				// reached.
				if(scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1){
					showNextPage();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
	}

	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	/**
	 * Starts over at page 1: calls onRefresh at once.
	 */
	public void doRefresh(){
		if(refreshListener == null) return;
		pageNum = 1;
		isLoading = true;
		headTipsTextView.setVisibility(View.VISIBLE);
		refreshListener.onRefresh();
	}

	/**
	 * Ends the loading state of the header and footer, so the next page can be asked for.
	 */
	public void refreshComplete(){
		isLoading = false;
		headTipsTextView.setVisibility(View.GONE);
		footerProgressBar.setVisibility(View.GONE);
		footerHint.setText("更多");
	}

	/**
	 * Puts the view inside the header row, below the loading tip, so the list keeps exactly one
	 * header.
	 */
	public void addbannerView(View view){
		bannerView.addView(view);
	}

	private void showNextPage(){
		if(isLoading || refreshListener == null) return;
		isLoading = true;
		footerProgressBar.setVisibility(View.VISIBLE);
		footerHint.setText("加载中…");
		pageNum++;
		refreshListener.onShowNextPage(pageNum);
	}

	public interface OnRefreshListener{
		void onRefresh();
		void onShowNextPage(int pageNum);
	}
}
