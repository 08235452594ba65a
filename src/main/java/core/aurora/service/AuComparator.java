/*
 * Orders objects by a chain of accessors: each accessor extracts a value from both objects, and
 * the first level whose values differ decides the result. Constructors either resolve a public
 * no-argument method by reflection or take accessors directly. initAccessors then records one
 * direction for all levels and appends the accessors in order. Extracted values must be Comparable
 * to be ordered, and null values sort before non-null ones. Null objects compare as equal unless
 * allowsNull is switched off, and any exception during extraction is logged and reported as equal.
 */
package core.aurora.service;

import core.aurora.service.log.LoggerContainer;

import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 *
 * <p/> Компаратор атрибутов объекта. Аттрибуты берутся через методы доступа
 * Accessor, затем полученные значения сравниваются с помощью этого же
 * компаратора. поддерживается несколько уровней сортировки (по порядку методов доступа)
 */
public class AuComparator<E> implements Comparator<E> {

    /**
     * One direction covers every level: true (ASC) keeps each compareTo result, and false (DESC)
     * negates it.
     */
    private boolean direction;
    private final List<ObjectAccessor> accessors = new LinkedList<ObjectAccessor>();
    /**
     * @deprecated
     */
    @Deprecated
    public static final int INTEGER = 1;
    /**
     * @deprecated
     */
    @Deprecated
    public static final int STRING = 2;
    /**
     * @deprecated
     */
    @Deprecated
    public static final int DATE = 3;
    public static final boolean ASC = true;
    public static final boolean DESC = false;
    /**
     * When true, a null object on either side makes compare return 0; when false, compare throws
     * NullPointerException.
     */
    private boolean allowsNull = true;

    /**
     * valueType is ignored, and the comparator is ascending over the named method.
     */
    public AuComparator(final String className, final String methodName, final int valueType) {
        this(ASC, className, methodName);
    }

    /**
     * @deprecated
     */
    @Deprecated
    public AuComparator(final String className, final String methodName, final int valueType,
            final boolean direction) {
        this(direction, className, methodName);
    }

    public AuComparator(final boolean direction, final String className, final String methodName) {
        initAccessors(direction, getAccessor(className, methodName));
    }

    public AuComparator(final boolean direction, final Class<?> clazz, final String methodName) {
        initAccessors(direction, getAccessor(clazz, methodName));
    }

    public AuComparator(final ObjectAccessor accessor, final boolean direction) {
        initAccessors(direction, accessor);
    }

    public AuComparator(final ObjectAccessor first, final ObjectAccessor second, final boolean direction) {
        initAccessors(direction, first, second);
    }

    /**
     * @deprecated
     */
    @Deprecated
    public AuComparator(final ObjectAccessor first, final ObjectAccessor second, final ObjectAccessor third) {
        initAccessors(ASC, first, second, third);
    }

    public AuComparator(final boolean direction, final ObjectAccessor... accessors) {
        initAccessors(direction, accessors);
    }

    public AuComparator(final String className, final String methodName) {
        this(ASC, className, methodName);
    }

    /**
     * @deprecated
     */
    @Deprecated
    public AuComparator(final ObjectAccessor accessor, final int valueType, final boolean direction) {
        this(accessor, direction);
    }

    /**
     * Loads the class by name, then resolves the method; an unknown class becomes a
     * RuntimeException that keeps the cause.
     */
    private static ObjectAccessor getAccessor(final String className, final String methodName) {

        try {
            return getAccessor(Class.forName(className), methodName);
        } catch (final ClassNotFoundException ex) {
            throw new RuntimeException("Класс не найден: " + className, ex);
        }
    }

    private static ObjectAccessor getAccessor(final Class<?> clazz, final String methodName) {

        try {
            // getMethod finds only public methods, and with no parameter types only a no-argument
            // method matches; a missing one becomes a RuntimeException.
            return new PropertyAccessor(clazz.getMethod(methodName), null);
        } catch (NoSuchMethodException ex) {
            throw new RuntimeException("Метод сортировки не найден: " + clazz + "." + methodName, ex);
        }
    }

    /**
     * Sets the direction and appends accessors after any already present. A null array adds no
     * levels, so compare then returns 0 for every non-null pair.
     */
    private void initAccessors(final boolean dir, final ObjectAccessor... objectAccessors) {
        direction = dir;
        if (objectAccessors != null) {
            for (final ObjectAccessor a : objectAccessors) {
                addAccessor(a);
            }
        }
    }

    @Override
    public int compare(final Object o1, final Object o2) {

        // check for ordering object and null pointer
        if ((o1 == null) || (o2 == null)) {
            if (allowsNull) {
                return 0;
            } else {
                throw new NullPointerException("Null values is not allowed!");
            }
        }
        try {
            // continue only for not null values

            // get comparation for each order level
            for (final ObjectAccessor a : accessors) {
                final int result = compare(o1, o2, a);
                if (result != 0) {
                    return result;
                }// else - continue
            }
            return 0;
        } catch (final Exception ex) {
            // Подавляем исключения
            LoggerContainer.error(ex);
            return 0;
        }
    }

    /**
     * Orders null before non-null; when both are non-null it yields 0, so the caller goes on to
     * compare the values.
     */
    private static int nullCompare(final Object o1, final Object o2) {

        if (o1 == null) {
            return (o2 == null) ? 0 : -1;
        } else {
            return (o2 == null) ? 1 : 0;
        }
    }

    private int compare(final Object o1, final Object o2, final ObjectAccessor accessor)
            throws Exception {

        final Object ovalue1 = getObjectValue(accessor, o1);
        final Object ovalue2 = getObjectValue(accessor, o2);

        if ((ovalue1 == null) && (ovalue2 == null)) {
            return 0;
        }

        final int nullComparation = nullCompare(ovalue1, ovalue2);
        if (nullComparation != 0) {
            // Returned without applying direction, so nulls stay first even in DESC order.
            return nullComparation;
        }

        // Values that are not both Comparable count as equal at this level, which lets the next
        // accessor decide.
        if ((ovalue1 instanceof Comparable) && (ovalue2 instanceof Comparable)) {
            return compareInternal((Comparable) ovalue1, (Comparable) ovalue2);
        } else {
            return 0;
        }

    }

    private int compareInternal(final Comparable c1, final Comparable c2) {
        final int compResult = c1.compareTo(c2);
        // Example: compareTo gives 3; ASC returns 3 and DESC returns -3.
        return direction ? compResult : -compResult;
    }

    // метод получения значения атрибута объекта
    private static Object getObjectValue(final ObjectAccessor accessor, final Object o1) throws Exception {
        return accessor.getValue(o1);
    }

    public void addAccessor(final ObjectAccessor accessor) {
        // The check runs only when the JVM has assertions enabled.
        assert accessor != null : "Accessor must not be null";
        accessors.add(accessor);
    }

    public boolean isAllowsNull() {
        return allowsNull;
    }

    public void setAllowsNull(final boolean allowsNull) {
        this.allowsNull = allowsNull;
    }
}
