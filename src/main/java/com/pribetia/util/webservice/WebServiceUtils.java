/*
 * Eleven static calls to one service whose address is fixed in this class rather than read from
 * the constants. Ten of them form five pairs: a list query taking ItemType and a detail query
 * taking ItcpId for the same category. The eleventh is a login. Every method builds a named SOAP
 * 1.1 request in .NET mode, posts it through a new transport and returns the first response child
 * as text. Exceptions reach the caller, and the only shared state is the two static strings.
 */
package com.pribetia.util.webservice;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebServiceUtils {
	/**
	 * Used both for the request element and as the prefix of the action header, so the two always
	 * agree.
	 */
	static String nameSpace="http://tempuri.org/"; //命名空间
	/**
	 * Static and non-final, so assigning it changes the target of every later call in this class.
	 */
	static String endPoint="http://203.0.113.20/WebService.asmx";
	
	/*
	 * 获取资讯信息
	 */
	public static String getItcpShow(int ItemType) throws Exception {
		String methodName="GetItcpShow";
		// For example, the action becomes the namespace followed by "GetItcpShow".
		String soapAction=nameSpace+methodName;
		
		SoapObject rpc=new SoapObject(nameSpace, methodName);
		// ItemType is sent as an integer element. Its allowed values are decided by the service,
		// not checked here.
		rpc.addProperty("ItemType",ItemType);
		
		// VER11 is reached through the envelope subclass and is the same inherited constant the
		// other classes use via SoapEnvelope.
		SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		envelope.bodyOut = rpc;
		// 设置是否调用的是.Net开发的WebService
		envelope.dotNet = true;
		envelope.setOutputSoapObject(rpc);
		
		// A new transport per call means no connection state is kept between calls.
		HttpTransportSE ht = new HttpTransportSE(endPoint);
		ht.call(soapAction, envelope);
		
		SoapObject object=(SoapObject) envelope.bodyIn;
		// The first child of the response body holds the result; a reply with no children throws
		// instead of returning.
		String result=object.getProperty(0).toString();
		return result;
	}
	
	/*
	 * 根据ID获取资讯信息（资讯内容）
	 */
	public static String getItcpShowByID(int ItcpId) throws Exception {
		String methodName="GetItcpShowByID";
		String soapAction=nameSpace+methodName;
		
		SoapObject rpc=new SoapObject(nameSpace, methodName);
		// ItcpId is sent as an integer element with no range check.
		rpc.addProperty("ItcpId",ItcpId);
		
		SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		envelope.bodyOut = rpc;
		// 设置是否调用的是.Net开发的WebService
		envelope.dotNet = true;
		envelope.setOutputSoapObject(rpc);
		
		HttpTransportSE ht = new HttpTransportSE(endPoint);
		ht.call(soapAction, envelope);
		
		SoapObject object=(SoapObject) envelope.bodyIn;
		String result=object.getProperty(0).toString();
		return result;
	}
	
	/*
	 * 获取在线信息
	 */
	public static String getItcpMessage(int ItemType) throws Exception {
		String methodName="GetItcpMessage";
		String soapAction=nameSpace+methodName;
		
		SoapObject rpc=new SoapObject(nameSpace, methodName);
		// Same list pattern as getItcpShow, differing only in the operation name.
		rpc.addProperty("ItemType",ItemType);
		
		SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		envelope.bodyOut = rpc;
		// 设置是否调用的是.Net开发的WebService
		envelope.dotNet = true;
		envelope.setOutputSoapObject(rpc);
		
		HttpTransportSE ht = new HttpTransportSE(endPoint);
		ht.call(soapAction, envelope);
		
		SoapObject object=(SoapObject) envelope.bodyIn;
		String result=object.getProperty(0).toString();
		return result;
	}
	
	/*
	 * 根据ID获取在线信息（在线信息详情）
	 */
	public static String getItcpMessageByID(int ItcpId) throws Exception {
		String methodName="GetItcpMessageByID";
		String soapAction=nameSpace+methodName;
		
		SoapObject rpc=new SoapObject(nameSpace, methodName);
		// Same detail pattern as getItcpShowByID with its own operation name.
		rpc.addProperty("ItcpId",ItcpId);
		
		SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		envelope.bodyOut = rpc;
		// 设置是否调用的是.Net开发的WebService
		envelope.dotNet = true;
		envelope.setOutputSoapObject(rpc);
		
		HttpTransportSE ht = new HttpTransportSE(endPoint);
		ht.call(soapAction, envelope);
		
		SoapObject object=(SoapObject) envelope.bodyIn;
		String result=object.getProperty(0).toString();
		return result;
	}
	
	/*
	 * 获取物业信息
	 */
	public static String getItcpProperty(int ItemType) throws Exception {
		String methodName="GetItcpProperty";
		String soapAction=nameSpace+methodName;
		
		SoapObject rpc=new SoapObject(nameSpace, methodName);
		// List query for this category; the reply text is returned unparsed.
		rpc.addProperty("ItemType",ItemType);
		
		SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		envelope.bodyOut = rpc;
		// 设置是否调用的是.Net开发的WebService
		envelope.dotNet = true;
		envelope.setOutputSoapObject(rpc);
		
		HttpTransportSE ht = new HttpTransportSE(endPoint);
		ht.call(soapAction, envelope);
		
		SoapObject object=(SoapObject) envelope.bodyIn;
		String result=object.getProperty(0).toString();
		return result;
	}
	
	/*
	 * 通过ID获取物业信息（物业信息详情）
	 */
	public static String getItcpPropertyByID(int ItcpId) throws Exception {
		String methodName="GetItcpPropertyByID";
		String soapAction=nameSpace+methodName;
		
		SoapObject rpc=new SoapObject(nameSpace, methodName);
		// Detail query pairing with getItcpProperty above.
		rpc.addProperty("ItcpId",ItcpId);
		
		SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		envelope.bodyOut = rpc;
		// 设置是否调用的是.Net开发的WebService
		envelope.dotNet = true;
		envelope.setOutputSoapObject(rpc);
		
		HttpTransportSE ht = new HttpTransportSE(endPoint);
		ht.call(soapAction, envelope);
		
		SoapObject object=(SoapObject) envelope.bodyIn;
		String result=object.getProperty(0).toString();
		return result;
	}
	
	/*
	 * 获取公安信息
	 */
	public static String getItcpSafe(int ItemType) throws Exception {
		String methodName="GetItcpSafe";
		String soapAction=nameSpace+methodName;
		
		SoapObject rpc=new SoapObject(nameSpace, methodName);
		// List query taking ItemType, following the same steps as the others.
		rpc.addProperty("ItemType",ItemType);
		
		SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		envelope.bodyOut = rpc;
		// 设置是否调用的是.Net开发的WebService
		envelope.dotNet = true;
		envelope.setOutputSoapObject(rpc);
		
		HttpTransportSE ht = new HttpTransportSE(endPoint);
		ht.call(soapAction, envelope);
		
		SoapObject object=(SoapObject) envelope.bodyIn;
		String result=object.getProperty(0).toString();
		return result;
	}
	
	/*
	 * 根据ID获取公安信息（公安信息详情）
	 */
	public static String getItcpSafeByID(int ItcpId) throws Exception {
		String methodName="GetItcpSafeByID";
		String soapAction=nameSpace+methodName;
		
		SoapObject rpc=new SoapObject(nameSpace, methodName);
		// Detail query by ItcpId for the same category as getItcpSafe.
		rpc.addProperty("ItcpId",ItcpId);
		
		SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		envelope.bodyOut = rpc;
		// 设置是否调用的是.Net开发的WebService
		envelope.dotNet = true;
		envelope.setOutputSoapObject(rpc);
		
		HttpTransportSE ht = new HttpTransportSE(endPoint);
		ht.call(soapAction, envelope);
		
		SoapObject object=(SoapObject) envelope.bodyIn;
		String result=object.getProperty(0).toString();
		return result;
	}
	
	/*
	 * 获取质量信息
	 */
	public static String getItcpQuality(int ItemType) throws Exception {
		String methodName="GetItcpQuality";
		String soapAction=nameSpace+methodName;
		
		SoapObject rpc=new SoapObject(nameSpace, methodName);
		// List query taking ItemType, following the same steps as the others.
		rpc.addProperty("ItemType",ItemType);
		
		SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		envelope.bodyOut = rpc;
		// 设置是否调用的是.Net开发的WebService
		envelope.dotNet = true;
		envelope.setOutputSoapObject(rpc);
		
		HttpTransportSE ht = new HttpTransportSE(endPoint);
		ht.call(soapAction, envelope);
		
		SoapObject object=(SoapObject) envelope.bodyIn;
		String result=object.getProperty(0).toString();
		return result;
	}
	
	/*
	 * 根据ID获取质量信息（质量信息详情）
	 */
	public static String getItcpQualityByID(int ItcpId) throws Exception {
		String methodName="GetItcpQualityByID";
		String soapAction=nameSpace+methodName;
		
		SoapObject rpc=new SoapObject(nameSpace, methodName);
		// Detail query by ItcpId for the same category as getItcpQuality.
		rpc.addProperty("ItcpId",ItcpId);
		
		SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		envelope.bodyOut = rpc;
		// 设置是否调用的是.Net开发的WebService
		envelope.dotNet = true;
		envelope.setOutputSoapObject(rpc);
		
		HttpTransportSE ht = new HttpTransportSE(endPoint);
		ht.call(soapAction, envelope);
		
		SoapObject object=(SoapObject) envelope.bodyIn;
		String result=object.getProperty(0).toString();
		return result;
	}
	
	/*
	 * 根据手机号和密码登录
	 */
	public static String UserLogin(String Mobile,String Password) throws Exception {
		String methodName="UserLogin";
		String soapAction=nameSpace+methodName;
		
		SoapObject rpc=new SoapObject(nameSpace, methodName);
		rpc.addProperty("Mobile",Mobile);
		// Mobile and Password are added as string elements in that order. The operation and
		// parameter names differ from LoginUser in the users class, which also uses a different
		// endpoint.
		rpc.addProperty("Password", Password);
		
		SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		envelope.bodyOut = rpc;
		// 设置是否调用的是.Net开发的WebService
		envelope.dotNet = true;
		envelope.setOutputSoapObject(rpc);
		
		HttpTransportSE ht = new HttpTransportSE(endPoint);
		ht.call(soapAction, envelope);
		
		SoapObject object=(SoapObject) envelope.bodyIn;
		// The reply text is returned unparsed, so the caller decides whether the login succeeded.
		String result=object.getProperty(0).toString();
		return result;
	}
}
