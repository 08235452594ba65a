/*
 * Reads and writes a property by calling named public methods through reflection. The getter is a
 * no-argument method named getterName; the setter is a one-argument method named setterName that
 * accepts the value. Methods found are cached per runtime class, and setters also per value class,
 * so repeated access skips rescanning. A null name makes that direction throw
 * UnsupportedOperationException.
 */
package core.aurora.service;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MethodNameObjectAccessor extends ObjectAccessor {
    private final String getterName;
    private final String setterName;

    /**
     * Holds Class.getMethods results, which include inherited public methods, and is shared by
     * both the getter and the setter search.
     */
    private Map<Class, Method[]> methodsCache = new HashMap<Class, Method[]>();
    private Map<Class, Method> gettersCache = new HashMap<Class, Method>();
    private Map<Class, Map<Class, Method>> settersCache = new HashMap<Class, Map<Class, Method>>();

    public MethodNameObjectAccessor(String getterName, String setterName) {
		this.getterName =  getterName;
        this.setterName =  setterName;
	}

    @Override
    public Object getValue(Object obj) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        if (getGetterName() == null) {
            throw new UnsupportedOperationException();
        }
        if (obj == null) {
            throw new NullPointerException("Cannot get method value of null object");
        }
        Method getter = findGetter(obj);
        // A null argument array works for a zero-parameter method.
        return getter.invoke(obj, (Object[]) null);
    }

    @Override
    public void setValue(Object obj, Object value) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        if (setterName == null) {
            throw new UnsupportedOperationException();
        }
        if (obj == null) {
            throw new IllegalArgumentException();
        }
        Method setter = findSetter(obj, value);
        setter.invoke(obj, value);
    }

    private Method findGetter(Object obj) throws NoSuchMethodException {
        // The first matching method is cached under the runtime class, so each subclass gets its
        // own entry.
        Method getter = gettersCache.get(obj.getClass());
        if (getter != null) {
            return getter;
        }

        Method[] methods = getClassMethods(obj.getClass());
        for (Method m : methods) {
            if (m.getParameterTypes().length == 0 && m.getName().equals(getGetterName())) {
                gettersCache.put(obj.getClass(), m);
                return m;
            }
        }

        throw new NoSuchMethodException("Cannot find method " + getGetterName() + " in class " + obj.getClass().getName());

    }

    private Method findSetter(Object obj, Object value) throws NoSuchMethodException {
        // The cache is two-level, by object class and then by value class; a null value is cached
        // under the null key, which HashMap allows.
        Map<Class, Method> methodsByObjType = settersCache.get(obj.getClass());
        if (methodsByObjType == null) {
            methodsByObjType = new HashMap<Class, Method>();
            settersCache.put(obj.getClass(), methodsByObjType);
        }

        Method setter;
        if (value != null) {
            setter = methodsByObjType.get(value.getClass());
        } else {
            setter = methodsByObjType.get(null);
        }
        if (setter != null) {
            return setter;
        }

        List<Method> foundSetters = findSimilarSetters(obj, value);
        if (foundSetters.isEmpty()) {
            String valueClassName = (value != null) ? value.getClass().getName() : "NULL";
            throw new NoSuchMethodException("Cannot find method " + getSetterName() + "(" + valueClassName + ") in class " + obj.getClass().getName());
        }
        // Several overloads can match, for example setX(Integer) and setX(Number) for an Integer,
        // or any of them for null. The hook then chooses, and by default it returns null, which
        // ends in IllegalStateException.
        if (foundSetters.size() > 1) {
            setter = chooseSetterMethod(foundSetters, obj, value);
            if (setter == null) {
                throw new IllegalStateException("Found more then one methods " + getSetterName() + " in class " + obj.getClass().getName());
            }
        } else {
            setter = foundSetters.get(0);
        }
        if (value != null) {
            methodsByObjType.put(value.getClass(), setter);
        } else {
            methodsByObjType.put(null, setter);
        }

        return setter;
    }

    private List<Method> findSimilarSetters(Object obj, Object value) {
        List<Method> foundMethods = new ArrayList<Method>();
        Method[] methods = getClassMethods(obj.getClass());
        for (Method m : methods) {
            final Class<?>[] parameterTypes = m.getParameterTypes();
            if (parameterTypes.length == 1 && m.getName().equals(getSetterName())
                    && (value == null || ObjectUtil.isInstance(parameterTypes[0], value))) {
                foundMethods.add(m);
            }
        }
        return foundMethods;
    }

    private Method[] getClassMethods(Class clazz) {
        Method[] methods = methodsCache.get(clazz);
        if (methods == null) {
            methods = clazz.getMethods();
            methodsCache.put(clazz, methods);
        }
        return methods;
    }

    /**
     * Subclasses override this to pick one of several matching setters; returning null treats the
     * ambiguity as an error.
     */
    protected Method chooseSetterMethod(List foundMethods, Object obj, Object value) {
        return null;
    }

    public String getGetterName() {
        return getterName;
    }

    public String getSetterName() {
        return setterName;
    }
}
