/*
 * Stands in for the ksoap2-android library (org.ksoap2), which no package registry here serves.
 * Only the members the app's web-service clients use.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

	final String namespace;
	final String name;
	final List<String> propertyNames = new ArrayList<String>();
	final List<Object> propertyValues = new ArrayList<Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		propertyNames.add(name);
		propertyValues.add(value);
		return this;
	}

	/** In a reply, the value's toString() is the element's text. */
	public Object getProperty(int index) {
		return propertyValues.get(index);
	}
}
