/*
 * Holds one visitor-register record as a plain data bean: an int id, an int total and thirteen
 * string fields. Each field is read and written through a matching getter and setter, with no
 * checking or conversion. VisitDate, VisitTime and LeaveTime are kept as raw strings. Some sibling
 * beans reformat dates on set, but here whatever text a caller stores is returned unchanged.
 */
package com.pribetia.info;

public class ItcpSafetyVisitorRegister {
	/**
	 * An int id reads 0 until set, so an unassigned record cannot be told apart from one whose id
	 * is 0.
	 */
	private int ItcpVisitorRegisterId;
	private String No;
	private String SentryName;
	private String VisitDate;
	private String VisitorName;
	private String CompanyName;
	private String VisitTime;
	/**
	 * Defaults to 0, and the setter accepts any int, including negatives.
	 */
	private int TotalNumber;
	private String Receiver;
	private String JobId;
	private String ReceiveDepartment;
	private String Tel;
	private String CardInfo;
	/**
	 * Stored as a string rather than a boolean, so any text passes through unchecked.
	 */
	private String WatchmanOK;
	/**
	 * Not parsed, like the other time fields, and null until set.
	 */
	private String LeaveTime; 
	public int getItcpVisitorRegisterId() {
		return ItcpVisitorRegisterId;
	}
	public void setItcpVisitorRegisterId(int itcpVisitorRegisterId) {
		ItcpVisitorRegisterId = itcpVisitorRegisterId;
	}
	public String getNo() {
		return No;
	}
	public void setNo(String no) {
		No = no;
	}
	public String getSentryName() {
		return SentryName;
	}
	public void setSentryName(String sentryName) {
		SentryName = sentryName;
	}
	public String getVisitDate() {
		return VisitDate;
	}
	public void setVisitDate(String visitDate) {
		VisitDate = visitDate;
	}
	public String getVisitorName() {
		return VisitorName;
	}
	public void setVisitorName(String visitorName) {
		VisitorName = visitorName;
	}
	public String getCompanyName() {
		return CompanyName;
	}
	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}
	public String getVisitTime() {
		return VisitTime;
	}
	public void setVisitTime(String visitTime) {
		VisitTime = visitTime;
	}
	public int getTotalNumber() {
		return TotalNumber;
	}
	public void setTotalNumber(int totalNumber) {
		TotalNumber = totalNumber;
	}
	public String getReceiver() {
		return Receiver;
	}
	public void setReceiver(String receiver) {
		Receiver = receiver;
	}
	public String getJobId() {
		return JobId;
	}
	public void setJobId(String jobId) {
		JobId = jobId;
	}
	public String getReceiveDepartment() {
		return ReceiveDepartment;
	}
	public void setReceiveDepartment(String receiveDepartment) {
		ReceiveDepartment = receiveDepartment;
	}
	public String getTel() {
		return Tel;
	}
	public void setTel(String tel) {
		Tel = tel;
	}
	public String getCardInfo() {
		return CardInfo;
	}
	public void setCardInfo(String cardInfo) {
		CardInfo = cardInfo;
	}
	public String getWatchmanOK() {
		return WatchmanOK;
	}
	public void setWatchmanOK(String watchmanOK) {
		WatchmanOK = watchmanOK;
	}
	public String getLeaveTime() {
		return LeaveTime;
	}
	public void setLeaveTime(String leaveTime) {
		LeaveTime = leaveTime;
	}
	
}
