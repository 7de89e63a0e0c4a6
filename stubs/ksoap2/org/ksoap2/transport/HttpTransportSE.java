/*
 * Stands in for the ksoap2-android library (org.ksoap2), which no package registry here serves.
 * Only the members the app's web-service clients use: SOAP 1.1 over HTTP POST.
 */
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.serialization.SoapSerializationEnvelope;

public class HttpTransportSE {

	private static final int TIMEOUT = 20000;

	private final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	/**
	 * Posts envelope.bodyOut to the URL and sets envelope.bodyIn from the reply. A SOAP fault or
	 * an HTTP error status throws an IOException.
	 */
	public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
		byte[] request = envelope.requestBytes();
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		try {
			c.setConnectTimeout(TIMEOUT);
			c.setReadTimeout(TIMEOUT);
			c.setDoOutput(true);
			c.setRequestMethod("POST");
			c.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			c.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
			c.setFixedLengthStreamingMode(request.length);
			OutputStream out = c.getOutputStream();
			out.write(request);
			out.close();
			int status = c.getResponseCode();
			InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
			if (in == null) {
				throw new IOException("HTTP " + status);
			}
			try {
				if (status >= 400) {
					// a fault reply gives its faultstring, any other error body the parse error
					String message = "HTTP " + status;
					try {
						envelope.parseResponse(in);
					} catch (IOException fault) {
						message += ": " + fault.getMessage();
					}
					throw new IOException(message);
				}
				envelope.parseResponse(in);
			} finally {
				in.close();
			}
		} finally {
			c.disconnect();
		}
	}
}
