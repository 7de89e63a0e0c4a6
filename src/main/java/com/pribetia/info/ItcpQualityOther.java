/*
 * Holds one other-type evaluation as a mutable bean: an id, a description, a type string, and
 * function and module ids. Every setter stores its value unchanged.
 */
package com.pribetia.info;

/**
 * so 其它评价
 * 
 *
 */
public class ItcpQualityOther {

	/**
	 * 其它评价id
	 */
	private int ItcpId;

	/**
	 * 其它评价描述
	 */
	private String Content;

	/**
	 * 其它类型
	 */
	private String Type;

	/**
	 * Both reference ids start at 0 and change only through their setters.
	 */
	private int F_FunctionId = 0;
	private int F_ModuleId = 0;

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

	public int getF_FunctionId() {
		return F_FunctionId;
	}

	public void setF_FunctionId(int f_FunctionId) {
		F_FunctionId = f_FunctionId;
	}

	public int getF_ModuleId() {
		return F_ModuleId;
	}

	public void setF_ModuleId(int f_ModuleId) {
		F_ModuleId = f_ModuleId;
	}

}
