/*
 * Bean for an answer to a statistical question, holding answer text, state, note, creation time
 * and two int ids. ItcpId, StatisticalAnswer and StatisticalsState are public, so code can set
 * them directly and bypass the setters. CreateTime is the only field converted on set, through
 * AppTools.getDate.
 */
package com.pribetia.info;

import com.pribetia.util.AppTools;

public class ItcpStatisticalAnswer {

	//问题ID
	public int ItcpId;
	//问题答案
	public String StatisticalAnswer;
	//审批状态
	public String StatisticalsState;
	//备注
	private String StatisticalsNote;
	//创建时间
	private String CreateTime;
	//问题ID
	private int _F_ItcpId;
	
	public int getItcpId() {
		return ItcpId;
	}
	public void setItcpId(int itcpId) {
		ItcpId = itcpId;
	}
	public String getStatisticalAnswer() {
		return StatisticalAnswer;
	}
	public void setStatisticalAnswer(String statisticalAnswer) {
		StatisticalAnswer = statisticalAnswer;
	}
	public String getStatisticalsState() {
		return StatisticalsState;
	}
	public void setStatisticalsState(String statisticalsState) {
		StatisticalsState = statisticalsState;
	}
	
	public String getStatisticalsNote() {
		return StatisticalsNote;
	}
	public void setStatisticalsNote(String statisticalsNote) {
		StatisticalsNote = statisticalsNote;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = AppTools.getDate(createTime);
	}
	public int get_F_ItcpId() {
		return _F_ItcpId;
	}
	public void set_F_ItcpId(int _F_ItcpId) {
		this._F_ItcpId = _F_ItcpId;
	}
	
	
	
}
