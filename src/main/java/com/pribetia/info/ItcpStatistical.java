/*
 * Bean for one statistical item: id, name, int type, note and creation time. CreateTime is passed
 * through AppTools.getDate on set, and every other field is stored as given.
 */
package com.pribetia.info;

import com.pribetia.util.AppTools;

public class ItcpStatistical {

	private int ItcpId;
	private String StatisticalName;
	/**
	 * An int that defaults to 0; no range is enforced by the setter.
	 */
	private int StatisticalType;
	private String StatisticalNote;
	private String CreateTime;
	public int getItcpId() {
		return ItcpId;
	}
	public void setItcpId(int itcpId) {
		ItcpId = itcpId;
	}
	
	public String getStatisticalName() {
		return StatisticalName;
	}
	public void setStatisticalName(String statisticalName) {
		StatisticalName = statisticalName;
	}
	public int getStatisticalType() {
		return StatisticalType;
	}
	public void setStatisticalType(int statisticalType) {
		StatisticalType = statisticalType;
	}
	public String getStatisticalNote() {
		return StatisticalNote;
	}
	public void setStatisticalNote(String statisticalNote) {
		StatisticalNote = statisticalNote;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	/**
	 * Calls getDate where ItcpShow calls getDateTime, and the getter returns that method's result,
	 * not the raw argument.
	 */
	public void setCreateTime(String createTime) {
		CreateTime = AppTools.getDate(createTime);
	}
	
}
