/*
 * Plain holder of the logged-in user's id, login name, ID card number, phones, email, fax,
 * password and role id; every setter stores its value unchanged.
 */
package com.pribetia.info;

/**
 * Logged-in user, filled from the LoginUser reply (element 0 of a JSON array).
 */
public class Users {

	/**
	 * Read by ApplyActivity as the id a repair order is sent under.
	 */
	private int Id;
	private String LoginName;
	private String IDCard;
	private String Mobile;
	private String Tel;
	private String Email;
	private String Fax;
	private String Password;
	/**
	 * Role id kept as an int, 0 until set.
	 */
	private int F_RoleId;
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getLoginName() {
		return LoginName;
	}
	public void setLoginName(String loginName) {
		LoginName = loginName;
	}
	public String getIDCard() {
		return IDCard;
	}
	public void setIDCard(String iDCard) {
		IDCard = iDCard;
	}
	public String getMobile() {
		return Mobile;
	}
	public void setMobile(String mobile) {
		Mobile = mobile;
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
	public String getFax() {
		return Fax;
	}
	public void setFax(String fax) {
		Fax = fax;
	}
	public String getPassword() {
		return Password;
	}
	public void setPassword(String password) {
		Password = password;
	}
	public int getF_RoleId() {
		return F_RoleId;
	}
	public void setF_RoleId(int f_RoleId) {
		F_RoleId = f_RoleId;
	}
}
