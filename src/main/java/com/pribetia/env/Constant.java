package com.pribetia.env;

import android.os.Environment;

public interface Constant {

	String HTTP = "http://203.0.113.10:8080/";
	String SERVER_URL = "http://203.0.113.30:8080/a";
	
	String HTTPSOURCE = "http://203.0.113.10:8080";
	String HTTPDOWNAPK = "http://203.0.113.10:8080/apk/ItcpShow1.0.apk";
	String HTTPDOWNVERSION = "http://203.0.113.10:8080/apk/version.json";
	String HTTPYGDY = "http://203.0.113.10:8080/Survey/SurveyQuestEdit.aspx";
	String HTTPPXXQ = "http://203.0.113.10:8080/Survey/SurveytrainEdit.aspx";
	String HTTPDOWNGDAPK = "http://203.0.113.10:8080/apk/gd.apk";

	String HTTPBUSLINK = "http://203.0.113.20/huaweibus/!index.action";
	int ID_NO_EXIST = 0;

	// 网络传输数据格式
	String FORMAT_TYPE = "UTF-8";
	// 网络调用参数
	String NAMESPACE = "http://tempuri.org/";

	String WEIBO_TYPE_2 = "2";

	String CODE_SUCCESS = "0";



	/**
	 * 草稿箱
	 */
	StringBuffer draft = new StringBuffer();

	String CACHE_DIR = Environment.getExternalStorageDirectory().getPath()
			+ "/guminbang/cache";

	String ITCPENVISENDMESSAGEENDPOINT = "http://203.0.113.10:8080/ItcpService/ItcpEnviSendMessageWebService.asmx";
	String ITCPLIFEPOSTBARENDPOINT = "http://203.0.113.10:8080/ItcpService/IitcpLifePostBarWebService.asmx";
	String ITCPENVIEVENTENDPOINT = "http://203.0.113.10:8080/ItcpService/ItcpEnviSpecialEventWebService.asmx";
	String ITCPENVIGOODSENDPOINT = "http://203.0.113.10:8080/ItcpService/ItcpEnviGoodsWebService.asmx";
	String ITCPQUALITYPROJECTENDPOINT = "http://203.0.113.10:8080/ItcpService/ItcpQualityProjectWebService.asmx";
	String ITCPQUALITYOTHERENDPOINT = "http://203.0.113.10:8080/ItcpService/ItcpQualityOtherWebService.asmx";
	String ITCPREPAIRORDERNDPOINT = "http://203.0.113.10:8080/ItcpService/ItcpRepairOrderWebService.asmx";
	String ITCPLIFERESTAURANTSENDPOINT = "http://203.0.113.10:8080/ItcpService/IitcpLifeRstaurantsWebService.asmx";
	String ITCPSUGGESTIONENDPOINT = "http://203.0.113.10:8080/ItcpService/IitcpComplaintSuggesntiosWebService.asmx";
	String ITCPTIPENDPOINT = "http://203.0.113.10:8080/ItcpService/ItcpTipWebService.asmx";
	String ITCPSHOWENDPOINT = "http://203.0.113.10:8080/ItcpService/ItcpShowWebService.asmx";
	String ITCPLIFESHAREENDPOINT = "http://203.0.113.10:8080/ItcpService/ItcpLifeShareWebService.asmx";
	String ITCPSAFETYSHOWENDPOINT = "http://203.0.113.10:8080/ItcpService/ItcpSafetyShowWebService.asmx";
	String ITCPMESSAGEENDPOINT = "http://203.0.113.10:8080/ItcpService/ItcpMessageWebService.asmx";
	String ITCPSTATISTICALENDPOINT = "http://203.0.113.10:8080/ItcpService/ItcpStatisticalWebService.asmx";
	String ITCPUPLOADENDPOINT = "http://203.0.113.10:8080/ItcpService/UpLoadImageWebService.asmx";
	String ITCPBUSENDPOINT = "http://203.0.113.10:8080/ItcpService/IitcpLifeBusWebService.asmx";
	String ITCPUSERLINEENDPOINT = "http://203.0.113.10:8080/ItcpService/ItcpUserLineWebService.asmx";
	String ITCPUSERENDPOINT = "http://203.0.113.10:8080/ItcpService/ItcpUserWebService.asmx";
	String ITCPPROJECTENDPOINT = "http://203.0.113.10:8080/ItcpService/ItcpProjectWebService.asmx";

	String APPNAME = "ItcpShow1.0.apk";

	int STATE_ON_PASSAGE = 0; // 在途

	int STATE_RECEIVED = 3; // 已送到某站

	// 与服务器通信码 状态码
	int SUCCESS_FULL = 1; // 返回成功

	int VALID_FAILED = 408;

}
