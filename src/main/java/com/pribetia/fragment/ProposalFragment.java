package com.pribetia.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ViewFlipper;

import com.pribetia.adapter.ProposalAdapter;
import com.pribetia.adapter.ProposalAnswerAdapter;
import com.pribetia.component.ItcpTextView;
import com.pribetia.component.SuperListView;
import com.pribetia.info.ItcpQualityParticipatorProposal;
import com.pribetia.info.ItcpQualityProposal;
import com.pribetia.ui.R;
import com.pribetia.ui.base.BaseFragment;
import com.pribetia.util.JSONHelper;
import com.pribetia.util.webservice.ItcpQualityProjectServiceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Proposal list lives in flipper child 0 and the answers to one tapped proposal in child 1. A new
 * answer can be posted from child 1. Both lists share this fragment as refresh listener.
 */
public class ProposalFragment extends BaseFragment implements SuperListView.OnRefreshListener,View.OnClickListener {
	
	SuperListView listView,anwserListView;
	
	int itcpId,itcpAnswerId;
	List<ItcpQualityProposal> list;
	ProposalAdapter listAdapter=null;
	
	List<ItcpQualityParticipatorProposal> listParticipatorproposals;
	ProposalAnswerAdapter answerAdapter=null;
	
	private EditText proposalEdit;
	private Button proposalBtn;
	ItcpTextView answerTitle;
	
