/*
 * Keeps one user line with its ordered station states in the static field usersLine and stores it
 * as JSON in a file under external storage. getUserLines parses the file into that field, and
 * saveUserLineInfo writes the field back or deletes the file when the field is null. A change to
 * usersLine reaches disk only when saveUserLineInfo is called. The station list is saved as a JSON
 * array encoded into a string, so reading uses getString and then parses it again.
 */
package com.pribetia.util;

import android.os.Environment;
import android.text.TextUtils;

import com.pribetia.info.UsersLine;
import com.pribetia.info.UsersLineState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserLinesUtils {
    public static UsersLine usersLine = null;
    public static UsersLine getUsersLine() {
        return usersLine;
    }
 private static File jsonFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+
            File.separator+""+File.separator+"userline_json");

    /**
     * 从文件读取用户路线
     */
    public static UsersLine getUserLines(){
        String jsonString = JSONFileUtils.getJsonStringFromFile(jsonFile);
        // This runs before the try block, so an exception thrown here is not caught below.
        jsonString = jsonString.replace("\r\n","");
         List<UsersLineState> list=new ArrayList<UsersLineState>();
        try{
            if(!TextUtils.isEmpty(jsonString)){
                // Reuses the current object; any parse failure below sets the field to null
                // instead of leaving it half updated.
                if (usersLine == null) {
                    usersLine = new UsersLine();
                }
                JSONObject json = new JSONObject(jsonString);
                    usersLine.setItcpLineId(json.getInt(""));
                    usersLine.setLineName(json.getString("LineName"));
                    usersLine.setLineContent(json.getString("LineContent"));
                    JSONArray array = new JSONArray(json.getString("listState"));

                    if(array.length()==0){
                        // A line with no stations counts as no line: the field is cleared and null
                        // is returned.
                        return usersLine = null;
                    }

                    for (int i = 0; i <array.length() ; i++) {
                        UsersLineState u =new UsersLineState();
                        JSONObject object = array.getJSONObject(i);
                        u.setStationIndex(object.getInt("StationIndex"));
                        u.setStationName(object.getString("StationName"));
                        u.setQRCode(object.getString("QRCode"));
                        u.setState(object.getInt("state"));
                        u.setItcpLineId(object.getInt(""));
                        u.setItcpStationId(object.getInt(""));
                        list.add(u);
                    }
                // Replaces the whole station list rather than merging with the old one.
                usersLine.setLineStates(list);
            }
        }catch (Exception e){
            // A malformed document or a missing key clears the loaded line, so callers get null.
            usersLine = null;
        }
        // If the file content is empty, usersLine is left unchanged and whatever was loaded before
        // is returned.
        return usersLine;
    }

    /**
     * 保存用户路线到文件
     */
    public static void saveUserLineInfo() {
        try {
            // A null field means there is no line to keep, so the saved file is deleted.
            if (usersLine == null) jsonFile.delete();
            if (usersLine != null) {
                JSONObject json = new JSONObject();

                json.put("",usersLine.getItcpLineId());
                json.put("LineName", usersLine.getLineName());
                json.put("LineContent",usersLine.getLineContent());
                JSONArray array = new JSONArray();
                if(usersLine.getLineStates()!=null){
                    for (UsersLineState line:usersLine.getLineStates()) {
                        JSONObject jsonObject  = new JSONObject();
                        jsonObject.put("StationName",line.getStationName());
                        jsonObject.put("QRCode",line.getQRCode());
                        jsonObject.put("StationIndex",line.getStationIndex());
                        jsonObject.put("state",line.getState());
                        jsonObject.put("",line.getItcpLineId());
                        jsonObject.put("",line.getItcpStationId());
                        array.put(jsonObject);
                    }
                }
                // Stored as a string to match the getString-then-parse step in getUserLines.
                json.put("listState",array.toString());
                JSONFileUtils.saveJSONToFile(jsonFile, json.toString());
            }
        } catch (Exception e) {
            // Unlike reading, write failures reach the caller as unchecked exceptions.
            throw new RuntimeException(e);
        }
    }

    public static String getContent(List<UsersLineState> lineStates){
        // Returned unchanged for an empty list; a null list throws NullPointerException.
        String c ="路线不存在数据";
        if(lineStates.size()>0){
            c="";
            for (int i = 0; i <lineStates.size() ; i++) {
                 // Each name is followed by a hyphen, so stations A and B give "A-B-", with the
                 // trailing hyphen kept.
                 c+=lineStates.get(i).getStationName()+"-";
            }
        }
        return c;
    }
}
