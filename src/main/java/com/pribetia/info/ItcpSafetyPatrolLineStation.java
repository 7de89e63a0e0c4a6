/*
 * Places a station on a patrol route, joining the route key and the station key with the station's
 * position on that route.
 */
package com.pribetia.info;

/**
 * so 巡查线路站点中间
 * 
 *
 */
public class ItcpSafetyPatrolLineStation {

	/**
	 * 巡查路线id的外键
	 */
	private int F_ItcpLineId;

	/**
	 * 站点id的外键
	 */
	private int F_ItcpStationId;

	/**
	 * 站点在此路线上的序号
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
	 * StationIndex is a String, so ordering stations by it compares text unless the caller
	 * converts it; for example, "10" sorts before "2".
	 */
	public void setStationIndex(String stationIndex) {
		StationIndex = stationIndex;
	}

}
