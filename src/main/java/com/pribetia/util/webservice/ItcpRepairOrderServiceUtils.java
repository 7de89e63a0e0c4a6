/*
 * Calls three operations of the SOAP service at this class's endPoint. One submits six strings and
 * a user id, one lists results for a user page by page, and one fetches a single entry by id. Each
 * method builds its own request, SOAP 1.1 envelope in .NET mode and HTTP transport. It then blocks
 * until the reply is parsed and returns the first value of the response body as text. Nothing is
 * shared between calls except endPoint, and exceptions reach the caller unhandled.
 */
package com.pribetia.util.webservice;

import com.pribetia.env.Constant;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ItcpRepairOrderServiceUtils {
    /**
     * Not final, so reassigning it changes the address used by every later call in this class.
     */
    static String endPoint = Constant.ITCPREPAIRORDERENDPOINT;

    /**
     * 增加报修
     */
    public static String AddRepairOrders(String inputOrderNo, String inputRepairMan, String inputRepairName, String inputRepairPosition, String inputContactTel, String inputRepairContent, int inputUserId) throws Exception {
        String methodName = "AddRepairOrders";
        String soapAction = "http://tempuri.org/" + methodName; //定义SOAP Action  /

        //实例化SoapObject对象
        SoapObject request = new SoapObject("http://tempuri.org/", methodName);
        //设置需要调用的WebService接口需要传入的参数
        request.addProperty("inputOrderNo", inputOrderNo);
        // The seven properties are added in parameter order and serialized in that order. Each
        // name must match the service's parameter name exactly. The strings are not checked for
        // null or emptiness here.
        request.addProperty("inputRepairMan", inputRepairMan);
        request.addProperty("inputRepairName", inputRepairName);
        request.addProperty("inputRepairPosition", inputRepairPosition);
        request.addProperty("inputContactTel", inputContactTel);
        request.addProperty("inputRepairContent", inputRepairContent);
        request.addProperty("inputUserId", inputUserId);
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
     * 报修 列表
     */
    public static String getItems(int F_UserId, int PageNum, int PageCount) throws Exception {
        String methodName = "GetItems";
        String soapAction = "http://tempuri.org/" + methodName; //定义SOAP Action  /

        //实例化SoapObject对象
        SoapObject request = new SoapObject("http://tempuri.org/", methodName);
        //设置需要调用的WebService接口需要传入的参数
        request.addProperty("F_UserId", F_UserId);
        // The user id is sent first, followed by the two paging ints, all forwarded unchanged.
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
     * 报修返回结果
     */
    public static String GetContentById(int ItcpId) throws Exception {
        // Only the id is sent; this lookup carries no paging properties.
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
        SoapObject result = (SoapObject) envelope.bodyIn;

        // If the reply body is empty, getProperty(0) throws rather than returning null, so callers
        // see an exception instead of an empty string.
        String str = result.getProperty(0).toString();
        return str;
    }
}
