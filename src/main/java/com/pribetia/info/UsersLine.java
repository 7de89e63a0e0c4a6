/*
 * Groups a line's id, name and content with a list of station states for that line.
 */
package com.pribetia.info;

import java.util.List;

public class UsersLine {
	/**
	 * 线路Id
	 * .ItcpLineId
	 */
	private int ItcpLineId;
	/**
	 * 线路名称
	 * .LineName
	 */
	private String LineName;

	/**
	 * 线路内容
	 */
	private String LineContent;

	/**
	 * 线路站点状态
	 */
	private List<UsersLineState> lineStates;

	public String getLineContent() {
		return LineContent;
	}
	public void setLineContent(String lineContent) {
		LineContent = lineContent;
	}
	public List<UsersLineState> getLineStates() {
		return lineStates;
	}
	/**
	 * Stores the list reference it is given, and getLineStates returns that same reference.
	 * Changes made through either side therefore show in the other, and the list is null until
	 * set.
	 */
	public void setLineStates(List<UsersLineState> lineStates) {
		this.lineStates = lineStates;
	}
	public int getItcpLineId() {
		return ItcpLineId;
	}
	public void setItcpLineId(int itcpLineId) {
		ItcpLineId = itcpLineId;
	}
	public String getLineName() {
		return LineName;
	}
	public void setLineName(String lineName) {
		LineName = lineName;
	}

}
