package com.pribetia.util.webservice;

import com.pribetia.env.Constant;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * 统计
 */
public class ItcpStatisticalServiceUtils {
    /**
     * Not final, so a reassignment redirects every later call in this class.
     */
    static String endPoint = Constant.ITCPSTATISTICALENDPOINT;

    /**
     * 列表
     */
    public static String GetStatisticals(int StatisticalType, int PageNum, int PageCount) throws Exception {
        String methodName = "GetStatisticals";
        String soapAction = "http://tempuri.org/" + methodName; //定义SOAP Action  /

        //实例化SoapObject对象
        SoapObject request = new SoapObject("http://tempuri.org/", methodName);
        //设置需要调用的WebService接口需要传入的参数
        request.addProperty("StatisticalType", StatisticalType);
        // StatisticalType precedes the paging ints; all three are forwarded unchanged, so zero or
        // negative values reach the service as is.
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
     * 根据统计id 获取统计答案 列表
     */
    public static String GetStatisticalAnswersById(int ItcpId, int PageNum, int PageCount) throws Exception {
        // The id is sent under the property name "ItcpId", followed by the two paging values.
        String methodName = "GetStatisticalAnswersById";
        String soapAction = "http://tempuri.org/" + methodName; //定义SOAP Action  /

        //实例化SoapObject对象
        SoapObject request = new SoapObject("http://tempuri.org/", methodName);
        //设置需要调用的WebService接口需要传入的参数
        request.addProperty("ItcpId", ItcpId);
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
     * 增加统计
     */
    public static String AddStatisticals(String inputStatisticalName, int inputStatisticalType, String inputStatisticalNote) throws Exception {
        // Unlike the list calls, this one sends no paging values.
        String methodName = "AddStatisticals";
        String soapAction = "http://tempuri.org/" + methodName; //定义SOAP Action  /

        //实例化SoapObject对象
        SoapObject request = new SoapObject("http://tempuri.org/", methodName);

        // The two strings are forwarded without null or empty checks. The int type sits between
        // them because properties are serialized in the order they are added.
        request.addProperty("inputStatisticalName", inputStatisticalName);
        request.addProperty("inputStatisticalType", inputStatisticalType);
        request.addProperty("inputStatisticalNote", inputStatisticalNote);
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
     * 增加统计答案
     */
    public static String AddStatisticalAnswer(String inputStatisticalAnswer, int StatisticalId) throws Exception {
        // The answer text is added before the id, matching the parameter order.
        String methodName = "AddStatisticalAnswer";
        String soapAction = "http://tempuri.org/" + methodName; //定义SOAP Action  /

        //实例化SoapObject对象
        SoapObject request = new SoapObject("http://tempuri.org/", methodName);
        //设置需要调用的WebService接口需要传入的参数
        request.addProperty("inputStatisticalAnswer", inputStatisticalAnswer);
        // Here the id's property name is "StatisticalId", whereas GetStatisticalAnswersById sends
        // its id as "ItcpId". Each name has to match what its own operation declares.
        request.addProperty("StatisticalId", StatisticalId);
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

        // As in the other methods, the first response value's text is returned. An empty reply
        // body makes getProperty(0) throw.
        String str = result.getProperty(0).toString();
        return str;
    }
}
