/*
 * Provides accessors whose getter and setter names are "get" and "set" followed by the attribute
 * name, with instances cached per name. chooseSetterMethod narrows candidate setters to one whose
 * parameter is an object type. getDummyInstance returns a fixed-value accessor that is not cached.
 */
package core.aurora.service;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Гетер и сетер задаются конкатенацией "get"/"set" + имя атрибута
*/

public class PropertyNameObjectAccessor extends MethodNameObjectAccessor {
    /**
     * A shared cache from attribute name to accessor. It is guarded by the synchronized
     * getInstance.
     */
    private static Map<String, PropertyNameObjectAccessor> accessorsMap = new HashMap<String, PropertyNameObjectAccessor>();
    private final String attributeName;


    private PropertyNameObjectAccessor(String attributeName) {
        super(constructName("get", attributeName), constructName("set", attributeName));
        this.attributeName = attributeName;
    }


    private static String constructName(String prefix, String _attributeName) {
        if (_attributeName == null) {
            throw new NullPointerException();
        }
        // The attribute name is used unchanged, with no capitalisation. For example, "Name" gives
        // getName and setName, while "name" gives getname.
        return prefix + _attributeName;
    }


    public String getAttributeName() {
        return attributeName;
    }


    /**
     * Repeated calls with the same name return the same cached instance. A null name is rejected
     * with IllegalArgumentException.
     */
    public static synchronized PropertyNameObjectAccessor getInstance(String attributeName) {
        if (attributeName == null) {
            throw new IllegalArgumentException();
        }
        if (accessorsMap.containsKey(attributeName)) {
            return accessorsMap.get(attributeName);
        } else {
            PropertyNameObjectAccessor accessor = new PropertyNameObjectAccessor(attributeName);
            accessorsMap.put(attributeName, accessor);
            return accessor;
        }
    }
    
    
    protected Method chooseSetterMethod(List foundMethods, Object obj, Object value) {
        for (Object foundMethod : foundMethods) {
            Method m = (Method) foundMethod;
            // Every candidate must have at least one parameter. The first candidate whose first
            // parameter is not primitive is chosen, and null is returned when all take primitives.
            if (!m.getParameterTypes()[0].isPrimitive()) {
                return m;
            }
        }
        return null;
    }
    
    
    public static synchronized   ObjectAccessor getDummyInstance(final Object value) {
    	// getValue ignores obj and always returns the captured value. A new accessor is built on
    	// each call.
    	return new ObjectAccessor() {
			public Object getValue(Object obj)
					throws Exception {
				return value;
			}
		};
    }
}
