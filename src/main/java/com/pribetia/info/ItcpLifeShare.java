/*
 * Holds a shared-life item as a two-field mutable bean: a description and a path to a video or
 * photo, both null until set.
 */
package com.pribetia.info;

/**
 * so 生活共享
 * 
 *
 */
public class ItcpLifeShare {

	/**
	 * 项目描述
	 */
	private String ItemContent;

	/**
	 * 视频或照片路径
	 */
	private String Video;

	public String getItemContent() {
		return ItemContent;
	}

	public void setItemContent(String itemContent) {
		ItemContent = itemContent;
	}

	public String getVideo() {
		return Video;
	}

	public void setVideo(String video) {
		Video = video;
	}

}
