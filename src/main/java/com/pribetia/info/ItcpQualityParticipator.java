/*
 * Holds one participant profile as a mutable bean: an integer id, plus job type, years of service,
 * sex and area, all kept as strings.
 */
package com.pribetia.info;

/**
 * so 参与人
 * 
 *
 */
public class ItcpQualityParticipator {

	/**
	 * 参与人的id
	 */
	private int ItcpParticipatorId;

	/**
	 * 工种
	 */
	private String JobId;

	/**
	 * 工龄
	 */
	private String JobAge;

	/**
	 * 性别
	 */
	private String Sex;

	/**
	 * 地区
	 */
	private String Area;

	public int getItcpParticipatorId() {
		return ItcpParticipatorId;
	}

	public void setItcpParticipatorId(int itcpParticipatorId) {
		ItcpParticipatorId = itcpParticipatorId;
	}

	public String getJobId() {
		return JobId;
	}

	/**
	 * JobId is a String despite its name, so numeric job codes arrive here as text, and this class
	 * does no parsing.
	 */
	public void setJobId(String jobId) {
		JobId = jobId;
	}

	public String getJobAge() {
		return JobAge;
	}

	public void setJobAge(String jobAge) {
		JobAge = jobAge;
	}

	public String getSex() {
		return Sex;
	}

	public void setSex(String sex) {
		Sex = sex;
	}

	public String getArea() {
		return Area;
	}

	public void setArea(String area) {
		Area = area;
	}

}
