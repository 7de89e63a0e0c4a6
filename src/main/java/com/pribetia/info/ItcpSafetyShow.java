/*
 * Holds one three-level safety education courseware entry as a mutable bean: id, name, content,
 * type, and module and function ids. Unlike ItcpMessage and ItcpProject, the module and function
 * ids here have no explicit initializer, though as int fields they still start at 0, and every
 * setter stores its value unchanged.
 */
package com.pribetia.info;

/**
 * so 三级安全教育课件
 * 
 *
 */
public class ItcpSafetyShow {

	/**
	 * 三级安全教育课件id
	 */
	private int ItcpId;

	/**
	 * 课件名称
	 */
	private String ShowName;

	/**
	 * 课件内容
	 */
	private String Content;

	/**
	 * 课件类型
	 */
	private String Type;
	
	/**
	 * 模块id
	 */
	private int F_ModuleId;
	
	/**
	 * 功能id
	 */
	private int F_FunctionId;

	public int getItcpId() {
		return ItcpId;
	}

	public void setItcpId(int itcpId) {
		ItcpId = itcpId;
	}

	public String getShowName() {
		return ShowName;
	}

	public void setShowName(String showName) {
		ShowName = showName;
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
