package core.aurora.service;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Мульти-компаратор. Инстанс данного класса позвволяет сравнивать объекты по набору критериев.
 * Сначала выполняется первыый компаратор в данном объекте, если он дает результат не ноль, то так
 * тому и быть. Если ноль, то переходим на следующий
 */
public class MultyComparator<E> implements Comparator<E> {

    /**
     * The order of this list is the order of comparison; comparators added later only break ties
     * left by earlier ones.
     */
    private final Collection<Comparator<E>> comparators = new LinkedList<Comparator<E>>();

    private final Object syncLock = new Object();

    /**
     * Конструктор. Компараторы применяются в порядке их следования во входных параметрах.
     *
     * @param comparator - компараторы
     */
    public MultyComparator(Comparator<E>... comparator) {
        // Passing no comparators gives an empty list, and compare then returns 0 for every pair.
        comparators.addAll(Arrays.asList(comparator));
    }

    public void addComparators(Comparator<E>... comparator) {
        synchronized (syncLock) {
            comparators.addAll(Arrays.asList(comparator));
        }
    }

    /**
     * @param o1 - первый объект
     * @param o2 - второй
     * @return результат сравнения
     */
    @Override
    public int compare(E o1, E o2) {
        // Comparing holds the lock, so comparators added or cleared concurrently never change the
        // chain in the middle of one comparison.
        synchronized (syncLock) {
            for (Comparator<E> comparator : comparators) {
                int result = comparator.compare(o1, o2);
                if (result != 0) return result;
            }
            // Zero means every comparator found the pair equal, or the list is empty.
            return 0;
        }
    }

    public boolean isEmpty() {
        synchronized (syncLock) {
            return comparators.isEmpty();
        }
    }

    public void clear() {
        synchronized (syncLock) {
            comparators.clear();
        }
    }
}
