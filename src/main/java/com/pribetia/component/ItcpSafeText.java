/*
 * Shows a route of station names as one line of colored text that marks progress along the route.
 * setUserLines copies the station names from the list. setCurrentText then rebuilds the text, with
 * stations before the index in green, the current one in blue and later ones in red, joined by
 * hyphens. getText is overridden to return only the current station's name, or a fixed "station
 * does not exist" message when there is none.
 */
package com.pribetia.component;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pribetia.info.UsersLineState;
import com.pribetia.util.MyApplication;

import java.util.List;

public class ItcpSafeText extends TextView{

	private String[] userLines=null;
	
	private int currentIndex=0;
	public ItcpSafeText(Context context) {
		super(context);
		init(context);
	}
	
	public ItcpSafeText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ItcpSafeText(Context context,AttributeSet attrs,int defSyle){
		super(context, attrs,defSyle);
		init(context);
	}
	public void init(Context context){
		setTypeface(MyApplication.getInstance().getTypeface());
	}
	
	public void setUserLines(List<UsersLineState> usersLineStates){
		// An empty list sets userLines to null, which makes getCount return 0, so setCurrentText
		// then rejects every index.
		userLines = usersLineStates.size()>0 ? new String[usersLineStates.size()] : null;
		for(int i=0;i<usersLineStates.size();i++){
			userLines[i] = usersLineStates.get(i).getStationName();
		}
	}
	
	public void setCurrentText(int value){
		// An out-of-range value, including any value when no lines are set, leaves both the index
		// and the displayed text unchanged.
		if(value<0||value>=getCount()) return ;
		currentIndex = value;
		String builder = "";
		for(int i= 0;i<userLines.length;i++){
			if(i<value){
				builder +="<font color=\"#A5CD4E\">"+userLines[i]+"-"+"</font>";
			}else if(i==value){
				builder +="<font color=\"#3399CC\">"+userLines[i]+"-"+"</font>";
			}else{
				builder +="<font color=\"#FF0000\">"+userLines[i]+"-"+"</font>";
			}
		}
		
		// Every entry ends in a hyphen, so cutting at the last hyphen removes only the trailing
		// one; for example, stations A, B and C display as A-B-C.
		setText(Html.fromHtml(builder.substring(0,builder.lastIndexOf("-")), null, null));
	}
	
	public int getCount(){
		return userLines != null ? userLines.length:0;
	}
	
	public int getCurrent(){
		return currentIndex;
	}
	
	@Override
	public String getText(){
		// The range check covers the state before any lines are set, and an index left over after
		// setUserLines shrinks the list, since that method does not reset currentIndex.
		return userLines != null && currentIndex < getCount() && currentIndex >-1 ? userLines[currentIndex]:"站点不存在";
	}
	
}
