/*
 * Holds one repair work order as a mutable bean: order number and code, RepairMan, RepairName,
 * RepairPosition, phone, content, three time strings, handler, checker, two int scores, and a
 * progress key. setRepairTime and setFinishTime parse a "/Date(millis)/" string into a yyyy-MM-dd
 * string, while the other setters store values unchanged, so TakeTime keeps whatever format it is
 * given.
 */
package com.pribetia.info;

import java.text.SimpleDateFormat;

/**
 * 检修工单表
 * 
 *
 */

public class ItcpRepairOrder {

	/**
	 * 检修工单id
	 */
	private int ItcpId;

	/**
	 * 工单号
	 */
	private String OrderNo;

	/*
	 * 工单编码
	 */
	private String OrderCode;

	private String RepairMan;
	private String RepairName;
	private String RepairPosition;
	private String ContactTel;
	private String RepairContent;
	private String RepairTime;
	/**
	 * MeasureProgress, Satisfaction and F_RepairProgressId are ints with no initializer, so each
	 * reads 0 until set.
	 */
	private int MeasureProgress;
	private String FinishTime;
	private String Handler;
	private String TakeTime;
	private String Checker;
	private int Satisfaction;

	private int F_RepairProgressId;

	public int getF_RepairProgressId() {
		return F_RepairProgressId;
	}

	public void setF_RepairProgressId(int f_RepairProgressId) {
		F_RepairProgressId = f_RepairProgressId;
	}

	public int getItcpId() {
		return ItcpId;
	}

	public void setItcpId(int itcpId) {
		ItcpId = itcpId;
	}

	public String getOrderNo() {
		return OrderNo;
	}

	public void setOrderNo(String orderNo) {
		OrderNo = orderNo;
	}

	public String getOrderCode() {
		return OrderCode;
	}

	public void setOrderCode(String orderCode) {
		OrderCode = orderCode;
	}

	public String getRepairMan() {
		return RepairMan;
	}

	public void setRepairMan(String repairMan) {
		RepairMan = repairMan;
	}

	public String getRepairName() {
		return RepairName;
	}

	public void setRepairName(String repairName) {
		RepairName = repairName;
	}

	public String getRepairPosition() {
		return RepairPosition;
	}

	public void setRepairPosition(String repairPosition) {
		RepairPosition = repairPosition;
	}

	public String getContactTel() {
		return ContactTel;
	}

	public void setContactTel(String contactTel) {
		ContactTel = contactTel;
	}

	public String getRepairContent() {
		return RepairContent;
	}

	public void setRepairContent(String repairContent) {
		RepairContent = repairContent;
	}

	public String getRepairTime() {
		return RepairTime;
	}

	// 将 "/Date(毫秒)/" 格式转为 yyyy-MM-dd
	public void setRepairTime(String repairTime) {
		// Both markers are stripped with a literal replace before parseLong reads the rest, so the
		// argument must be non-null and hold only a signed integer between them, and extra text
		// such as a time-zone suffix makes parseLong throw NumberFormatException. The formatter
		// uses the JVM default time zone, so "/Date(0)/" gives 1970-01-01 in UTC but 1969-12-31 in
		// zones west of UTC.
		RepairTime = new SimpleDateFormat("yyyy-MM-dd").format(
				Long.parseLong(repairTime.replace("/Date(", "").replace(")/", "")));
	}

	public int getMeasureProgress() {
		return MeasureProgress;
	}

	public void setMeasureProgress(int measureProgress) {
		MeasureProgress = measureProgress;
	}

	public String getFinishTime() {
		return FinishTime;
	}

	// 将 "/Date(毫秒)/" 格式转为 yyyy-MM-dd
	public void setFinishTime(String finishTime) {
		// This is the same conversion as setRepairTime, so a null argument throws
		// NullPointerException from replace, and creating a new SimpleDateFormat on each call
		// means no formatter instance is shared between threads.
		FinishTime = new SimpleDateFormat("yyyy-MM-dd").format(
				Long.parseLong(finishTime.replace("/Date(", "").replace(")/", "")));
	}

	public String getHandler() {
		return Handler;
	}

	public void setHandler(String handler) {
		Handler = handler;
	}

	public String getTakeTime() {
		return TakeTime;
	}

	public void setTakeTime(String takeTime) {
		TakeTime = takeTime;
	}

	public String getChecker() {
		return Checker;
	}

	public void setChecker(String checker) {
		Checker = checker;
	}

	public int getSatisfaction() {
		return Satisfaction;
	}

	public void setSatisfaction(int satisfaction) {
		Satisfaction = satisfaction;
	}

}
