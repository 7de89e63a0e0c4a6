package com.pribetia.util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills info objects from the server's JSON. Each key goes to the public one-argument setter named
 * "set" + the key with its first letter upper-cased (so the setters' own conversions run); unknown
 * keys, missing setters, JSON null and values that cannot be converted are skipped.
 */
public class JSONHelper {

	private static final Pattern DATE = Pattern.compile("/Date\\((-?\\d+)[^)]*\\)/");

	/**
	 * A JSON array of objects → a new ArrayList of elementClass instances.
	 */
	public static <T> List<T> parseCollection(String json, Class<?> collectionClass, Class<T> elementClass) throws JSONException {
		JSONArray array = new JSONArray(json);
		List<T> list = new ArrayList<T>();
		for (int i = 0; i < array.length(); i++) {
			list.add(fill(array.getJSONObject(i), elementClass));
		}
		return list;
	}

	/**
	 * A JSON object → a new clazz instance.
	 */
	public static <T> T parseObject(String json, Class<T> clazz) throws JSONException {
		return fill(new JSONObject(json), clazz);
	}

	private static <T> T fill(JSONObject json, Class<T> clazz) throws JSONException {
		T object;
		try {
			object = clazz.newInstance();
		} catch (Exception e) {
			throw new JSONException("cannot create " + clazz.getName() + ": " + e);
		}
		Map<String, Method> setters = new HashMap<String, Method>();
		for (Method method : clazz.getMethods()) {
			if (method.getName().startsWith("set") && method.getParameterTypes().length == 1) {
				setters.put(method.getName(), method);
			}
		}
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			if (key.length() == 0 || json.isNull(key)) {
				continue;
			}
			Method setter = setters.get("set" + Character.toUpperCase(key.charAt(0)) + key.substring(1));
			if (setter == null) {
				continue;
			}
			try {
				setter.invoke(object, convert(json.get(key), setter.getParameterTypes()[0]));
			} catch (Exception e) {
				// not convertible (or refused by the setter): the field stays as it is
			}
		}
		return object;
	}

	private static Object convert(Object value, Class<?> type) {
		String text = value.toString().trim();
		boolean number = value instanceof Number;
		if (type == String.class) {
			return value.toString();
		} else if (type == int.class || type == Integer.class) {
			return number ? ((Number) value).intValue() : Integer.valueOf(text);
		} else if (type == long.class || type == Long.class) {
			return number ? ((Number) value).longValue() : Long.valueOf(text);
		} else if (type == double.class || type == Double.class) {
			return number ? ((Number) value).doubleValue() : Double.valueOf(text);
		} else if (type == boolean.class || type == Boolean.class) {
			if (value instanceof Boolean || "true".equalsIgnoreCase(text) || "false".equalsIgnoreCase(text)) {
				return Boolean.valueOf(text);
			}
		} else if (type == java.util.Date.class || type == java.sql.Date.class) {
			Matcher m = DATE.matcher(text);
			long ms = number ? ((Number) value).longValue() : Long.parseLong(m.matches() ? m.group(1) : text);
			return type == java.sql.Date.class ? new java.sql.Date(ms) : new java.util.Date(ms);
		}
		throw new IllegalArgumentException("cannot convert to " + type.getName());
	}
}
