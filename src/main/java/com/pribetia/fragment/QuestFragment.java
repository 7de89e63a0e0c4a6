/*
 * Lists a project's quests and, when one is tapped, shows that quest's answers on the second page
 * of a ViewFlipper, where the user can post a new answer. setData stores the project id and starts
 * QuestTask. A row click stores the quest id and starts DataTask, and the submit button starts
 * UpDataTask, which posts to that same quest id. Each AsyncTask does its network call in
 * doInBackground and changes the shared lists and adapters only in onPostExecute, on the UI
 * thread. setData and row clicks depend on onCreateView having run, because they use the lists,
 * adapters and views it creates.
 */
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

import com.pribetia.adapter.QuestAdapter;
import com.pribetia.adapter.QuestAnswerAdapter;
import com.pribetia.component.ItcpTextView;
import com.pribetia.component.SuperListView;
import com.pribetia.info.ItcpQualityParticipatorQuest;
import com.pribetia.info.ItcpQualityQuest;
import com.pribetia.ui.R;
import com.pribetia.ui.base.BaseFragment;
import com.pribetia.util.JSONHelper;
import com.pribetia.util.webservice.ItcpQualityProjectServiceUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestFragment extends BaseFragment implements SuperListView.OnRefreshListener ,View.OnClickListener{
	
	/**
	 * listView holds the quests and anwserListView the answers of the chosen quest; both send
	 * pull-to-refresh to this fragment's onRefresh.
	 */
	SuperListView listView,anwserListView;
	
	/**
	 * itcpId picks the project whose quests are loaded. itcpAnswerId picks the quest whose answers
	 * are loaded and to which new answers are posted. Both are read on background threads in
	 * doInBackground.
	 */
	int itcpId,itcpAnswerId;
	/**
	 * Backing list of listAdapter: filled by QuestTask and emptied by setData or onRefresh.
	 */
	List<ItcpQualityQuest> list;
	QuestAdapter listAdapter=null;
	
	/**
	 * Backing list of answerAdapter: changed only on the UI thread, with the adapter notified
	 * after each change.
	 */
	List<ItcpQualityParticipatorQuest> listParticipatorQuests;
	QuestAnswerAdapter answerAdapter=null;
	
	private EditText questEdit;
	private Button questBtn;
	ItcpTextView answerTitle;
	
	/**
	 * Child 0 is the quest page and child 1 the answers page; onRefresh uses the displayed child
	 * to choose which list to reload.
	 */
	public ViewFlipper questVF;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {	
		View rootView = inflater.inflate(R.layout.activity_quest, container, false);
		listView = (SuperListView)rootView.findViewById(R.id.questListView);
		
		questEdit = (EditText)rootView.findViewById(R.id.questEdit);
		questBtn = (Button)rootView.findViewById(R.id.questSubmitBtn);
		answerTitle = (ItcpTextView)rootView.findViewById(R.id.answerTitle);
		questBtn.setOnClickListener(this);
		
		questVF = (ViewFlipper)rootView.findViewById(R.id.questVf);
		
		// The lists are created before the adapters, which are given these same list objects, so a
		// later clear or addAll shows up after notifyDataSetChanged.
		list=new ArrayList<ItcpQualityQuest>();
		listParticipatorQuests=new ArrayList<ItcpQualityParticipatorQuest>();
		listAdapter=new QuestAdapter(getActivity(),list);
		
		listView.setAdapter(listAdapter);
		listView.setOnRefreshListener(this);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int index,
					long arg3) {
				// The previous quest's answers are dropped before the fetch, so answers of two
				// quests are never mixed. For example, tapping position 3 loads the answers of
				// list.get(2).
				listParticipatorQuests.clear();
				answerAdapter.notifyDataSetChanged();
				// index 0 is the list header
				itcpAnswerId = list.get(index-1).getItcpyQuestId();
				answerTitle.setText("问:"+ list.get(index-1).getQuery());
				// The flip to the answers page happens in DataTask, and only when it gets at least
				// one answer.
				new DataTask().execute();
			}	
		});
		
		// answerAdapter is assigned here, after the click listener is set, but before any click
		// can run that listener.
		anwserListView = (SuperListView)rootView.findViewById(R.id.questAnswerListView);
		answerAdapter=new QuestAnswerAdapter(getActivity(),listParticipatorQuests);
		anwserListView.setAdapter(answerAdapter);
		
		
		
		anwserListView.setOnRefreshListener(this);
		
		return rootView;
	}
	
	/**
	 * itcpId must be set before QuestTask reads it. Quests are fetched only while the list is
	 * empty; another id first drops the previous project's quests, so they are fetched anew.
	 */
	public void setData(int id){
		if(id!=itcpId){
			list.clear();
			listAdapter.notifyDataSetChanged();
		}
		itcpId=id;
		// The quest page is shown on every call; with the same id and a non-empty list, this flip
		// is the only effect.
		questVF.setDisplayedChild(0);
		if(list.size()==0)
			new QuestTask().execute();
	}
	
	/**
	 * Fetches the quests of itcpId and parses the JSON into ItcpQualityQuest objects; an exception
	 * in the call or the parse leaves the result null.
	 */
	class QuestTask extends AsyncTask<String,Void,List<ItcpQualityQuest>>{

		@Override
		protected void onPreExecute() {
			
				}

		@Override
		protected List<ItcpQualityQuest> doInBackground(String... params) {
			List<ItcpQualityQuest> result = null;
			try{
				String json = ItcpQualityProjectServiceUtils.GetQuests(itcpId, 0, 10);
				result = JSONHelper.parseCollection(json, List.class,ItcpQualityQuest.class);
			}catch (Exception e) {}
				return result;
		}

		@Override
		protected void onPostExecute(List<ItcpQualityQuest> result) {
			// An empty result keeps the list and a null one (any exception) shows the failure tip;
			// either way the refresh still completes.
			if(result!=null&&result.size()>0){
				list.addAll(result);
        		listAdapter.notifyDataSetChanged();
			}else if(result==null){
				showTip(listView, "网络连接失败，请检查!");
			}
			listView.refreshComplete();
		}
	}
	
	/**
	 * Fetches the answers of itcpAnswerId. The progress dialog shown in onPreExecute is hidden in
	 * onPostExecute on every branch.
	 */
	class DataTask extends AsyncTask<String,Void,List<ItcpQualityParticipatorQuest>>{

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected List<ItcpQualityParticipatorQuest> doInBackground(String... params) {
			List<ItcpQualityParticipatorQuest> result = null;
			try{
				String json = ItcpQualityProjectServiceUtils.GetQuestAnwserById(itcpAnswerId, 0, 10);
				result = JSONHelper.parseCollection(json, List.class,ItcpQualityParticipatorQuest.class);
			}catch (Exception e) {}
				return result;
		}

		@Override
		protected void onPostExecute(List<ItcpQualityParticipatorQuest> result) {
			// An empty answer list keeps the current page and shows no tip.
			if(result!=null&&result.size()>0){
				questVF.setDisplayedChild(1);
				listParticipatorQuests.addAll(result);
				answerAdapter.notifyDataSetChanged();
			}else if(result==null){
				showTip(anwserListView, "网络连接失败，请检查!");
			}
			anwserListView.refreshComplete();
			hideProgressDialog();
		}
	}
		
	class UpDataTask extends AsyncTask<String,Void,String>{
		String answer;

		@Override
		protected void onPreExecute() {
			// The typed text is read once, here on the UI thread; it is both posted and appended.
			answer = questEdit.getText().toString();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			// An exception leaves the empty string here, which onPostExecute reports as a network
			// failure.
			String result = "";  
			try{
				result = ItcpQualityProjectServiceUtils.AddQuestAnwser(itcpAnswerId, answer);
			}catch (Exception e) {}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// A "wrong:" or "success:" prefix is stripped before the reply is shown as a tip. An
			// empty result means the call failed and nothing was stored.
			if(result.startsWith("wrong")){
				showTip(anwserListView, result.replace("wrong:", ""));
			}
			else if(TextUtils.isEmpty(result)){
				showTip(anwserListView, "网络连接失败，请检查!");
			}
			else
			{
				// The posted answer is appended locally and the field cleared.
				ItcpQualityParticipatorQuest participatorQuest = new ItcpQualityParticipatorQuest();		
				participatorQuest.setAnswer(answer);
				listParticipatorQuests.add(participatorQuest);
	    		answerAdapter.notifyDataSetChanged();
	    		showTip(anwserListView, result.replace("success:", ""));
	    		
	    		questEdit.setText("");
			}
			// Runs on every branch, so the dialog opened in onPreExecute always closes.
			hideProgressDialog();
		}
	}
	
	@Override
	public void onRefresh() {
		// The displayed page decides which list is cleared, with its adapter told at once, and
		// reloaded.
		if(questVF.getDisplayedChild()==0){
			list.clear();
			listAdapter.notifyDataSetChanged();
			new QuestTask().execute();
		}
		else
		{
			listParticipatorQuests.clear();
			answerAdapter.notifyDataSetChanged();
			// Reloads the answers of the quest tapped last, since itcpAnswerId is not changed
			// here.
			new DataTask().execute();
		}
	}

	@Override
	public void onShowNextPage(int pageNum) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.questSubmitBtn:
			// TextUtils.isEmpty checks only for zero length, so text made only of spaces is still
			// posted.
			if(!TextUtils.isEmpty(questEdit.getText())){
				new UpDataTask().execute();
			}
			break;
		}
	}
}
