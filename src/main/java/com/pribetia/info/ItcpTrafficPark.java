/*
 * Bean for a park with an int id, a name and an Image string, all stored and returned exactly as
 * given.
 */
package com.pribetia.info;

public class ItcpTrafficPark {

	
	private int ItcpParkId;

	private String ParkName;

	/**
	 * Plain text; nothing here loads, checks or resolves it.
	 */
	private String Image;

	public int getItcpParkId() {
		return ItcpParkId;
	}

	public void setItcpParkId(int itcpParkId) {
		ItcpParkId = itcpParkId;
	}

	public String getParkName() {
		return ParkName;
	}

	public void setParkName(String parkName) {
		ParkName = parkName;
	}

	public String getImage() {
		return Image;
	}

	public void setImage(String image) {
		Image = image;
	}

	

}
