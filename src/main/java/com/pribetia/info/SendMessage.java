/*
 * Bean for one outgoing message: id, keyword, title, body, Uint, Cycle and a send time. Only
 * SendTime is altered on set: it is passed through AppTools.getDate, so getSendTime returns that
 * method's result rather than the raw argument. The other fields, including Uint and Cycle, are
 * plain strings stored without checks.
 */
package com.pribetia.info;

import com.pribetia.util.AppTools;

/**
* @Package com.pribetia.info
*/
public class SendMessage {

	private int SendMessageId;
	private String Keyword;
	private String MessageTitle;
	private String Message;
	private String Uint;
	private String Cycle;
	/**
	 * Holds the text returned by AppTools.getDate, not what the caller passed, and is null until
	 * set.
	 */
	private String SendTime;
	/**
	 *
	 *SendMessageId属性的get方法
	 */
	public int getSendMessageId(){
		return this.SendMessageId;
	}

	/**
	 *
	 *SendMessageId属性的set方法
	 */
	public void setSendMessageId(int SendMessageId){
		this.SendMessageId = SendMessageId;
	}
	/**
	 *
	 *Keyword属性的get方法
	 */
	public String getKeyword(){
		return this.Keyword;
	}

	/**
	 *
	 *Keyword属性的set方法
	 */
	public void setKeyword(String Keyword){
		this.Keyword = Keyword;
	}
	/**
	 *
	 *MessageTitle属性的get方法
	 */
	public String getMessageTitle(){
		return this.MessageTitle;
	}

	/**
	 *
	 *MessageTitle属性的set方法
	 */
	public void setMessageTitle(String MessageTitle){
		this.MessageTitle = MessageTitle;
	}
	/**
	 *
	 *Message属性的get方法
	 */
	public String getMessage(){
		return this.Message;
	}

	/**
	 *
	 *Message属性的set方法
	 */
	public void setMessage(String Message){
		this.Message = Message;
	}
	/**
	 *
	 *Uint属性的get方法
	 */
	public String getUint(){
		return this.Uint;
	}

	/**
	 *
	 *Uint属性的set方法
	 */
	public void setUint(String Uint){
		this.Uint = Uint;
	}
	/**
	 *
	 *Cycle属性的get方法
	 */
	public String getCycle(){
		return this.Cycle;
	}

	/**
	 *
	 *Cycle属性的set方法
	 */
	public void setCycle(String Cycle){
		this.Cycle = Cycle;
	}
	/**
	 *
	 *SendTime属性的get方法
	 */
	public String getSendTime(){
		return this.SendTime;
	}

	/**
	 *
	 *SendTime属性的set方法
	 */
	public void setSendTime(String SendTime){
		// Uses getDate like ItcpStatistical, not getDateTime like ItcpShow. Passing a value read
		// from getSendTime back in sends the returned text through getDate again.
		this.SendTime = AppTools.getDate(SendTime);
	}

}
