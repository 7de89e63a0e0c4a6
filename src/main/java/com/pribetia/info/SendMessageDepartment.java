/*
 * Links a message id to a department id and holds a SendFlag string for that pairing.
 */
package com.pribetia.info;

public class SendMessageDepartment {

	public int getF_SendMessageId() {
		return F_SendMessageId;
	}
	public void setF_SendMessageId(int f_SendMessageId) {
		F_SendMessageId = f_SendMessageId;
	}
	public int getF_DepartId() {
		return F_DepartId;
	}
	public void setF_DepartId(int f_DepartId) {
		F_DepartId = f_DepartId;
	}
	/**
	 * Both ids start at 0. The accessors above use these fields even though they are declared
	 * further down, which Java allows.
	 */
	private int F_SendMessageId=0;
	private int F_DepartId=0;
	
	/**
	 * Free text, with no set of allowed values enforced here; it stays null until set.
	 */
	private String SendFlag;

	public String getSendFlag() {
		return SendFlag;
	}
	public void setSendFlag(String sendFlag) {
		SendFlag = sendFlag;
	}
	
}
