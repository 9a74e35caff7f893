// Stand-in replacement for the ksoap2 library (org.ksoap2.serialization.SoapObject), written for
// this project.
package org.ksoap2.serialization;

import java.util.ArrayList;

/**
 * A named element in a namespace with an ordered list of named properties. As a request it is the
 * operation element with its parameters; in a parsed response each child element becomes one
 * property, named by the child's local name, in document order.
 */
public class SoapObject
{
	String namespace;
	String name;
	ArrayList<String> names = new ArrayList<String>();
	ArrayList<Object> values = new ArrayList<Object>();

	public SoapObject(String namespace, String name)
	{
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value)
	{
		names.add(name);
		values.add(value);
		return this;
	}

	public boolean hasProperty(String name)
	{
		return names.contains(name);
	}

	/**
	 * The value of the first property of that name, or null when there is none.
	 */
	public Object getProperty(String name)
	{
		int index = names.indexOf(name);
		return index < 0 ? null : values.get(index);
	}

	public Object getProperty(int index)
	{
		return values.get(index);
	}

	public int getPropertyCount()
	{
		return values.size();
	}
}
