/*
 * Holds one image entry as a plain mutable bean: an integer id, a path string, and three integer
 * reference ids (F_ModuleId, F_FunctionId and F_ItcpId) that default to 0 until set.
 */
package com.pribetia.info;

/**
 * so 图片
 * 
 *
 */
public class Image {

	/**
	 * 图片id
	 */
	private int ImageId;

	/**
	 * 图片路径
	 */
	private String ImagePath;

	/**
	 * 模块id
	 */
	private int F_ModuleId = 0;

	/**
	 * 功能id
	 */
	private int F_FunctionId = 0;

	/**
	 * 物联网id
	 */
	private int F_ItcpId = 0;

	/**
	 * ImageId has no initializer, so a new instance reports 0 until setImageId is called, and
	 * ImagePath stays null until setImagePath runs.
	 */
	public int getImageId() {
		return ImageId;
	}

	public void setImageId(int imageId) {
		ImageId = imageId;
	}

	public String getImagePath() {
		return ImagePath;
	}

	public void setImagePath(String imagePath) {
		ImagePath = imagePath;
	}

	public int getF_ModuleId() {
		return F_ModuleId;
	}

	public void setF_ModuleId(int f_ModuleId) {
		F_ModuleId = f_ModuleId;
	}

	public int getF_FunctionId() {
		return F_FunctionId;
	}

	public void setF_FunctionId(int f_FunctionId) {
		F_FunctionId = f_FunctionId;
	}

	public int getF_ItcpId() {
		return F_ItcpId;
	}

	public void setF_ItcpId(int f_ItcpId) {
		F_ItcpId = f_ItcpId;
	}

}
