/*
 * Holds one project as a mutable bean: id, name, description, a creation time kept as a plain
 * string, and module and function ids that start at 0.
 */
package com.pribetia.info;

/**
 * itcp项目类
 * 
 *
 */
public class ItcpProject {

	/**
	 * 项目id
	 */
	private int ItcpId;

	/**
	 * 项目名称
	 */
	private String ProjectName;

	/**
	 * 项目描述
	 */
	private String ProjectContent;

	/*
	 * 创建时间
	 */
	private String CreateTime;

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

	public String getProjectName() {
		return ProjectName;
	}

	public void setProjectName(String projectName) {
		ProjectName = projectName;
	}

	public String getProjectContent() {
		return ProjectContent;
	}

	public void setProjectContent(String content) {
		ProjectContent = content;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	/**
	 * The creation time is stored exactly as passed, with no conversion, unlike the date setters
	 * in ItcpEviSpecialEvent and ItcpQualityComplaintsSuggestions that route their input through
	 * AppTools.
	 */
	public void setCreateTime(String createTime) {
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
