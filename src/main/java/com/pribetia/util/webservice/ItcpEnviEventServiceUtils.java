/*
 * Queries a SOAP 1.1 service for a page of records or for one record by id, and returns the first
 * value of the reply as a string. Both methods follow the same path: build a SoapObject, wrap it
 * in a .NET-flagged envelope, post it to endPoint and read bodyIn. They share no state apart from
 * the address.
 */
package com.pribetia.util.webservice;

import com.pribetia.env.Constant;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ItcpEnviEventServiceUtils {
	static String endPoint = Constant.ITCPENVIEVENTENDPOINT;

	/**
	 * 根据当前的页,和分页的数量来输出数据
	 * @param PageNum （当前页）
	 * @param PageCount （每页数量）
	 * @return
	 * @throws Exception
	 */
	public static String getItems(int PageNum,int PageCount) throws Exception {

		String methodName = "GetItems";
		String nameSpace = "http://tempuri.org/";
		String action = nameSpace + methodName;

		SoapObject request = new SoapObject(nameSpace, methodName);
		// 添加参数
		request.addProperty("PageNum", PageNum);
		// Parameters are sent as child elements named exactly as the service declares them, so a
		// renamed key is no longer matched to its parameter.
		request.addProperty("PageCount", PageCount);


		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE transport = new HttpTransportSE(endPoint);
		// Blocks until the HTTP reply arrives; transport and parsing errors propagate to the
		// caller through the declared Exception.
		transport.call(action, envelope);
		SoapObject result = (SoapObject) envelope.bodyIn;
		return  (result.getProperty(0).toString());

	}
	/**
	 * Sends ItcpId to the GetContentById operation and returns the reply's first value as text.
	 */
	public static String GetContentById(int ItcpId) throws Exception {

		String methodName = "GetContentById";
		String nameSpace = "http://tempuri.org/";
		String action = nameSpace + methodName;

		SoapObject request = new SoapObject(nameSpace, methodName);
		// 添加参数
		request.addProperty("ItcpId", ItcpId);


		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE transport = new HttpTransportSE(endPoint);
		transport.call(action, envelope);
		SoapObject result = (SoapObject) envelope.bodyIn;
		return  (result.getProperty(0).toString());

	}
}
