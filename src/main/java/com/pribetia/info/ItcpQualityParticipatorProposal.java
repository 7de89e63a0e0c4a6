/*
 * Links a participant to a topic proposal, holding the two foreign-key ids and the participant's
 * text answer on feasibility, and it declares no id beyond those two keys.
 */
package com.pribetia.info;

/**
 * so 参与者的提议
 * 
 *
 */
public class ItcpQualityParticipatorProposal {

	/**
	 * 参与者id外键
	 */
	private int F_ItcpParticipatoId;

	/**
	 * 选题建议id的外键
	 */
	private int F_ItcpProposalId;

	/**
	 * 可行性的回答
	 */
	private String Answer;

	public int getF_ItcpParticipatoId() {
		return F_ItcpParticipatoId;
	}

	public void setF_ItcpParticipatoId(int f_ItcpParticipatoId) {
		F_ItcpParticipatoId = f_ItcpParticipatoId;
	}

	public int getF_ItcpProposalId() {
		return F_ItcpProposalId;
	}

	public void setF_ItcpProposalId(int f_ItcpProposalId) {
		F_ItcpProposalId = f_ItcpProposalId;
	}

	public String getAnswer() {
		return Answer;
	}

	public void setAnswer(String answer) {
		Answer = answer;
	}

}
