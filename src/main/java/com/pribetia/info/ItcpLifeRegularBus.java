/*
 * Holds one regular bus line as a mutable bean: line name, outward and return text, service time,
 * and an integer ticket price that starts at 0.
 */
package com.pribetia.info;

import com.pribetia.util.AppTools;

/**
 * so 定班车线路表
 * 
 *
 */
public class ItcpLifeRegularBus {

	/**
	 * 定时车线路id
	 */
	private int ItcpId;

	/**
	 * 线路
	 */
	private String LineName;

	/**
	 * 去
	 */
	private String Go;

	/**
	 * 回
	 */
	private String Back;

	/**
	 * 服务时间
	 */
	private String ServiceTime;

	/**
	 * 票价
	 */
	private int TicketPrice = 0;

	public int getItcpId() {
		return ItcpId;
	}

	public void setItcpId(int itcpId) {
		ItcpId = itcpId;
	}

	public String getLineName() {
		return LineName;
	}

	public void setLineName(String lineName) {
		LineName = lineName;
	}

	public String getGo() {
		return Go;
	}

	public void setGo(String go) {
		Go = go;
	}

	public String getBack() {
		return Back;
	}

	public void setBack(String back) {
		Back = back;
	}

	public String getServiceTime() {
		return ServiceTime;
	}

	public void setServiceTime(String serviceTime) {
		// Unlike the other string setters, this one stores the result of AppTools.getTime, so
		// getServiceTime returns the converted value and not the raw argument.
		ServiceTime = AppTools.getTime(serviceTime);
	}

	public int getTicketPrice() {
		return TicketPrice;
	}

	public void setTicketPrice(int ticketPrice) {
		TicketPrice = ticketPrice;
	}

}
