/*
 * Asks the service at its configured endpoint for a set of counters and returns the reply text,
 * falling back to a fixed JSON string when anything fails.
 */
package com.pribetia.util.webservice;

import com.pribetia.env.Constant;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ItcpTipServiceUtils {
    static String endPoint = Constant.ITCPTIPENDPOINT;
    public static String getTipCount() {
        // Default result: a JSON object with six counters, all zero, so a failure still yields a
        // parseable object. Callers cannot tell a failed request from real zero counts.
        String RETURN = "{\"ItcpShow\":0,\"ItcpMessage\":0,\"ItcpProject\":0,\"ItcpSafe\":0,\"ItcpEvi\":0,\"ItcpBussiness\":0}";
        try{
            // 1.指定webservice的命名空间和调用的方法名
            String methodName = "GetTipCount";
            String soapAction = "http://tempuri.org/" + methodName;
            // No parameters are added, so the request body is just the empty operation element.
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
            // On success, the service's text replaces the default entirely, with no check that it
            // has the same keys.
            RETURN = object.getProperty(0).toString();
        }catch (Exception e){

        }

        // Reached with the default string after any Exception, because the empty catch above
        // swallows network errors and a failed response cast alike.
        return RETURN;
    }
}
