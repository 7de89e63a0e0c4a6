/*
 * Plain holder of a restaurant's name, address and phone; each setter stores its value as given
 * and each getter returns it.
 */
package com.pribetia.info;

/**
 * A restaurant of the life menu.
 */
public class ItcpLifeRestaurants {

	private String RestName;
	private String Address;
	private String Tel;
	public String getRestName() {
		return RestName;
	}
	public void setRestName(String restName) {
		RestName = restName;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getTel() {
		return Tel;
	}
	public void setTel(String tel) {
		Tel = tel;
	}
}
