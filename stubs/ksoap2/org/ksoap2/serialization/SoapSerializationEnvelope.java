/*
 * Stands in for the ksoap2-android library (org.ksoap2), which no package registry here serves.
 * Only the members the app's web-service clients use, plus the SOAP 1.1 writing and reading
 * that HttpTransportSE needs.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

public class SoapSerializationEnvelope extends SoapEnvelope {

	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/** .NET services: the parameters are written in the operation's namespace */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/** The request envelope of bodyOut as UTF-8 XML. */
	public byte[] requestBytes() {
		SoapObject o = (SoapObject) bodyOut;
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
		String op = dotNet ? o.name : "n0:" + o.name;
		sb.append('<').append(op).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"")
				.append(escape(o.namespace)).append("\">");
		for (int i = 0; i < o.propertyNames.size(); i++) {
			String n = o.propertyNames.get(i);
			Object v = o.propertyValues.get(i);
			sb.append('<').append(n).append('>');
			if (v != null) {
				sb.append(escape(v.toString()));
			}
			sb.append("</").append(n).append('>');
		}
		sb.append("</").append(op).append("></soap:Body></soap:Envelope>");
		return sb.toString().getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * Reads a reply envelope: bodyIn becomes a SoapObject with the response element's children
	 * as String properties. A soap:Fault throws an IOException with its faultstring.
	 */
	public void parseResponse(InputStream in) throws IOException {
		Document doc;
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			DocumentBuilder b = f.newDocumentBuilder();
			b.setErrorHandler(new DefaultHandler());
			doc = b.parse(in);
		} catch (Exception e) {
			throw new IOException("bad SOAP reply: " + e.getMessage(), e);
		}
		Element body = firstChild(doc.getDocumentElement(), "Body");
		Element response = body == null ? null : firstChild(body, null);
		if (response == null) {
			throw new IOException("SOAP reply without a body");
		}
		if ("Fault".equals(response.getLocalName()) && ENV.equals(response.getNamespaceURI())) {
			Element s = firstChild(response, "faultstring");
			throw new IOException(s != null ? s.getTextContent() : "SOAP fault");
		}
		SoapObject result = new SoapObject(response.getNamespaceURI(), response.getLocalName());
		for (Node n = response.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				result.addProperty(n.getLocalName(), n.getTextContent());
			}
		}
		bodyIn = result;
	}

	private static Element firstChild(Element parent, String localName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE
					&& (localName == null || localName.equals(n.getLocalName()))) {
				return (Element) n;
			}
		}
		return null;
	}

	private static String escape(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\r': sb.append("&#13;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
