/*
 * Holds one published message as a mutable bean: id, title, content, publish time, and module and
 * function ids that start at 0.
 */
package com.pribetia.info;

import java.util.Date;

/**
 * ItcpMessage
 * 
 *
 */

public class ItcpMessage {

	/**
	 * 消息id
	 */
	private int ItcpId;

	/**
	 * 消息标题
	 */
	private String MessageName;

	/**
	 * 消息内容
	 */
	private String MessageContemt;

	/**
	 * 消息发布时间
	 */
	private Date CreateTime;

	/**
	 * 模块id
	 */
	private int F_ModuleId = 0;

	/**
	 * 功能id
	 */
	private int F_FunctionId = 0;

	public int getItcpId() {
		return ItcpId;
	}

	public void setItcpId(int itcpId) {
		ItcpId = itcpId;
	}

	public String getMessageName() {
		return MessageName;
	}

	public void setMessageName(String messageName) {
		MessageName = messageName;
	}

	/**
	 * The accessor pair keeps the MessageContemt spelling, so the JavaBeans property name is
	 * messageContemt, and any code that maps properties by name must use that spelling.
	 */
	public String getMessageContemt() {
		return MessageContemt;
	}

	public void setMessageContemt(String messageContemt) {
		MessageContemt = messageContemt;
	}

	public Date getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(Date createTime) {
		CreateTime = createTime;
	}

	public int getF_ModuleId() {
		return F_ModuleId;
	}

	public void setF_ModuleId(int f_ModuleId) {
		F_ModuleId = f_ModuleId;
	}

	public int getF_FunctionId() {
		return F_FunctionId;
	}

	public void setF_FunctionId(int f_FunctionId) {
		F_FunctionId = f_FunctionId;
	}

}
