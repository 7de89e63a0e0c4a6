package com.pribetia.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes a JSON text file in UTF-8.
 */
public class JSONFileUtils {

	/**
	 * @return the file's text, or "" when the file is missing or cannot be read (never null)
	 */
	public static String getJsonStringFromFile(File file) {
		if (file == null || !file.isFile()) {
			return "";
		}
		try {
			InputStream in = new FileInputStream(file);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int count;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
				return new String(out.toByteArray(), "UTF-8");
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Writes the text to the file, creating its folders first.
	 */
	public static void saveJSONToFile(File file, String json) throws IOException {
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		OutputStream out = new FileOutputStream(file);
		try {
			out.write(json.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}
}
