/*
 * Fetches a paged list filtered by an item type, and one entry by id, from the SOAP service whose
 * address is held in endPoint. Each method builds a SoapObject for its operation, wraps it in a
 * SOAP 1.1 envelope in .NET mode, and posts it over HTTP. It then returns the text of the first
 * value in the response body. No objects are reused between calls, and errors are not caught here.
 */
package com.pribetia.util.webservice;

import com.pribetia.env.Constant;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ItcpSafetyServiceUtils {
    /**
     * Not final, so a new value here redirects every later call of this class.
     */
    static String endPoint = Constant.ITCPSAFETYSHOWENDPOINT;

    /**
     * 安全文化 和 安全制度 列表
     */
    public static String getItems(int ItemType, int PageNum, int PageCount) throws Exception {
        String methodName = "GetItems";
        String soapAction = "http://tempuri.org/" + methodName; //定义SOAP Action  /

        //实例化SoapObject对象
        SoapObject request = new SoapObject("http://tempuri.org/", methodName);
        //设置需要调用的WebService接口需要传入的参数
        request.addProperty("ItemType", ItemType);
        // The three ints go out in the order ItemType, PageNum, PageCount, with no range check on
        // any of them.
        request.addProperty("PageNum", PageNum);
        request.addProperty("PageCount", PageCount);
        //创建SoapSerializationEnvelope 对象，同时指定Soap的版本
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        envelope.bodyOut = request;

        envelope.dotNet = true;//c#建立的webservice,此行必须有！！
        envelope.setOutputSoapObject(request);

        //创建HttpTransportSE对象
        HttpTransportSE ht = new HttpTransportSE(endPoint);
        //请调用WebService
        ht.call(soapAction, envelope);
        SoapObject result = (SoapObject) envelope.bodyIn;

        String str = result.getProperty(0).toString();
        return str;
    }

    /**
     * 安全 内容  方法List可以共用
     */
    public static String GetContentById(int ItcpId) throws Exception {
        // Takes only the id. The action string is built the same way as in getItems, namespace
        // followed by the operation name.
        String methodName = "GetContentById";
        String soapAction = "http://tempuri.org/" + methodName; //定义SOAP Action  /

        //实例化SoapObject对象
        SoapObject request = new SoapObject("http://tempuri.org/", methodName);
        //设置需要调用的WebService接口需要传入的参数
        request.addProperty("ItcpId", ItcpId);

        //创建SoapSerializationEnvelope 对象，同时指定Soap的版本
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);

        envelope.bodyOut = request;

        envelope.dotNet = true;//c#建立的webservice,此行必须有！！
        envelope.setOutputSoapObject(request);

        //创建HttpTransportSE对象
        HttpTransportSE ht = new HttpTransportSE(endPoint);
        //请调用WebService
        ht.call(soapAction, envelope);
        // The cast expects the parsed reply to be a SoapObject.
        SoapObject result = (SoapObject) envelope.bodyIn;

        // getProperty(0) throws if the body has no children, so an empty reply surfaces as an
        // exception.
        String str = result.getProperty(0).toString();
        return str;
    }
}
