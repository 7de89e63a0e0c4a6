/*
 * Holds one quality consultation contact as a mutable bean: an id, a contact name, a contact phone
 * and a department id.
 */
package com.pribetia.info;

/*
 * 质量咨询
 */
public class ItcpQualityConsult {

	/**
	 * Neither int field here has an initializer, so both read 0 until their setters run, and the
	 * two strings stay null until set.
	 */
	private int ItcpConsultId;
	/**
	 * 联系人
	 */
	private String ContactMan;

	/**
	 * 联系电话
	 */
	private String ContactTel;

	/**
	 * 部门id
	 */
	private int F_DepartId;

	public int getItcpConsultId() {
		return ItcpConsultId;
	}

	public void setItcpConsultId(int itcpConsultId) {
		ItcpConsultId = itcpConsultId;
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

	public int getF_DepartId() {
		return F_DepartId;
	}

	public void setF_DepartId(int f_DepartId) {
		F_DepartId = f_DepartId;
	}

}
