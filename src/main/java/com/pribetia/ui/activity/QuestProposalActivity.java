/*
 * Hosts two fragments declared in the layout, one for questions and one for proposals, and
 * switches between them with two ToggleButtons. The proposal fragment is hidden at start. Each
 * switch hides one fragment, slides the other in, updates the header text and the checked state,
 * and passes the project id from the intent to the fragment now shown. The back key steps the
 * visible fragment's ViewFlipper back to child 0.
 */
package com.pribetia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

import com.pribetia.component.ItcpTextView;
import com.pribetia.fragment.ProposalFragment;
import com.pribetia.fragment.QuestFragment;
import com.pribetia.ui.R;

public class QuestProposalActivity extends FragmentActivity implements
		View.OnClickListener {

	ItcpTextView questTitle;
	int ItcpId;
	QuestFragment questFragment;
	ProposalFragment proposalFragment;
	Button retButton;
	ToggleButton questBtn;
	ToggleButton proposalBtn;

	public static void startActivity(Context context, int ItcpId) {
		Intent intent = new Intent(context, QuestProposalActivity.class);
		intent.putExtra("ItcpId", ItcpId);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The default here is 0, where the other screens default to 1.
		ItcpId = getIntent().getIntExtra("ItcpId", 0);
		setContentView(R.layout.activity_quest_proposal);
		initViews();
	}

	void initViews() {
		questTitle = (ItcpTextView) findViewById(R.id.questTitle);
		questTitle.setText("问题调查");
		retButton = (Button) findViewById(R.id.quest_proposal_return);
		retButton.setOnClickListener(this);
		questBtn = (ToggleButton) findViewById(R.id.questBtn);
		questBtn.setOnClickListener(this);
		// Starts checked to match the question fragment, which is the one visible at start.
		questBtn.setChecked(true);
		proposalBtn = (ToggleButton) findViewById(R.id.proposalBtn);
		proposalBtn.setOnClickListener(this);
		questFragment = (QuestFragment) getSupportFragmentManager()
				.findFragmentById(R.id.questFragment);
		proposalFragment = (ProposalFragment) getSupportFragmentManager()
				.findFragmentById(R.id.proposalFragment);
		// Both fragments come from the layout, so the proposal one has to be hidden for only the
		// question one to show.
		getSupportFragmentManager().beginTransaction().hide(proposalFragment)
				.commit();
		// The question fragment gets the id at once; the proposal fragment gets it only when it is
		// first switched to.
		questFragment.setData(ItcpId);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.quest_proposal_return:
			finish();
			break;
		case R.id.questBtn:
			questTitle.setText("问题调查");
			proposalBtn.setChecked(false);
			questBtn.setChecked(true);
			getSupportFragmentManager().beginTransaction().hide(proposalFragment)
					.commit();
			// Hiding and showing run as two separate transactions, and only the show carries the
			// slide animation.
			getSupportFragmentManager()
					.beginTransaction()
					.setCustomAnimations(R.anim.slide_in_left,
							R.anim.slide_out_right).show(questFragment).commit();
			// The id is passed again on every switch, not only the first.
			questFragment.setData(ItcpId);
			break;
		case R.id.proposalBtn:
			questTitle.setText("建议调查");
			questBtn.setChecked(false);
			proposalBtn.setChecked(true);
			getSupportFragmentManager().beginTransaction().hide(questFragment)
					.commit();
			getSupportFragmentManager()
					.beginTransaction()
					.setCustomAnimations(R.anim.slide_in_left,
							R.anim.slide_out_right).show(proposalFragment)
					.commit();
			proposalFragment.setData(ItcpId);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed whenever either fragment is visible, even when its flipper is already
		// on child 0. The screen is therefore closed through the return button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!questFragment.isHidden()) {
				// Reads the fragment's questVF field directly to step from child 1 back to child
				// 0.
				if (questFragment.questVF.getDisplayedChild() == 1)
					questFragment.questVF.setDisplayedChild(0);
				return true;
			} else if (!proposalFragment.isHidden()) {
				if (proposalFragment.proposalVF.getDisplayedChild() == 1)
					proposalFragment.proposalVF.setDisplayedChild(0);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
