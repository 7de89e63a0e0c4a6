package com.pribetia.util.webservice;

import com.pribetia.env.Constant;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ItcpRstaurantServiceUtils {
    static String endPoint = Constant.ITCPLIFERESTAURANTSENDPOINT;

    /**
     * 周边美食 和 杭州优惠 列表
     */
    public static String getItems(int ItemType, int PageNum, int PageCount) throws Exception {
        String methodName = "GetItems";
        String soapAction = "http://tempuri.org/" + methodName; //定义SOAP Action  /

        //实例化SoapObject对象
        SoapObject request = new SoapObject("http://tempuri.org/", methodName);
        //设置需要调用的WebService接口需要传入的参数
        request.addProperty("ItemType", ItemType);
        // ItemType is sent ahead of the paging values. This method only forwards the number, and
        // its meaning is decided by the service.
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
     * 周边美食 和 杭州优惠 内容
     */
    public static String GetContentById(int ItcpId) throws Exception {
        String methodName = "GetContentById";
        String soapAction = "http://tempuri.org/" + methodName; //定义SOAP Action  /

        //实例化SoapObject对象
        SoapObject request = new SoapObject("http://tempuri.org/", methodName);
        //设置需要调用的WebService接口需要传入的参数
        request.addProperty("ItcpId", ItcpId);

        //创建SoapSerializationEnvelope 对象，同时指定Soap的版本
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);

        // setOutputSoapObject below assigns the same request again, so the outgoing body is this
        // object either way.
        envelope.bodyOut = request;

        envelope.dotNet = true;//c#建立的webservice,此行必须有！！
        envelope.setOutputSoapObject(request);

        //创建HttpTransportSE对象
        HttpTransportSE ht = new HttpTransportSE(endPoint);
        //请调用WebService
        ht.call(soapAction, envelope);
        SoapObject result = (SoapObject) envelope.bodyIn;

        // The first child's text is returned as is, so any format inside it is left for the caller
        // to decode.
        String str = result.getProperty(0).toString();
        return str;
    }
}
