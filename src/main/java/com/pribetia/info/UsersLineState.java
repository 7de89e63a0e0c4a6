/*
 * State of one station on a line: line id, station id, its int position, name, QR code text and an
 * int state that starts at 0. Every value is stored as given, with no checks.
 */
package com.pribetia.info;

public class UsersLineState {

	/**
	 * 线路Id
	 */
	private int ItcpLineId;
	/**
	 * 站点Id
	 */
	private int ItcpStationId;
	/**
	 * 站点编号
	 */
	private int StationIndex;
	/**
	 * 站点名称
	 */
	private String StationName;
	/**
	 * 站点二维码内容
	 */
	private String QRCode;
	/**
	 * 站点当前状态
	 */
	private int state = 0;



	public int getItcpLineId() {
		return ItcpLineId;
	}
	public void setItcpLineId(int itcpLineId) {
		ItcpLineId = itcpLineId;
	}
	public int getItcpStationId() {
		return ItcpStationId;
	}
	public void setItcpStationId(int itcpStationId) {
		ItcpStationId = itcpStationId;
	}
	/**
	 * An int here, unlike the String field of the same name in ItcpTrafficLineStation.
	 */
	public int getStationIndex() {
		return StationIndex;
	}
	public void setStationIndex(int stationIndex) {
		StationIndex = stationIndex;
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
	public int getState() {
		return state;
	}
	/**
	 * Accepts any int; no values are checked or named here, and a state never set reads 0 from its
	 * initialiser.
	 */
	public void setState(int state) {
		this.state = state;
	}

}
