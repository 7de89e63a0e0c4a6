/*
 * Bean for one item row with a name, content, two foreign ids and a creation time. Only the
 * creation time is changed on the way in.
 */
package com.pribetia.info;

import com.pribetia.util.AppTools;

public class ItcpShow {

	private int ItcpId;
	private String ItemName;
	private String ItemContent;
	private int F_ModuleId;
	private int F_FunctionId;
	private String CreateTime;
	public int getItcpId() {
		return ItcpId;
	}
	public void setItcpId(int itcpId) {
		ItcpId = itcpId;
	}
	public String getItemName() {
		return ItemName;
	}
	public void setItemName(String itemName) {
		ItemName = itemName;
	}
	public String getItemContent() {
		return ItemContent;
	}
	public void setItemContent(String itemContent) {
		ItemContent = itemContent;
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
	public String getCreateTime() {
		return CreateTime;
	}
	/**
	 * Stores whatever AppTools.getDateTime returns for the argument, not the argument itself, so
	 * getCreateTime yields that result. Reading a value and setting it again passes the already
	 * returned text through getDateTime a second time.
	 */
	public void setCreateTime(String createTime) {
		CreateTime = AppTools.getDateTime(createTime);
	}
	
	
}
