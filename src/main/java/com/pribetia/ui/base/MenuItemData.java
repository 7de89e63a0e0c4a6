package com.pribetia.ui.base;

import java.io.Serializable;

public class MenuItemData implements Serializable{
	private String mTitleID; 
	private int mImageID; 

	/**
	 * 获取标题
	 * @return
	 */
	public String getmTitleID() {
		return mTitleID;
	}
	
	/**
	 * 设置标题
	 * @param mTitleID
	 */
	public void setmTitleID(String mTitleID) {
		this.mTitleID = mTitleID;
	}
	
	/**
	 * 获取图片资源
	 * @return
	 */
	public int getmImageID() {
		return mImageID;
	}
	
	/**
	 * 设置图片资源
	 * @param mImageID 图片资源id
	 */
	public void setmImageID(int mImageID) {
		this.mImageID = mImageID;
	}
	/**
	 * 所属界面id
	 */
	private int modeID;
	/**
	 * 功能入口id
	 */
	private int functionID;
	/**
	 * 获取所属界面id
	 * @return
	 */
	public int getModeID() {
		return modeID;
	}
	/**
	 * 设置所属界面id
	 * @param modeID
	 */
	public void setModeID(int modeID) {
		this.modeID = modeID;
	}
	/**
	 * 获取功能入口id
	 * @return
	 */
	public int getFunctionID() {
		return functionID;
	} 
	/**
	 * 设置功能入口id
	 * @param functionID
	 */
	public void setFunctionID(int functionID) {
		this.functionID = functionID;
	} 
	
}
