/*
 * Holds one patrol route as a mutable bean with an integer id, which reads 0 until set, and a line
 * name, which stays null until set.
 */
package com.pribetia.info;

public class ItcpSafetyPatrolLine {

	/**
	 * 巡查路线id
	 */
	private int ItcpLineId;

	/**
	 * 线路名称
	 */
	private String LineName;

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
