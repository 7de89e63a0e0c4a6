package com.pribetia.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Date texts of the server ("/Date(毫秒)/") in the app's formats, and new record numbers.
 */
public class AppTools {

	private static final Pattern DATE = Pattern.compile("/Date\\((-?\\d+)[^)]*\\)/");

	private static final Random random = new Random();

	/** "/Date(ms)/" → yyyy-MM-dd; other text is returned unchanged */
	public static String getDate(String value) {
		return format(value, "yyyy-MM-dd");
	}

	/** "/Date(ms)/" → yyyy-MM-dd HH:mm; other text is returned unchanged */
	public static String getDateTime(String value) {
		return format(value, "yyyy-MM-dd HH:mm");
	}

	/** "/Date(ms)/" → HH:mm; other text is returned unchanged */
	public static String getTime(String value) {
		return format(value, "HH:mm");
	}

	/** a new number from the current time: yyyyMMddHHmmss and three random digits */
	public static String getCoderNo() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (100 + random.nextInt(900));
	}

	private static String format(String value, String pattern) {
		if (value == null) {
			return null;
		}
		Matcher m = DATE.matcher(value.trim());
		if (!m.matches()) {
			return value;
		}
		try {
			return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(m.group(1))));
		} catch (NumberFormatException e) {
			return value;
		}
	}
}
