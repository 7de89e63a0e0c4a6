/*
 * Gathers app-wide constants: the server base address and URLs built from it, web service
 * endpoints, data format settings, status codes and a local cache path. Interface fields are
 * implicitly static and final, so each value is computed once, when the interface is first
 * initialized. Most URLs derive from SERVER, which the itcp.server system property can override. A
 * few addresses are absolute and do not follow it.
 */
package com.pribetia.env;

import android.os.Environment;

public interface Constant {

	// 服务器地址, 可由系统属性 itcp.server 指定
	String SERVER = System.getProperty("itcp.server", "http://203.0.113.10:8080");

	/**
	 * HTTP is SERVER with a trailing slash, so relative paths can be appended directly.
	 */
	String HTTP = SERVER + "/";
	/**
	 * This address and HTTPBUSLINK are absolute, so setting the itcp.server property does not
	 * change them.
	 */
	String SERVER_URL = "http://203.0.113.30:8080/a";
	
	String HTTPSOURCE = SERVER;
	String HTTPDOWNAPK = SERVER + "/apk/ItcpShow1.0.apk";
	String HTTPDOWNVERSION = SERVER + "/apk/version.json";
	String HTTPYGDY = SERVER + "/Survey/SurveyQuestEdit.aspx";
	String HTTPPXXQ = SERVER + "/Survey/SurveytrainEdit.aspx";
	String HTTPDOWNGDAPK = SERVER + "/apk/gd.apk";

	String HTTPBUSLINK = "http://203.0.113.20/huaweibus/!index.action";
	int ID_NO_EXIST = 0;

	// 网络传输数据格式
	String FORMAT_TYPE = "UTF-8";
	// 网络调用参数
	String NAMESPACE = "http://tempuri.org/";

	String WEIBO_TYPE_2 = "2";

	/**
	 * This code is compared as a string. It is separate from the integer SUCCESS_FULL below, which
	 * has a different value.
	 */
	String CODE_SUCCESS = "0";



	/**
	 * 草稿箱
	 */
	StringBuffer draft = new StringBuffer();

	/**
	 * The path is read from Environment during class initialization, so it reflects the external
	 * storage location at that moment and is never refreshed.
	 */
	String CACHE_DIR = Environment.getExternalStorageDirectory().getPath()
			+ "/guminbang/cache";

	/**
	 * Each endpoint is SERVER plus a fixed service path, so changing the server moves all of them
	 * together.
	 */
	String ITCPENVISENDMESSAGEENDPOINT = SERVER + "/ItcpService/ItcpEnviSendMessageWebService.asmx";
	String ITCPLIFEPOSTBARENDPOINT = SERVER + "/ItcpService/IitcpLifePostBarWebService.asmx";
	String ITCPENVIEVENTENDPOINT = SERVER + "/ItcpService/ItcpEnviSpecialEventWebService.asmx";
	String ITCPENVIGOODSENDPOINT = SERVER + "/ItcpService/ItcpEnviGoodsWebService.asmx";
	String ITCPQUALITYPROJECTENDPOINT = SERVER + "/ItcpService/ItcpQualityProjectWebService.asmx";
	String ITCPQUALITYOTHERENDPOINT = SERVER + "/ItcpService/ItcpQualityOtherWebService.asmx";
	String ITCPREPAIRORDERENDPOINT = SERVER + "/ItcpService/ItcpRepairOrderWebService.asmx";
	String ITCPLIFERESTAURANTSENDPOINT = SERVER + "/ItcpService/IitcpLifeRstaurantsWebService.asmx";
	String ITCPSUGGESTIONENDPOINT = SERVER + "/ItcpService/IitcpComplaintSuggesntiosWebService.asmx";
	String ITCPTIPENDPOINT = SERVER + "/ItcpService/ItcpTipWebService.asmx";
	String ITCPSHOWENDPOINT = SERVER + "/ItcpService/ItcpShowWebService.asmx";
	String ITCPLIFESHAREENDPOINT = SERVER + "/ItcpService/ItcpLifeShareWebService.asmx";
	String ITCPSAFETYSHOWENDPOINT = SERVER + "/ItcpService/ItcpSafetyShowWebService.asmx";
	String ITCPMESSAGEENDPOINT = SERVER + "/ItcpService/ItcpMessageWebService.asmx";
	String ITCPSTATISTICALENDPOINT = SERVER + "/ItcpService/ItcpStatisticalWebService.asmx";
	String ITCPUPLOADENDPOINT = SERVER + "/ItcpService/UpLoadImageWebService.asmx";
	String ITCPBUSENDPOINT = SERVER + "/ItcpService/IitcpLifeBusWebService.asmx";
	String ITCPUSERLINEENDPOINT = SERVER + "/ItcpService/ItcpUserLineWebService.asmx";
	String ITCPUSERENDPOINT = SERVER + "/ItcpService/ItcpUserWebService.asmx";
	String ITCPPROJECTENDPOINT = SERVER + "/ItcpService/ItcpProjectWebService.asmx";

	String APPNAME = "ItcpShow1.0.apk";

	int STATE_ON_PASSAGE = 0; // 在途

	int STATE_RECEIVED = 3; // 已送到某站

	// 与服务器通信码 状态码
	int SUCCESS_FULL = 1; // 返回成功

	int VALID_FAILED = 408;

}
