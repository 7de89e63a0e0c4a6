/*
 * Links a line id to a station id, together with the station's position on that line, which is
 * kept as a string.
 */
package com.pribetia.info;

public class ItcpTrafficLineStation {
	/**
	 *线路Id F_ItcpLineId
	 */
	private int F_ItcpLineId;
	/**
	 *区域Id F_ItcpStationId
	 */
	private int F_ItcpStationId;
	/**
	 *站点编号 StationIndex
	 */
	private String StationIndex;

	public int getF_ItcpLineId() {
		return F_ItcpLineId;
	}

	public void setF_ItcpLineId(int f_ItcpLineId) {
		F_ItcpLineId = f_ItcpLineId;
	}

	public int getF_ItcpStationId() {
		return F_ItcpStationId;
	}

	public void setF_ItcpStationId(int f_ItcpStationId) {
		F_ItcpStationId = f_ItcpStationId;
	}

	public String getStationIndex() {
		return StationIndex;
	}

	/**
	 * StationIndex is a String here while UsersLineState keeps it as an int. Copying between them
	 * needs an explicit conversion, and Integer.parseInt throws on non-numeric text.
	 */
	public void setStationIndex(String stationIndex) {
		StationIndex = stationIndex;
	}

}
