/*
 * Compares two objects property by property through JavaBeans introspection, applying
 * ObjectUtil.equals to each getter's result.
 */
package core.aurora.service;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BeanUtil {
  private BeanUtil() {
  }

  public static boolean isEqual(Object obj1, Object obj2)
          throws IntrospectionException, InvocationTargetException, IllegalAccessException {
    // The same reference, including two nulls, counts as equal, and exactly one null counts as
    // unequal. The bean info comes from obj1's class, and it includes the "class" property from
    // getClass, so objects of different classes normally compare unequal.
    return obj1 == obj2
            || obj1 != null && obj2 != null && isEqual(obj1, obj2, Introspector.getBeanInfo(obj1.getClass()));
  }

  public static boolean isEqual(Object obj1, Object obj2, BeanInfo beanInfo)
          throws InvocationTargetException, IllegalAccessException {
    // A null beanInfo means there is nothing to compare, so the objects count as equal.
    if (obj1 == obj2 || beanInfo == null)
      return true;
    if (obj1 == null || obj2 == null)
      return false;
    PropertyDescriptor[] descriptors = beanInfo.getPropertyDescriptors();
    // The loop stops at the first property whose values differ.
    for (PropertyDescriptor descriptor : descriptors) {
      Method getMethod = descriptor.getReadMethod();
      Object val1 = getMethod.invoke(obj1);
      Object val2 = getMethod.invoke(obj2);
      if (!ObjectUtil.equals(val1, val2))
        return false;
    }
    return true;
  }
}
