/*
 * Holds one reply's contact, phone, email, time and content; every setter stores its value as
 * given except the one for the creation time.
 */
package com.pribetia.info;

import com.pribetia.util.AppTools;

/**
 * A reply to a post-bar post, from GetPostItems.
 */
public class ItcpLifeForumPost {

	private String Contact;
	private String Tel;
	private String Email;
	private String CreateTime;
	private String Content;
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
	public String getEmail() {
		return Email;
	}
	public void setEmail(String email) {
		Email = email;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		// Stored already converted by AppTools.getDateTime, so getCreateTime returns the converted
		// text, not the raw value.
		CreateTime = AppTools.getDateTime(createTime);
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
}
