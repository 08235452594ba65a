package core.aurora.service;

import java.util.AbstractList;
import java.util.List;

/**
 * List view over another list that reaches it only through get, set, add(int, Object), remove(int)
 * and size. Its iterators, list iterators and sub lists therefore change the wrapped list through
 * those methods, so a list that keeps indexes or listeners in its own remove(int) stays in step
 * when an iterator removes.
 */
public class ListAdapter extends AbstractList {

    /**
     * The wrapped list is not copied. Every change through this view lands in it at once.
     */
    private final List list;

    public ListAdapter(List list) {
        this.list = list;
    }

    @Override
    public Object get(int index) {
        // This class never changes modCount, so its iterators do not throw
        // ConcurrentModificationException when the wrapped list is changed in another way.
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public Object set(int index, Object element) {
        return list.set(index, element);
    }

    @Override
    public void add(int index, Object element) {
        list.add(index, element);
    }

    @Override
    public Object remove(int index) {
        return list.remove(index);
    }
}
