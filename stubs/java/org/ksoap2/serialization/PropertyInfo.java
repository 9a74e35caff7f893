// Stand-in replacement for the ksoap2 library (org.ksoap2.serialization.PropertyInfo), written for
// this project.
package org.ksoap2.serialization;

import java.util.Vector;

/**
 * Name and type of one property of a KvmSerializable.
 */
public class PropertyInfo
{
	public static final Class<String> STRING_CLASS = String.class;
	public static final Class<Integer> INTEGER_CLASS = Integer.class;
	public static final Class<Boolean> BOOLEAN_CLASS = Boolean.class;
	@SuppressWarnings("rawtypes")
	public static final Class<Vector> VECTOR_CLASS = Vector.class;

	public String name;
	public Object type;
}
