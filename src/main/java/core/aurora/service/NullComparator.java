package core.aurora.service;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Natural order that also takes null: null comes before every value. Serializable, so sorted maps
 * built with it (e.g. the groups of BulkBusinessObject) travel in messages.
 */
public class NullComparator<T extends Comparable<? super T>> implements Comparator<T>, Serializable {

    private static final NullComparator INSTANCE = new NullComparator();

    private NullComparator() {
    }

    /**
     * The single raw instance is returned for every T; compare holds no state, so one object
     * serves all element types.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Comparable<? super T>> NullComparator<T> getInstance() {
        return INSTANCE;
    }

    public int compare(T o1, T o2) {
        if (o1 == null) {
            return o2 == null ? 0 : -1;
        }
        if (o2 == null) {
            return 1;
        }
        // Both values are non-null here, so compareTo never receives null.
        return o1.compareTo(o2);
    }

    /**
     * Keeps one instance after deserialization.
     */
    private Object readResolve() {
        return INSTANCE;
    }
}
