/*
 * Holds one questionnaire question as a mutable bean: its id, the question text, and project and
 * department keys that start at 0.
 */
package com.pribetia.info;

/**
 * so 质量问卷
 * 
 *
 */
public class ItcpQualityQuest {

	/**
	 * 问卷id
	 */
	private int ItcpyQuestId;

	/**
	 * 问题内容
	 */
	private String Query;

	/**
	 * 项目id外键
	 */
	private int F_ItcpProjectId = 0;

	/**
	 * 部门id外键
	 */
	private int F_DepartId = 0;

	/**
	 * This id is the value that ItcpQualityParticipatorQuest stores as F_ItcpyQuestId alongside an
	 * answer.
	 */
	public int getItcpyQuestId() {
		return ItcpyQuestId;
	}

	public void setItcpyQuestId(int itcpyQuestId) {
		ItcpyQuestId = itcpyQuestId;
	}

	public String getQuery() {
		return Query;
	}

	public void setQuery(String query) {
		Query = query;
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
