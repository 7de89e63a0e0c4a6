/*
 * Fetches a paged list and a single entry by id from the SOAP service at this class's endPoint.
 * Unlike the typed lists in other classes, the list request here carries only paging values. Each
 * method builds its own request, SOAP 1.1 envelope in .NET mode and transport, and blocks on one
 * HTTP call. It then returns the first response value as text, letting any exception propagate.
 */
package com.pribetia.util.webservice;

import com.pribetia.env.Constant;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ItcpShareServiceUtils {
    static String endPoint = Constant.ITCPLIFESHAREENDPOINT;

    /**
     * 文体活动 内容  列表
     */
    public static String getItems(int PageNum, int PageCount) throws Exception {
        String methodName = "GetItems";
        String soapAction = "http://tempuri.org/" + methodName; //定义SOAP Action  /

        //实例化SoapObject对象
        SoapObject request = new SoapObject("http://tempuri.org/", methodName);
        //设置需要调用的WebService接口需要传入的参数

        request.addProperty("PageNum", PageNum);
        // Only PageNum and PageCount are sent, forwarded unchanged, so this list has no type
        // filter.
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
     * 文体活动 内容
     */
    public static String GetContentById(int ItcpId) throws Exception {
        // The id is the sole property, under the name "ItcpId".
        String methodName = "GetContentById";
        String soapAction = "http://tempuri.org/" + methodName; //定义SOAP Action  /

        //实例化SoapObject对象
        SoapObject request = new SoapObject("http://tempuri.org/", methodName);
        //设置需要调用的WebService接口需要传入的参数
        request.addProperty("ItcpId", ItcpId);

        //创建SoapSerializationEnvelope 对象，同时指定Soap的版本
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);

        // setOutputSoapObject below assigns the same request, so this line and that one leave the
        // envelope identical.
        envelope.bodyOut = request;

        envelope.dotNet = true;//c#建立的webservice,此行必须有！！
        envelope.setOutputSoapObject(request);

        //创建HttpTransportSE对象
        HttpTransportSE ht = new HttpTransportSE(endPoint);
        //请调用WebService
        ht.call(soapAction, envelope);
        SoapObject result = (SoapObject) envelope.bodyIn;

        // The text of the first response value is returned unparsed.
        String str = result.getProperty(0).toString();
        return str;
    }
}
