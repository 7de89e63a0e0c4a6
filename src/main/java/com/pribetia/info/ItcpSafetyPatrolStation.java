/*
 * Holds one patrol station as a mutable bean: an integer id, a name and a QR code string, which
 * ItcpSafetyPatrolLineStation references through its F_ItcpStationId key.
 */
package com.pribetia.info;

/**
 * 站点
 * 
 *
 */
public class ItcpSafetyPatrolStation {

	/**
	 * 站点id
	 */
	private int ItcpStationId;

	/**
	 * 站点名称
	 */
	private String StationName;

	/**
	 * 站点二维码
	 */
	private String QRCode;

	public int getItcpStationId() {
		return ItcpStationId;
	}

	public void setItcpStationId(int itcpStationId) {
		ItcpStationId = itcpStationId;
	}

	public String getStationName() {
		return StationName;
	}

	public void setStationName(String stationName) {
		StationName = stationName;
	}

	public String getQRCode() {
		return QRCode;
	}

	public void setQRCode(String qRCode) {
		QRCode = qRCode;
	}

}
