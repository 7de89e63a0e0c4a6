/*
 * Stands in for the ksoap2-android library (org.ksoap2), which no package registry here serves.
 * Only the members the app's web-service clients use.
 */
package org.ksoap2;

public class SoapEnvelope {

	/** SOAP 1.1 */
	public static final int VER11 = 110;

	/** the body read from the reply */
	public Object bodyIn;

	/** the body to send */
	public Object bodyOut;

	public SoapEnvelope(int version) {
	}
}
