/*
 * Talks to a post-board SOAP 1.1 service. It submits new posts, lists posts by type and page,
 * fetches one post by id, submits replies to a post and lists the replies for one post. Each of
 * these five methods builds a SoapObject whose keys match the service's parameter names, wraps it
 * in a .NET-flagged envelope, posts it to the shared endPoint and returns the first property of
 * the reply as a string. A reply can only point at a post by its integer id, so the id used for
 * replies must be known first, for example from a listing or a lookup. Fresh objects are built for
 * each call, so nothing is retained.
 */
package com.pribetia.util.webservice;

import com.pribetia.env.Constant;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ItcpPostBarServiceUtils {
	/**
	 * Read once from Constant, when the class loads; all five operations go to this same address.
	 */
	static String endPoint = Constant.ITCPLIFEPOSTBARENDPOINT;

	/**
	 *
	 * 提交帖子
	 * @param PostName （标题）
	 * @param PostType （类型）
	 * @param Contact  （联系人）
	 * @param tel  （联系电话）
	 * @param PostContent  （帖子的正文）
	 * @return
	 * @throws Exception
	 */
	public static String AddPostBar(
			String PostName,
			int PostType,
			String Contact,
			String tel,
			String PostContent)throws Exception {
		// Submits one post and returns the service's answer as text; the meaning of that answer is
		// defined by the service, not checked here.
		String methodName = "AddPostBar";
		String nameSpace = "http://tempuri.org/";
		String action = nameSpace + methodName;
		SoapObject request = new SoapObject(nameSpace, methodName);
		// 添加参数
		request.addProperty("PostName", PostName);
		request.addProperty("PostType", PostType);
		request.addProperty("Contact", Contact);
		request.addProperty("tel", tel);
		// The property order follows the Java parameters: PostName, PostType, Contact, tel,
		// PostContent.
		request.addProperty("PostContent", PostContent);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE transport = new HttpTransportSE(endPoint);
		transport.call(action, envelope);
		SoapObject result = (SoapObject) envelope.bodyIn;
		// The first reply property is returned whether the service reports success or failure; the
		// caller must inspect the text.
		return  (result.getProperty(0).toString());
	}

	/**
	 * 根据排序的类型输出数据
	 *
	 * @return
	 * @throws Exception
	 */

	public static String getItems(int ItemType,int PageNum,int PageCount) throws Exception {
		// Paged listing of posts: ItemType, PageNum and PageCount are sent in that order under
		// those exact keys.
		String methodName = "GetItems";
		String nameSpace = "http://tempuri.org/";
		String action = nameSpace + methodName;
		SoapObject request = new SoapObject(nameSpace, methodName);
		// 添加参数
		request.addProperty("ItemType", ItemType);
		request.addProperty("PageNum", PageNum);
		request.addProperty("PageCount", PageCount);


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


	/**
	 * 根据数据表（数据库的ID）输出数据
	 * @param ItcpId
	 * @return
	 * @throws Exception
	 */
	public static String GetContentById(int ItcpId) throws Exception {

		// Looks up a single post by ItcpId, in the same way as the other GetContentById methods in
		// this package.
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


	/**
	 *  提交回帖
	 * @param EvaluateMan （评论人姓名）
	 * @param EvaluateTel  （电话）
	 * @param EvaluateEmale  （电子邮件）
	 * @param EvaluateContent （评论的内容）
	 * @param F_ItcpPostBarId  （帖子的ID）
	 * @return
	 * @throws Exception
	 */
	public static String AddPostBarEvaluate(
			String EvaluateMan,
			String EvaluateTel,
			String EvaluateEmale,
			String EvaluateContent,
			int F_ItcpPostBarId)throws Exception {
		// Submits a reply to a post; the last argument ties the reply to the post with that id.
		String methodName = "AddPostBarEvaluate";
		String nameSpace = "http://tempuri.org/";
		String action = nameSpace + methodName;
		SoapObject request = new SoapObject(nameSpace, methodName);
		// 添加参数
		request.addProperty("EvaluateMan", EvaluateMan);
		request.addProperty("EvaluateTel", EvaluateTel);
		request.addProperty("EvaluateEmale", EvaluateEmale);
		request.addProperty("EvaluateContent", EvaluateContent);
		// Sent as an integer under the key F_ItcpPostBarId, so it must be a post id the service
		// already knows.
		request.addProperty("F_ItcpPostBarId", F_ItcpPostBarId);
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


	/**
	 * 根据帖子ID输出回帖
	 * @param ItcpId（帖子的ID）
	 * @return
	 * @throws Exception
	 */

	public static String GetPostItems(int ItcpId,int PageNum,int PageCount) throws Exception {
		// Lists the replies to one post, a page at a time.
		String methodName = "GetPostItems";
		String nameSpace = "http://tempuri.org/";
		String action = nameSpace + methodName;
		SoapObject request = new SoapObject(nameSpace, methodName);
		// 添加参数
		request.addProperty("id", ItcpId);
		request.addProperty("PageNum", PageNum);
		request.addProperty("PageCount", PageCount);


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
