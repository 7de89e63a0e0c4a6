/*
 * Links a participant to a questionnaire question, holding the two foreign-key ids and the
 * participant's answer text, with no id field besides those keys.
 */
package com.pribetia.info;

/**
 * so 参与者回答问题
 * 
 *
 */
public class ItcpQualityParticipatorQuest {

	/**
	 * 参与者id的外键
	 */
	private int F_ItcpParticipatorId;

	/**
	 * 问卷id的外键
	 */
	private int F_ItcpyQuestId;

	/**
	 * 问题的答案
	 */
	private String Answer;

	public int getF_ItcpParticipatorId() {
		return F_ItcpParticipatorId;
	}

	public void setF_ItcpParticipatorId(int f_ItcpParticipatorId) {
		F_ItcpParticipatorId = f_ItcpParticipatorId;
	}

	/**
	 * The accessor keeps the ItcpyQuest spelling, which matches the ItcpyQuestId field of
	 * ItcpQualityQuest.
	 */
	public int getF_ItcpyQuestId() {
		return F_ItcpyQuestId;
	}

	public void setF_ItcpyQuestId(int f_ItcpyQuestId) {
		F_ItcpyQuestId = f_ItcpyQuestId;
	}

	public String getAnswer() {
		return Answer;
	}

	public void setAnswer(String answer) {
		Answer = answer;
	}

}
