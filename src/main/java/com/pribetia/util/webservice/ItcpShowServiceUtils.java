/*
 * Fetches a paged, type-filtered list and a single entry by id from the SOAP service whose address
 * is in endPoint. Each method follows the same steps: name the operation, add its parameters, wrap
 * them in a SOAP 1.1 envelope in .NET mode, and post them. After blocking on the reply, it returns
 * the first value of the response body as text. The methods share no state except endPoint.
 */
package com.pribetia.util.webservice;

import com.pribetia.env.Constant;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * 物业动态 园区活动
 */
public class ItcpShowServiceUtils {
    /**
     * Not final, so reassigning it changes the address every later call uses.
     */
    static String endPoint = Constant.ITCPSHOWENDPOINT;

    /**
     * 物业动态 和 园区活动 列表
     */
    public static String getItems(int ItemType, int PageNum, int PageCount) throws Exception {
        String methodName = "GetItems";
        String soapAction = "http://tempuri.org/" + methodName; //定义SOAP Action  /

        //实例化SoapObject对象
        SoapObject request = new SoapObject("http://tempuri.org/", methodName);
        //设置需要调用的WebService接口需要传入的参数
        request.addProperty("ItemType", ItemType);
        // ItemType was added first and the paging ints follow; the service receives them in that
        // order, and values are not checked here.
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
     * 物业动态 和 园区活动 内容  方法List可以共用
     */
    public static String GetContentById(int ItcpId) throws Exception {
        // Sends only the id; no ItemType is needed to fetch one entry.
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
        // After call() parses the reply, bodyIn holds the decoded body, which this cast expects to
        // be a SoapObject.
        SoapObject result = (SoapObject) envelope.bodyIn;

        // If the reply has no children, getProperty(0) throws; otherwise the first child's text is
        // returned.
        String str = result.getProperty(0).toString();
        return str;
    }
}
