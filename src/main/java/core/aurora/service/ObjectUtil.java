/*
 * Static helpers for comparison and hashing with array and business-object cases, reflective field
 * and method lookup, primitive-to-wrapper mapping, thread waiting, exception unwrapping, and deep
 * copying by Java serialization. The polling waits rely on Condition.proper being called with null
 * as a readiness check. The method search walks from the given class up through its superclasses,
 * so results combine inherited and declared methods. Cloning sends data through serialize and then
 * deserialize in memory, so the object graph must be serializable.
 */
package core.aurora.service;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessRole;
import core.aurora.service.log.LoggerContainer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ObjectUtil {

    /**
     * The class holds only static members, so the private constructor blocks instantiation.
     */
    private ObjectUtil() {
    }

    /**
     * Same reference or both null gives true, and exactly one null gives false. Two arrays of the
     * same component kind are compared element by element through ArrayUtil.isEquals. Two
     * BusinessRole values are compared by getId only, and everything else falls back to
     * e1.equals(e2).
     */
    public static boolean equals(Object e1, Object e2) {
        if (e1 == e2) {
            return true;
        } else if (e1 == null || e2 == null) {
            return false;
        } else if (e1 instanceof Object[] && e2 instanceof Object[]) {
            return ArrayUtil.isEquals((Object[]) e1, (Object[]) e2);
        } else if (e1 instanceof byte[] && e2 instanceof byte[]) {
            return ArrayUtil.isEquals((byte[]) e1, (byte[]) e2);
        } else if (e1 instanceof short[] && e2 instanceof short[]) {
            return ArrayUtil.isEquals((short[]) e1, (short[]) e2);
        } else if (e1 instanceof int[] && e2 instanceof int[]) {
            return ArrayUtil.isEquals((int[]) e1, (int[]) e2);
        } else if (e1 instanceof long[] && e2 instanceof long[]) {
            return ArrayUtil.isEquals((long[]) e1, (long[]) e2);
        } else if (e1 instanceof char[] && e2 instanceof char[]) {
            return ArrayUtil.isEquals((char[]) e1, (char[]) e2);
        } else if (e1 instanceof float[] && e2 instanceof float[]) {
            return ArrayUtil.isEquals((float[]) e1, (float[]) e2);
        } else if (e1 instanceof double[] && e2 instanceof double[]) {
            return ArrayUtil.isEquals((double[]) e1, (double[]) e2);
        } else if (e1 instanceof boolean[] && e2 instanceof boolean[]) {
            return ArrayUtil.isEquals((boolean[]) e1, (boolean[]) e2);
        } else if (e1 instanceof BusinessRole && e2 instanceof BusinessRole) {
            // Roles with different field values still count as equal when getId matches under ==.
            return ((BusinessRole) e1).getId() == ((BusinessRole) e2).getId();
        } else {
            // Arrays of different kinds, such as int[] against long[], reach this line, and an
            // array's own equals compares identity, so the result is false.
            return e1.equals(e2);
        }
    }

    /**
     * Null hashes to 0, and a BusinessObject hashes by its getOid() value, so two objects with the
     * same oid land in the same bucket.
     */
    public static int hashCode(final Object o) {
        if (o == null) {
            return 0;
        } else if (o instanceof BusinessObject) {
            return (((BusinessObject) o).getOid()).hashCode();
        } else {
            return o.hashCode();
        }
    }


    /**
     * Two distinct fixed constants, 17 for true and 37 for false, let a boolean be mixed into a
     * hash.
     */
    public static int hashCode(boolean value) {
        if (value) {
            return 17;
        } else {
            return 37;
        }
    }

    /**
     * Only fields declared directly on cls are searched, so an inherited field raises
     * NoSuchFieldException unless the declaring superclass is passed.
     */
    public static Field getField(Class cls, String fieldName) throws NoSuchFieldException {
        if (cls == null || fieldName == null) {
            throw new NullPointerException();
        }

        for (Field field : cls.getDeclaredFields()) {
            if (field.getName().equals(fieldName)) {
                return field;
            }
        }
        throw new NoSuchFieldException("Поле " + fieldName + " не найдено в классе " + cls);
    }

    public static Object getFieldValue(Object obj, String fieldName) throws IllegalAccessException, NoSuchFieldException {
        return getFieldValue(obj, obj.getClass(), fieldName);
    }
    
    /**
     * setAccessible lets private and protected fields be read. For a static field, obj is ignored
     * by Field.get.
     */
    public static Object getFieldValue(Object obj, Class<?> cls, String fieldName) throws IllegalAccessException, NoSuchFieldException {
        Field field = getField(cls, fieldName);
        field.setAccessible(true);
        return field.get(obj);
    }
    
    /**
     * Built from pairs of primitive class and wrapper class. void maps to Void, and
     * getClassWrapper reads it.
     */
    private static Map<?, ?> PRIMITIVE_WRAPPER_MAP = MapUtil.createMap(new Class[][]{
        {char.class, Character.class}, {long.class, Long.class}, {void.class, Void.class}, {short.class, Short.class},
        {float.class, Float.class}, {int.class, Integer.class}, {byte.class, Byte.class},
        {double.class, Double.class}, {boolean.class, Boolean.class}
    });

    /**
     * A non-primitive argument is rejected. For example, int.class gives Integer.class.
     */
    public static Class<?> getClassWrapper(Class<?> cls) {
        if (!cls.isPrimitive()) {
            throw new IllegalArgumentException("Класс должен быть примитивным");
        }
        return (Class<?> )PRIMITIVE_WRAPPER_MAP.get(cls);
    }

    /**
     * Primitive classes are widened to their wrapper first. For example, isInstance(int.class, 5)
     * checks Integer.class against a boxed Integer and returns true, where int.class.isInstance
     * would return false.
     */
    public static boolean isInstance(Class<?> cls, Object obj) {
        if (cls == null || obj == null) {
            throw new NullPointerException();
        }
        Class<?> toCheck;
        if (cls.isPrimitive()) {
            toCheck = getClassWrapper(cls);
        } else {
            toCheck = cls;
        }
        return toCheck.isInstance(obj);
    }

    /**
     * If the thread is interrupted, the sleep ends early and the interrupt is only logged at debug
     * level. The caller gets no exception.
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException ex) {
            LoggerContainer.debug("interrupted");
        }
    }

    /**
     * The caller must hold obj's monitor, or Object.wait throws IllegalMonitorStateException. An
     * interrupt ends the wait silently.
     */
    public static void wait(Object obj) {
        try {
            obj.wait();
        } catch (InterruptedException e) {
            // do nothing
        }
    }

    /**
     * Errors are rethrown as they are. Any other throwable is left for the caller to handle.
     */
    public static void hideException(Throwable t) {
        if (t instanceof Error) {
            throw (Error) t;
        }
    }

    /**
     * Errors are rethrown first. An InvocationTargetException from a reflective call is unwrapped
     * to its target, which is checked for Error in the same way and returned cast to Exception.
     */
    public static Exception rethrow(Throwable t) {
        hideException(t);
        if (t instanceof InvocationTargetException) {
            Throwable target = ((InvocationTargetException) t).getTargetException();
            hideException(target);
            return (Exception) target;
        }
        return (Exception) t;
    }

    /**
     * Recurses up the superclass chain until getSuperclass returns null, so the Object class's
     * methods are gathered first and each subclass layer is applied on top.
     */
    public static Collection<Method> getProtectedAndPublicMethods(Class<?> cls) {
        List<Method> foundMethods = new LinkedList<>();
        if (cls == null) {
            return foundMethods;
        }
        final Collection<Method> parentMethods = getProtectedAndPublicMethods(cls.getSuperclass());
        // A parent method is dropped when this class declares a method with the same name and an
        // identical parameter-type array, so an override replaces the inherited entry.
        final Method[] declaredMethods = cls.getDeclaredMethods();
        // если метод переписан наследником, то отрасываем метод родителя
        foundMethods.addAll(CollectionUtil.filter(parentMethods, new Condition() {
            @Override
            public boolean proper(Object obj) {
                Method method = (Method) obj;
                for (Method declaredMethod : declaredMethods) {
                    if (method.getName().equals(declaredMethod.getName())) {
                        Class<?>[] methodClasses = method.getParameterTypes();
                        Class<?>[] declaredMethodClasses = declaredMethod.getParameterTypes();
                        if (Arrays.equals(methodClasses, declaredMethodClasses)) {
                            return (false);
                        }
                    }
                }
                return true;
            }
        }));
        // добавляем все non-private методы
        for (Method declaredMethod : declaredMethods) {
            // Any non-private declared method is kept, package-private ones included, and static
            // methods are not excluded.
            if (!Modifier.isPrivate(declaredMethod.getModifiers())) {
                foundMethods.add(declaredMethod);
            }
        }
        return foundMethods;
    }

    /*
     * Если класс унаследован от класса с таким же методом, то вернется только
     * один метод, который переопределен в наследнике.
     */
    public static Collection<Method> getProtectedAndPublicMethods(Class<?> cls, final String methodName) {
        // The name filter runs after overrides have been removed, so each name and parameter list
        // appears at most once.
        Collection<Method> allMethods = getProtectedAndPublicMethods(cls);
        return CollectionUtil.filter(allMethods, new Condition() {
            @Override
            public boolean proper(Object obj) {
                return ((Method) obj).getName().equals(methodName);
            }
        });
    }

    /**
     * Если полученный метод помечен как protected, то вызывать его
     * внешним образом можно только через Method.setAccessible(true).
     */
    public static Method getProtectedOrPublicMethod(Class<?> cls, String methodName) {
        // Returns null when no non-private method has this name. Otherwise the match is handed to
        // CollectionUtil.getTheOnly.
        Collection<Method> methods = getProtectedAndPublicMethods(cls, methodName);
        if (methods.isEmpty()) {
            return null;
        }
        return CollectionUtil.getTheOnly(methods);
    }

    public static final String INTERRUPTED_MESSAGE = "Thread should not be interrupted";

    /**
     * A shared no-op Runnable for callers that need a placeholder task.
     */
    @SuppressWarnings("UnusedDeclaration")
    public static final Runnable VOID_RUNNABLE = new Runnable() {
        @Override
        public void run() {
        }
    };

    /**
     * The call ObjectUtil.wait(condition) binds to the polling wait(Condition) overload rather
     * than wait(Object), because Condition is the more specific parameter type. That overload
     * waits without a time limit, and an interrupt becomes IllegalStateException.
     */
    public static void waitQuiet(Condition condition) {
        try {
            ObjectUtil.wait(condition);
        } catch (InterruptedException ex) {
            throw new IllegalStateException(INTERRUPTED_MESSAGE);
        }
    }

    /**
     * An interrupt during join becomes an unchecked IllegalStateException carrying
     * INTERRUPTED_MESSAGE.
     */
    public static void joinQuiet(Thread t) {
        try {
            t.join();
        } catch (InterruptedException ex) {
            throw new IllegalStateException(INTERRUPTED_MESSAGE);
        }
    }

    /* При таймауте возвращаем fail! */
    public static boolean wait(Condition condition, long timeout) throws InterruptedException {
        // Polls condition.proper(null) every 100 ms. A negative timeout, as passed by
        // wait(Condition), disables the limit. With timeout 250, checks run at about 0, 100, 200
        // and 300 ms, and the one at 300 returns false if the condition is still not met. A
        // timeout of 0 checks once.
        long startTime = System.currentTimeMillis();
        while (true) {
            if (condition.proper(null)) {
                return true;
            } else if (timeout >= 0 && System.currentTimeMillis() - startTime >= timeout) {
                return false;
            } else {
                Thread.sleep(100);
            }
        }
    }

    public static boolean wait(Condition condition) throws InterruptedException {
        return wait(condition, -1);
    }

    /**
     * The same ZERO and ONE instances are returned on every call.
     */
    private static final Integer ZERO = 0;
    private static final Integer ONE = 1;

    public static Integer integerValue(Boolean b) {
        if (b == null) {
            return null;
        } else if (b) {
            return ONE;
        } else {
            return ZERO;
        }
    }

    public static byte[] serialize(Object obj) throws IOException {
        ObjectOutputStream oos = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            // flush pushes buffered block data into bos, so toByteArray returns the complete
            // stream.
            oos.flush();
            return bos.toByteArray();
        } finally {
            StreamUtil.quietClose(oos);
        }
    }

    public static Object deserialize(byte[] bytes) throws IOException, ClassNotFoundException {
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
            return ois.readObject();
        } finally {
            StreamUtil.quietClose(ois);
        }
    }

    /**
     * A deep copy made by a serialization round trip. Both checked failures are logged and
     * rethrown as unchecked IllegalStateException.
     */
    public static Object makeSerializableClone(Object o) {
        try {
            return deserialize(serialize(o));
        } catch (ClassNotFoundException ex) {
            LoggerContainer.error(ex);
            throw new IllegalStateException(ex);
        } catch (IOException ex) {
            LoggerContainer.error(ex);
            throw new IllegalStateException(ex);
        }
    }

    public static Object makeSerializableCloneEx(Object object) {
        // Null is returned directly, without a serialization round trip.
        if (object == null) {
            return object;
        }
        return makeSerializableClone(object);
    }

    public static <E extends Throwable> E findThrowable(Throwable throwable, Class<E> parentThrowable) {
        if (throwable == null || parentThrowable == null) {
            return null;
        }
        // Walks the getCause chain from the given throwable outward and returns the first link
        // that is an instance of parentThrowable. It returns null when no link matches.
        for (Throwable exception = throwable; exception != null; exception = exception.getCause()) {
            if (parentThrowable.isInstance(exception)) {
                return parentThrowable.cast(exception);
            }
        }
        return null;
    }

}
