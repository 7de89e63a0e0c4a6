/*
 * Holds one department's reply to a sent message as a mutable bean, pairing the
 * F_ItcpSendMessageId and F_DepartID keys with a SendFlag string that stays null until set.
 */
package com.pribetia.info;

/**
 * so 部门主管接收信息后所回应的信息
 * 
 *
 */
public class ItcpEnviSendMessageForDepartment {

	/**
	 * 消息发送的外键
	 */
	private int F_ItcpSendMessageId;
	

	/**
	 * 发送标志
	 */
	private String SendFlag;
	
	/**
	 * 部门的外键
	 */
	private int F_DepartID = 0;

	public int getF_ItcpSendMessageId() {
		return F_ItcpSendMessageId;
	}

	public void setF_ItcpSendMessageId(int f_ItcpSendMessageId) {
		F_ItcpSendMessageId = f_ItcpSendMessageId;
	}

	public String getSendFlag() {
		return SendFlag;
	}

	public void setSendFlag(String sendFlag) {
		SendFlag = sendFlag;
	}

	public int getF_DepartID() {
		return F_DepartID;
	}

	public void setF_DepartID(int f_DepartID) {
		F_DepartID = f_DepartID;
	}
	
}
