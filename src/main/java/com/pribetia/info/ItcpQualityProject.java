/*
 * Holds a quality project's id, name, content and creation time; only the creation time is changed
 * on the way in.
 */
package com.pribetia.info;

import com.pribetia.util.AppTools;

/**
 * A quality project; its ItcpProjectId selects the quests and proposals.
 */
public class ItcpQualityProject {

	private int ItcpProjectId;
	private String ItemName;
	private String ItemContent;
	private String CreateTime;
	public int getItcpProjectId() {
		return ItcpProjectId;
	}
	public void setItcpProjectId(int itcpProjectId) {
		ItcpProjectId = itcpProjectId;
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
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		// Passed through AppTools.getDateTime before storing, so getCreateTime yields the
		// converted text.
		CreateTime = AppTools.getDateTime(createTime);
	}
}
