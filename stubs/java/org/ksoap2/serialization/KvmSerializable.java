// Stand-in replacement for the ksoap2 library (org.ksoap2.serialization.KvmSerializable), written for
// this project.
package org.ksoap2.serialization;

import java.util.Hashtable;

/**
 * An object that lists its values by index, each described by name and type in getPropertyInfo.
 */
public interface KvmSerializable
{
	Object getProperty(int index);

	int getPropertyCount();

	@SuppressWarnings("rawtypes")
	void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);

	void setProperty(int index, Object value);
}
