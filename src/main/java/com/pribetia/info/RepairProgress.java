/*
 * Bean for one repair progress step with an id, a name and a note. Each field is declared next to
 * its own setter and getter rather than grouped at the top.
 */
package com.pribetia.info;

public class RepairProgress {

	/**
	 * An int, so it reads 0 until the setter is called.
	 */
	private int RepairProgressId;
	/**
	*RepairProgressId属性的set方法
	*/
	public void setRepairProgressId(int repairProgressId) {
		this.RepairProgressId = repairProgressId;
	}
	/**
	*RepairProgressId属性的get方法
	*/
	public int getRepairProgressId(){
		return RepairProgressId;
	}
	
	private String ProgressName;
	/**
	*ProgressName属性的set方法
	 * @param ProgressName:
	*/
	public void setProgressName(String ProgressName) {
		this.ProgressName = ProgressName;
	}
	/**
	*ProgressName属性的get方法
	*/
	public String getProgressName(){
		return ProgressName;
	}
	
	
	/**
	 * Name and note are stored as given, and null is accepted and returned unchanged.
	 */
	private String ProgressNote;
	/**
	*ProgressNote属性的set方法
	*/
	public void setProgressNote(String ProgressNote) {
		this.ProgressNote = ProgressNote;
	}
	/**
	*ProgressNote属性的get方法
	*/
	public String getProgressNote(){
		return ProgressNote;
	}
}
