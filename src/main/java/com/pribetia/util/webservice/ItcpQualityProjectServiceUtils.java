package com.pribetia.util.webservice;

import com.pribetia.env.Constant;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * 项目调研
 */
public class ItcpQualityProjectServiceUtils {
    /**
     * Each method reads this when it creates its transport, so the value taken from Constant when
     * the class initialises is the address for every call. Because the field is not final,
     * assigning it redirects all later calls of this class.
     */
    static String endPoint = Constant.ITCPQUALITYPROJECTENDPOINT;

    /**
     * 项目调研 列表
     */
    public static String getItems(int PageNum, int PageCount) throws Exception {
        // The operation name is used twice, once as the request element name and once as the
        // SOAPAction suffix, so both uses must match the service's method name exactly, including
        // case.
        String methodName = "GetItems";
        String soapAction = "http://tempuri.org/" + methodName; //定义SOAP Action

        //实例化SoapObject对象
        SoapObject request = new SoapObject("http://tempuri.org/", methodName);
        // Property names become the XML element names of the parameters, so they must be spelled
        // as the service declares them. The ints are sent unchanged, with no check for zero or
        // negative values.
        request.addProperty("PageNum", PageNum);
        request.addProperty("PageCount", PageCount);
        //创建SoapSerializationEnvelope 对象，同时指定Soap的版本
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        // Both this assignment and setOutputSoapObject below set the outgoing body to the same
        // request object, so the envelope ends up in the same state after either one.
        envelope.bodyOut = request;

        envelope.dotNet = true;//c#建立的webservice,此行必须有！！
        envelope.setOutputSoapObject(request);

        //创建HttpTransportSE对象
        HttpTransportSE ht = new HttpTransportSE(endPoint);
        //请调用WebService
        ht.call(soapAction, envelope);
        // After call() parses the reply, bodyIn holds the decoded response body, and this cast
        // expects it to be a SoapObject.
        SoapObject result = (SoapObject) envelope.bodyIn;

        // Index 0 is the first child of the response body. toString hands its text to the caller,
        // who must parse any structure in it. If the body has no children, getProperty(0) throws
        // instead of returning null.
        String str = result.getProperty(0).toString();
        return str;
    }

    /**
     * 项目调研问题 列表
     */
    public static String GetQuests(int ItcpId, int PageNum, int PageCount) throws Exception {
        // Same steps as getItems, with ItcpId added ahead of the paging values; properties are
        // written in the order they are added.
        String methodName = "GetQuests";
        String soapAction = "http://tempuri.org/" + methodName;

        SoapObject request = new SoapObject("http://tempuri.org/", methodName);
        request.addProperty("ItcpId", ItcpId);
        request.addProperty("PageNum", PageNum);
        request.addProperty("PageCount", PageCount);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        envelope.bodyOut = request;

        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE ht = new HttpTransportSE(endPoint);
        ht.call(soapAction, envelope);
        SoapObject result = (SoapObject) envelope.bodyIn;

        String str = result.getProperty(0).toString();
        return str;
    }

    /**
     * 根据问题id 获取问题答案 列表
     */
    public static String GetQuestAnwserById(int ItcpId, int PageNum, int PageCount) throws Exception {
        // The id goes out under the property name "ItcpId", the same name GetQuests uses.
        String methodName = "GetQuestAnwserById";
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
     * 增加答案
     */
    public static String AddQuestAnwser(int F_ItcpyQuestId, String Answer) throws Exception {
        // Unlike the list calls, this sends no paging values, only the target id and the answer
        // text. The return value is still whatever text the service puts in its first response
        // value.
        String methodName = "AddQuestAnwser";
        String soapAction = "http://tempuri.org/" + methodName; //定义SOAP Action  /

        //实例化SoapObject对象
        SoapObject request = new SoapObject("http://tempuri.org/", methodName);
        //设置需要调用的WebService接口需要传入的参数
        request.addProperty("F_ItcpyQuestId", F_ItcpyQuestId);
        // The answer text is forwarded as given, with no trimming or empty check here.
        request.addProperty("Answer", Answer);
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
     * 获取建议
     */
    public static String GetProposals(int ItcpId, int PageNum, int PageCount) throws Exception {
        String methodName = "GetProposals";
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
     * 根据建议id 获取建议答案 列表
     */
    public static String GetProposalAnwserById(int ItcpId, int PageNum, int PageCount) throws Exception {
        String methodName = "GetProposalAnwserById";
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
     * 增加建议答案
     */
    public static String AddProposalAnwser(int F_ItcpProposalId, String Answer) throws Exception {
        // As in AddQuestAnwser, only an id and answer text are sent, but here the id's property
        // name is "F_ItcpProposalId".
        String methodName = "AddProposalAnwser";
        String soapAction = "http://tempuri.org/" + methodName; //定义SOAP Action  /

        //实例化SoapObject对象
        SoapObject request = new SoapObject("http://tempuri.org/", methodName);
        //设置需要调用的WebService接口需要传入的参数
        request.addProperty("F_ItcpProposalId", F_ItcpProposalId);
        request.addProperty("Answer", Answer);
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
}
