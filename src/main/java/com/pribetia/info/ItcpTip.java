/*
 * Carries six int values, one per named area, with no logic beyond get and set. Each value is 0
 * until set.
 */
package com.pribetia.info;

public class ItcpTip {
	
	/**
	 * The field ItcpShow is an int that shares its name with the ItcpShow bean class. It holds
	 * only a number here, not an instance of that class.
	 */
	private int ItcpShow;
	
	private int ItcpMessage;
	
	private int ItcpProject;
	
	private int ItcpSafe;
	
	private int ItcpEvi;
	
	private int ItcpBussiness;
	

	public int getItcpShow() {
		return ItcpShow;
	}

	public void setItcpShow(int itcpShow) {
		ItcpShow = itcpShow;
	}

	public int getItcpMessage() {
		return ItcpMessage;
	}

	public void setItcpMessage(int itcpMessage) {
		ItcpMessage = itcpMessage;
	}

	public int getItcpProject() {
		return ItcpProject;
	}

	public void setItcpProject(int itcpProject) {
		ItcpProject = itcpProject;
	}

	public int getItcpSafe() {
		return ItcpSafe;
	}

	public void setItcpSafe(int itcpSafe) {
		ItcpSafe = itcpSafe;
	}

	public int getItcpEvi() {
		return ItcpEvi;
	}

	public void setItcpEvi(int itcpEvi) {
		ItcpEvi = itcpEvi;
	}

	public int getItcpBussiness() {
		return ItcpBussiness;
	}

	public void setItcpBussiness(int itcpBussiness) {
		ItcpBussiness = itcpBussiness;
	}
	
}