	public ViewFlipper proposalVF;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {	
		View root = inflater.inflate(R.layout.activity_proposal, container, false);
		listView = (SuperListView)root.findViewById(R.id.proposaListView);
		
		proposalEdit = (EditText)root.findViewById(R.id.proposalEdit);
		proposalBtn = (Button)root.findViewById(R.id.proposalSubmitBtn);
		answerTitle = (ItcpTextView)root.findViewById(R.id.proposalTitle);
		proposalBtn.setOnClickListener(this);
		
		proposalVF = (ViewFlipper)root.findViewById(R.id.proposalVf);
		
		list=new ArrayList<ItcpQualityProposal>();
		listParticipatorproposals=new ArrayList<ItcpQualityParticipatorProposal>();
		
		listAdapter=new ProposalAdapter(getActivity(),list);
		
		listView.setAdapter(listAdapter);
		listView.setOnRefreshListener(this);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int index,
					long arg3) {
				// Clearing first makes the tapped proposal's answers replace the previous
				// proposal's answers instead of being appended to them.
				listParticipatorproposals.clear();
				answerAdapter.notifyDataSetChanged();
				
				// index 0 is the list header
				answerTitle.setText("问:"+ list.get(index-1).getProposal());
				// DataTask and UpDataTask read this field when they run, so it must be set before
				// either is executed.
				itcpAnswerId = list.get(index-1).getItcpProposalId();
				new DataTask().execute();
			}	
		});
		
		anwserListView = (SuperListView)root.findViewById(R.id.proposalAnswerListView);
		answerAdapter = new ProposalAnswerAdapter(getActivity(),listParticipatorproposals);
		anwserListView.setAdapter(answerAdapter);
		
		anwserListView.setOnRefreshListener(this);
		
		return root;
	}
	
	/**
	 * itcpId must be set before ProposalTask runs because doInBackground reads the field.
	 * Proposals are fetched only while the list is empty; a call with another id first drops the
	 * previous project's proposals, so they are fetched for the new one.
	 */
	public void setData(int id){
		if(id!=itcpId){
			list.clear();
			listAdapter.notifyDataSetChanged();
		}
		itcpId=id;
		proposalVF.setDisplayedChild(0);
		if(list.size()==0)
			new ProposalTask().execute();
	}
	
	class ProposalTask extends AsyncTask<String,Void,List<ItcpQualityProposal>>{

		@Override
		protected void onPreExecute() {
			
		}

		@Override
		protected List<ItcpQualityProposal> doInBackground(String... params) {
			List<ItcpQualityProposal> result = null;
			try{
				// Only this one request, with arguments 0 and 10, is ever made; onShowNextPage
				// does nothing.
				String json = ItcpQualityProjectServiceUtils.GetProposals(itcpId, 0, 10);
				result = JSONHelper.parseCollection(json, List.class,ItcpQualityProposal.class);
			}catch (Exception e) {}
				return result;
		}

		@Override
		protected void onPostExecute(List<ItcpQualityProposal> result) {
			// An empty result leaves the list unchanged and a null one (any exception) shows the
			// failure tip. refreshComplete still runs so the refresh indicator always stops.
			if(result!=null&&result.size()>0){
				list.addAll(result);
        		listAdapter.notifyDataSetChanged();
			}else if(result==null){
				showTip(listView, "网络连接失败，请检查!");
			}
			listView.refreshComplete();
		}
	}
	
	class DataTask extends AsyncTask<String,Void,List<ItcpQualityParticipatorProposal>>{

		@Override
		protected void onPreExecute() {
			anwserListView.refreshDrawableState();
		}

		@Override
		protected List<ItcpQualityParticipatorProposal> doInBackground(String... params) {
			List<ItcpQualityParticipatorProposal> result = null;
			try{
				String json = ItcpQualityProjectServiceUtils.GetProposalAnwserById(itcpAnswerId, 0, 10);
				result = JSONHelper.parseCollection(json, List.class,ItcpQualityParticipatorProposal.class);
			}catch (Exception e) {}
				return result;
		}

		@Override
		protected void onPostExecute(List<ItcpQualityParticipatorProposal> result) {
			if(result!=null&&result.size()>0){
				// The view flips to the answer page only when at least one answer arrives; with
				// none it stays on the proposal list.
				proposalVF.setDisplayedChild(1);
				listParticipatorproposals.addAll(result);
				answerAdapter.notifyDataSetChanged();
			}else if(result==null){
				showTip(anwserListView, "网络连接失败，请检查!");
			}
			anwserListView.refreshComplete();
		}
	}
		
	class UpDataTask extends AsyncTask<String,Void,String>{
		String answer;

		@Override
		protected void onPreExecute() {
			// The typed text is read once, here on the UI thread; it is both posted and appended.
			answer = proposalEdit.getText().toString();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = "";  
			try{
				result = ItcpQualityProjectServiceUtils.AddProposalAnwser(itcpAnswerId, answer);
			}catch (Exception e) {}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// The reply carries a "wrong:" or "success:" prefix, which is stripped before the text
			// is shown as a tip. An empty result means the call failed and nothing was stored.
			if(result.startsWith("wrong")){
				showTip(anwserListView, result.replace("wrong:", ""));
			}
			else if(TextUtils.isEmpty(result)){
				showTip(anwserListView, "网络连接失败，请检查!");
			}
			else
			{
				// The posted answer is appended locally rather than refetched, and only its answer
				// text is set.
				ItcpQualityParticipatorProposal participatorproposal = new ItcpQualityParticipatorProposal();		
				participatorproposal.setAnswer(answer);
				listParticipatorproposals.add(participatorproposal);
	    		answerAdapter.notifyDataSetChanged();
	    		showTip(anwserListView, result.replace("success:", ""));
	    		
	    		proposalEdit.setText("");
			}
			hideProgressDialog();
		}
	}
	
	@Override
	public void onRefresh() {
		// The page currently shown decides which list is cleared, with its adapter told at once,
		// and reloaded.
		if(proposalVF.getDisplayedChild()==0){
			list.clear();
			listAdapter.notifyDataSetChanged();
			new ProposalTask().execute();
		}
		else
		{
			listParticipatorproposals.clear();
			answerAdapter.notifyDataSetChanged();
			new DataTask().execute();
		}
	}

	@Override
	public void onShowNextPage(int pageNum) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.proposalSubmitBtn:
			// Empty input posts nothing.
			if(!TextUtils.isEmpty(proposalEdit.getText())){
				new UpDataTask().execute();
			}
			break;
		}
	}
}
