/*
 * Reads and writes one bean property by invoking a stored getter and setter reflectively. The
 * methods come from a JavaBeans PropertyDescriptor, built from a property name and class, or are
 * passed in directly.
 */
package core.aurora.service;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.text.MessageFormat;

/** ObjectAccessor для работы с Property объекта
*/

public class PropertyAccessor extends ObjectAccessor {
    private final Method read;
    private final Method write;

    public PropertyAccessor(String propertyName, Class<?> beanClass) throws IntrospectionException {
        // The PropertyDescriptor constructor throws IntrospectionException when beanClass lacks
        // the standard get/is and set accessors for propertyName.
        this(new PropertyDescriptor(propertyName, beanClass));
    }

    public PropertyAccessor(PropertyDescriptor descriptor) {
        // Either method may be null, for example when it is passed in directly, and getValue or
        // setValue would then fail.
        read = descriptor.getReadMethod();
        write = descriptor.getWriteMethod();
    }

    public PropertyAccessor(Method read, Method write) {
        this.read = read;
        this.write = write;
    }

    public Object getValue(Object obj) throws Exception {
        // A no-argument reflective call. Exceptions thrown by the getter arrive wrapped in
        // InvocationTargetException.
        return read.invoke(obj);
    }

    public void setValue(Object obj, Object value) throws Exception {
        write.invoke(obj, value);
    }
    
    public static PropertyAccessor createAccessor(String propertyName, Class<?> beanClass) {
        try {
            return new PropertyAccessor(propertyName, beanClass);
        } catch (IntrospectionException e) {
            // The checked IntrospectionException becomes unchecked, and the message names the
            // property and class.
            throw new RuntimeException(
                    MessageFormat.format(
                            "Problem with creating acessor for property {0} for class {1}", propertyName, beanClass.getName()),
                    e);
        }
    }
    
    public Class<?> getReadClass() {
        return read.getReturnType();
    }
}
