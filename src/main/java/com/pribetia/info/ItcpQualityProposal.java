/*
 * Holds one topic proposal as a mutable bean: its own id, the owning project key, the proposal
 * text and a department key.
 */
package com.pribetia.info;

/**
 * so 选题建议
 * 
 *
 */
public class ItcpQualityProposal {

	/**
	 * 选题id
	 */
	private int ItcpProposalId;

	/**
	 * 项目的外键
	 */
	private int F_ItcpProjectId;

	/**
	 * 建议内容
	 */
	private String Proposal;

	/**
	 * 部门id外键
	 */
	private int F_DepartId;

	/**
	 * None of the int fields has an initializer, so each reads 0 until set, and
	 * ItcpQualityParticipatorProposal refers to this id through its F_ItcpProposalId key.
	 */
	public int getItcpProposalId() {
		return ItcpProposalId;
	}

	public void setItcpProposalId(int itcpProposalId) {
		ItcpProposalId = itcpProposalId;
	}

	public String getProposal() {
		return Proposal;
	}

	public void setProposal(String proposal) {
		Proposal = proposal;
	}

	public int getF_ItcpProjectId() {
		return F_ItcpProjectId;
	}

	public void setF_ItcpProjectId(int f_ItcpProjectId) {
		F_ItcpProjectId = f_ItcpProjectId;
	}

	public int getF_DepartId() {
		return F_DepartId;
	}

	public void setF_DepartId(int f_DepartId) {
		F_DepartId = f_DepartId;
	}

}
