/*
 * Holds one special event as a mutable bean: name, area, content, expected and actual completion
 * dates, notice text and creator id. The two date setters pass their input through
 * AppTools.getDate before storing it, so getExpect and getActualCompletionDate return that
 * method's output rather than the raw string, while the other setters store values unchanged.
 */
package com.pribetia.info;

import com.pribetia.util.AppTools;

/**
 * 特殊事件
 * 
 *
 */
public class ItcpEviSpecialEvent {

	/**
	 * ItcpId has no initializer, so it reads 0 until setItcpId is called.
	 */
	private int ItcpId;

	/**
	 * 事件名称
	 */
	private String EventName;

	/**
	 * 事件区域
	 */
	private String Area;

	/**
	 * 事件内容
	 */
	private String EventContent;

	/**
	 * 预计完成日期
	 */
	private String Expect;

	/**
	 * 实际完成日期
	 */
	private String ActualCompletionDate;

	/**
	 * 注意事项
	 */
	private String Notice;

	/**
	 * 创建人
	 */
	private int F_UsersId = 0;

	public int getItcpId() {
		return ItcpId;
	}

	public void setItcpId(int itcpId) {
		ItcpId = itcpId;
	}

	public String getEventName() {
		return EventName;
	}

	public void setEventName(String eventName) {
		EventName = eventName;
	}

	public String getArea() {
		return Area;
	}

	public void setArea(String area) {
		Area = area;
	}

	public String getEventContent() {
		return EventContent;
	}

	public void setEventContent(String eventContent) {
		EventContent = eventContent;
	}

	public String getExpect() {
		return Expect;
	}

	public void setExpect(String expect) {
		// Whatever AppTools.getDate returns for this input, including for null or empty strings,
		// is what getExpect later returns.
		Expect = AppTools.getDate(expect);
	}

	public String getActualCompletionDate() {
		return ActualCompletionDate;
	}

	public void setActualCompletionDate(String actualCompletionDate) {
		ActualCompletionDate = AppTools.getDate(actualCompletionDate);
	}

	public String getNotice() {
		return Notice;
	}

	public void setNotice(String notice) {
		Notice = notice;
	}

	public int getF_UsersId() {
		return F_UsersId;
	}

	public void setF_UsersId(int f_UsersId) {
		F_UsersId = f_UsersId;
	}

}
