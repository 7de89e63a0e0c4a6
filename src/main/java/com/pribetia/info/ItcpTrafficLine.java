/*
 * Bean for a line with an int id, a name and an int link to a park id, each stored as given.
 */
package com.pribetia.info;

/**
* @Package com.pribetia.info
*/
public class ItcpTrafficLine {

	private int ItcpLineId;
	private String LineName;
	/**
	 * The explicit 0 matches the int default. A line whose park was never set reports 0, which
	 * callers cannot tell from an id of 0.
	 */
	private int F_iditcpPark = 0;

	/**
	*
	*ItcpLineId属性的get方法
	*/
	public int getItcpLineId(){
		return this.ItcpLineId;
	}

	/**
	*
	*ItcpLineId属性的set方法
	*/
	public void setItcpLineId(int ItcpLineId){
		this.ItcpLineId = ItcpLineId;
	}
	/**
	*
	*LineName属性的get方法
	*/
	public String getLineName(){
		return this.LineName;
	}

	/**
	*
	*LineName属性的set方法
	*/
	public void setLineName(String LineName){
		this.LineName = LineName;
	}
	/**
	*
	*F_iditcpPark属性的get方法
	*/
	public int getF_iditcpPark(){
		return this.F_iditcpPark;
	}

	/**
	*
	*F_iditcpPark属性的set方法
	*/
	public void setF_iditcpPark(int F_iditcpPark){
		this.F_iditcpPark = F_iditcpPark;
	}

}
