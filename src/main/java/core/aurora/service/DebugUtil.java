/*
 * Builds debugging strings. A bean dump lists the bean's properties, sorted by name, as "class
 * a.Foo[name=value,...]". A stack dump formats each frame the way Java stack traces print it and
 * joins the frames with a newline and tab. Bean properties are read by reflection through their
 * getters, and stack frames are turned into text by a shared ObjectAccessor.
 */
package core.aurora.service;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.Format;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;

public class DebugUtil {
  private DebugUtil() {
  }

  public static BeanInfo getBeanInfo(Class<?> beanClass) throws IntrospectionException {
    return Introspector.getBeanInfo(beanClass);
  }

  public static BeanInfo getBeanInfo(Class<?> beanClass, Class<?> stopClass) throws IntrospectionException {
    return Introspector.getBeanInfo(beanClass, stopClass);
  }

  public static String dumpBean(Object bean) throws IntrospectionException, InvocationTargetException, IllegalAccessException {
    // Uses the full bean info of the bean's runtime class, so the dump includes the "class"
    // property. A null bean throws NullPointerException.
    return dumpBean(bean, getBeanInfo(bean.getClass()));
  }

  public static String dumpBean(Object bean, Class<?> beanClass, Class<?> stopClass) throws IntrospectionException, InvocationTargetException, IllegalAccessException {
    // Properties declared in stopClass and its ancestors are left out, for example stopClass
    // Object drops "class".
    return dumpBean(bean, getBeanInfo(beanClass, stopClass));
  }

  public static String dumpBean(Object bean, BeanInfo info) throws InvocationTargetException, IllegalAccessException {
    PropertyDescriptor[] descriptors = info.getPropertyDescriptors();
    // Sorting by name makes the output order independent of the order introspection returns.
    Arrays.sort(descriptors, PROPERTY_NAME_COMPARATOR);
    // Capacity guess of 30 characters per property plus 100, for example 4 properties gives 220.
    StringBuilder b = new StringBuilder(descriptors.length * 30 + 100);
    BeanDescriptor beanDescriptor = info.getBeanDescriptor();
    boolean sep = false;
    // Appends Class.toString, so the dump starts with "class ". For example, "class
    // a.Foo[class=class a.Foo,name=x]".
    b.append(beanDescriptor.getBeanClass());
    b.append("[");
    for (PropertyDescriptor descriptor : descriptors) {
      // The sep flag puts a comma before every property except the first.
      if (sep)
        b.append(',');
      b.append(descriptor.getName());
      b.append("=");
      Method read = descriptor.getReadMethod();
      b.append(read.invoke(bean));
      sep = true;
    }
    b.append("]");
    return String.valueOf(b);
  }

  private static final int STACK_TRACE_ELEMENT_SIZE = 30;

  public static String dumpStackTrace(Thread thread) {
    return dumpStackTrace(thread, 0);
  }

  public static String dumpStackTrace(Exception exception) {
    // The exception's own trace is used with no frames cut.
    return dumpStackTrace(exception.getStackTrace(), 0);
  }

  public static String dumpStackTrace() {
    // The current thread's trace starts with Thread.getStackTrace, dumpStackTrace(Thread, int) and
    // this method, which is what the cut level 3 lines up with.
    return dumpStackTrace(Thread.currentThread(), 3);
  }

  public static String dumpStackTrace(Thread thread, int cutLevel) {
    // A null thread gives an empty string rather than an exception.
    if (thread == null)
      return "";
    return dumpStackTrace(thread.getStackTrace(), cutLevel);
  }

  private static final Format nativeFormat = new MessageFormat("{0}.{1}(Native Method)");
  private static final Format unknownSourceFormat = new MessageFormat("{0}.{1}(Unknown Source)");
  private static final Format unknownLineFormat = new MessageFormat("{0}.{1}({2})");
  private static final Format lineFormat = new MessageFormat("{0}.{1}({2}:{3})");

  private static final ObjectAccessor StackTraceElementLiner = new ObjectAccessor() {
    // Native is checked first, so a native frame prints "(Native Method)" even if it has a file
    // name. With no file name it prints "(Unknown Source)". A negative line prints the file name
    // alone. Otherwise it prints file and line, for example class a.B, method run, B.java, 42
    // gives "a.B.run(B.java:42)".
    private Format getStackTraceFormat(StackTraceElement element) {
      if (element.isNativeMethod())
        return nativeFormat;
      if (element.getFileName() == null)
        return unknownSourceFormat;
      if (element.getLineNumber() < 0)
        return unknownLineFormat;
      return lineFormat;
    }

    public Object getValue(Object obj) throws Exception {
      // Only StackTraceElement values may be passed; anything else throws ClassCastException.
      StackTraceElement element = (StackTraceElement) obj;
      return StringUtil.format(getStackTraceFormat(element), element.getClassName(), element.getMethodName(),
              element.getFileName(), element.getLineNumber());
    }
  };

  public static String dumpStackTrace(StackTraceElement[] stackTrace, int cutLevel) {
    Collection<StackTraceElement> elements = ArrayUtil.toList(stackTrace, cutLevel);
    // Passes "\n\t" as the separator so that frames are laid out like a printed stack trace.
    return StringUtil.toStringLine(elements, "\n\t", StackTraceElementLiner);
  }

  /**
   * Null descriptors sort first. Names are compared case-sensitively, so "Zeta" sorts before
   * "alpha".
   */
  private static final Comparator<? super PropertyDescriptor> PROPERTY_NAME_COMPARATOR = new Comparator<PropertyDescriptor>() {
    public int compare(PropertyDescriptor o1, PropertyDescriptor o2) {
      if (o1 == null)
        return -1;
      if (o2 == null)
        return 1;
      String o1Name = o1.getName();
      return o1Name.compareTo(o2.getName());
    }
  };
}
