/*
 * Client for a line and station service at the configured endpoint. It offers three operations:
 * list all lines, list the stations of one line, and record a user's line and station choice. Each
 * method builds a named SOAP 1.1 request in .NET mode, posts it through a new transport, and
 * returns the text of the response's first child. Failures are thrown to the caller. The only
 * shared state is the static endpoint, so no call order is required.
 */
package com.pribetia.util.webservice;

import com.pribetia.env.Constant;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ItcpUserLineServiceUtils {
    /**
     * Read on each call, so changing it affects every later request of this class.
     */
    static String endPoint = Constant.ITCPUSERLINEENDPOINT;
    /**
     * Sends LineId as one integer element. The reply text is passed through unparsed, in whatever
     * format the service uses.
     */
    public static String GetLineStation( int LineId)
            throws Exception {
        String RETURN = "";
        // 1.指定webservice的命名空间和调用的方法名
        String methodName = "GetLineStation";
        String soapAction = "http://tempuri.org/" + methodName;
        SoapObject rpc = new SoapObject("http://tempuri.org/", methodName);
        // 2.设置webservice调用需要传入的参数
        rpc.addProperty("LineId", LineId);
        // 3.生成调用webservice的SOAP请求信息,并指定SOAP的版本
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = rpc;
        // 设置是否调用的是.Net开发的WebService
        envelope.dotNet = true;
        // 等价于envelope.bodyOut=rpc;
        envelope.setOutputSoapObject(rpc);

        // 4.创建HttpTransportSE对象,并指定wsdl文档的url
        HttpTransportSE transport = new HttpTransportSE(endPoint);
        // 5.调用webservice
        transport.call(soapAction, envelope);
        // 6.解析webservice返回的Soap格式数据
        SoapObject object = (SoapObject) envelope.bodyIn;
        // First child of the response body; a reply without children throws here rather than
        // returning the empty initial value.
        RETURN = object.getProperty(0).toString();

        return RETURN;
    }

    public static String GetLines()
            throws Exception {
        String RETURN = "";
        // 1.指定webservice的命名空间和调用的方法名
        String methodName = "GetLines";
        String soapAction = "http://tempuri.org/" + methodName;
        // No parameters are added, so the request is just the empty operation element.
        SoapObject rpc = new SoapObject("http://tempuri.org/", methodName);
        // 3.生成调用webservice的SOAP请求信息,并指定SOAP的版本
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = rpc;
        // 设置是否调用的是.Net开发的WebService
        envelope.dotNet = true;
        // 等价于envelope.bodyOut=rpc;
        envelope.setOutputSoapObject(rpc);

        // 4.创建HttpTransportSE对象,并指定wsdl文档的url
        HttpTransportSE transport = new HttpTransportSE(endPoint);
        // 5.调用webservice
        transport.call(soapAction, envelope);
        // 6.解析webservice返回的Soap格式数据
        SoapObject object = (SoapObject) envelope.bodyIn;
        // Same first-child extraction as the other methods; the text is not interpreted here.
        RETURN = object.getProperty(0).toString();

        return RETURN;
    }

    public static String AddUsersLine( int F_UsersId,
                                       int F_ItcpLineId, int F_ItcpStationId)
            throws Exception {
        String RETURN = "";
        // 1.指定webservice的命名空间和调用的方法名
        String methodName = "AddUsersLine";
        String soapAction = "http://tempuri.org/" + methodName;
        SoapObject rpc = new SoapObject("http://tempuri.org/", methodName);
        // 2.设置webservice调用需要传入的参数
        rpc.addProperty("F_UsersId", F_UsersId);
        // The three ids go out as integer elements in user, line, station order. None is validated
        // here, so a zero or mismatched id reaches the service as given.
        rpc.addProperty("F_ItcpLineId", F_ItcpLineId);
        rpc.addProperty("F_ItcpStationId", F_ItcpStationId);
        // 3.生成调用webservice的SOAP请求信息,并指定SOAP的版本
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = rpc;
        // 设置是否调用的是.Net开发的WebService
        envelope.dotNet = true;
        // 等价于envelope.bodyOut=rpc;
        envelope.setOutputSoapObject(rpc);

        // 4.创建HttpTransportSE对象,并指定wsdl文档的url
        HttpTransportSE transport = new HttpTransportSE(endPoint);
        // 5.调用webservice
        transport.call(soapAction, envelope);
        // 6.解析webservice返回的Soap格式数据
        SoapObject object = (SoapObject) envelope.bodyIn;
        // Only transport and SOAP errors surface as exceptions. Any success or failure reported
        // inside the reply text is left for the caller to read.
        RETURN = object.getProperty(0).toString();

        return RETURN;
    }
}
