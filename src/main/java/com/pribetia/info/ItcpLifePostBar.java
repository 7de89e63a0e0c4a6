/*
 * Holds one post's id, name, time and contact details with plain getters and setters; every setter
 * but setCreateTime stores its value unchanged.
 */
package com.pribetia.info;

import com.pribetia.util.AppTools;

/**
 * A life post-bar post (second-hand market, interest group, event call).
 */
public class ItcpLifePostBar {

	private int ItcpId;
	private String PostName;
	private String CreateTime;
	private String Contact;
	private String Tel;
	public int getItcpId() {
		return ItcpId;
	}
	public void setItcpId(int itcpId) {
		ItcpId = itcpId;
	}
	public String getPostName() {
		return PostName;
	}
	public void setPostName(String postName) {
		PostName = postName;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		// Converted on the way in by AppTools.getDateTime, so the getter returns that converted
		// form.
		CreateTime = AppTools.getDateTime(createTime);
	}
	public String getContact() {
		return Contact;
	}
	public void setContact(String contact) {
		Contact = contact;
	}
	public String getTel() {
		return Tel;
	}
	public void setTel(String tel) {
		Tel = tel;
	}
}
