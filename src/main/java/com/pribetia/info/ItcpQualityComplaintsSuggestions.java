/*
 * Holds one complaint or suggestion as a mutable bean: content, type, contact name and phone,
 * creation time, and module and function ids starting at 0. Only setCreateTime transforms its
 * input, through AppTools.getDateTime, and every other setter stores the value unchanged.
 */
package com.pribetia.info;

import com.pribetia.util.AppTools;

/*
 * 投诉和建议
 */
public class ItcpQualityComplaintsSuggestions {

	/**
	 * id
	 */
	private int ItcpId;

	/**
	 * 内容
	 */
	private String Content;

	/**
	 * 类型
	 */
	private String Type;

	/**
	 * 联系人
	 */
	private String ContactMan;

	/**
	 * 手机号码
	 */
	private String ContactTel;

	/**
	 * 创建时间
	 */
	private String CreateTime;

	/**
	 * These two reference ids default to 0, so an instance built without setting them reports 0
	 * for both.
	 */
	private int F_ModuleId = 0;
	private int F_FunctionId = 0;

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		// getCreateTime returns the AppTools.getDateTime result, so reading the value back does
		// not give the original argument.
		CreateTime = AppTools.getDateTime(createTime);
	}

	public int getItcpId() {
		return ItcpId;
	}

	public void setItcpId(int itcpId) {
		ItcpId = itcpId;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getContactMan() {
		return ContactMan;
	}

	public void setContactMan(String contactMan) {
		ContactMan = contactMan;
	}

	public String getContactTel() {
		return ContactTel;
	}

	public void setContactTel(String contactTel) {
		ContactTel = contactTel;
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
