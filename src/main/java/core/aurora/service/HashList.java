/*
 * Extends ArrayList with a hash map from each element to the positions of its first and last
 * occurrence, so contains, containsAll, indexOf and lastIndexOf are answered from the map instead
 * of by scanning. add(E) and set patch the map in place, while the other mutators that shift or
 * replace elements call rebuildIndex, which rescans the whole list. Those map-based answers hold
 * only while the map matches the list, and the rebuildIndexAllowed flag lets callers suspend full
 * rebuilds during a batch of changes. The map is transient and is rebuilt by readResolve after
 * deserialization.
 */
package core.aurora.service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

//------------------------------------------------------------------------------------------
public class HashList<E> extends ArrayList<E>
{
    public static final int DEFAULT_CAPACITY = 100;
    /**
     * When false, rebuildIndex returns without touching the map, while add(E), set and clear still
     * update it, so after bulk changes made with this off the map can hold old positions until
     * rebuildIndex runs again with it on.
     */
    private boolean rebuildIndexAllowed = true;

    /**
     * Хранилище пар, позиций элемента в контейнере:
     * первого и последнего вхождения
     */
    private transient Map<E,int[]> objectIndexes;

    //--------------------------------------------------------------------------
    public HashList()
    {
        super(DEFAULT_CAPACITY);
        initTransient();
    }

    //--------------------------------------------------------------------------
    @SuppressWarnings({"unchecked"})
    public HashList(Collection c)
    {
        // The map must exist before addAll runs, because addAll rebuilds the index into it; a null
        // collection makes ArrayList.addAll throw NullPointerException.
        initTransient();
        addAll(c);
    }

    //--------------------------------------------------------------------------
    private void rebuildElementIndex(E elem)
    {
        // Uses the ArrayList scans rather than the overridden indexOf and lastIndexOf, since those
        // read the very map entry being recomputed.
        int firstIndex = super.indexOf(elem);

        if(firstIndex == -1)
            objectIndexes.remove(elem);
        else
        {
            int lastIndex = super.lastIndexOf(elem);
            int[] indexes;

            // An existing entry's array is updated in place rather than replaced.
            if (objectIndexes.containsKey(elem))
                indexes = getIndexes(elem);
            else
            {
                indexes = new int[2];
                objectIndexes.put(elem, indexes);
            }

            indexes[0] = firstIndex;
            indexes[1] = lastIndex;
        }
    }

    //--------------------------------------------------------------------------
    public void rebuildIndex()
    {
        if(!isRebuildIndexAllowed()) return;

        objectIndexes.clear();

        int[] indexs;
        // One pass: the first sighting of an element stores {i, i} and later sightings move only
        // the last position, so [a, b, a] gives a -> {0, 2} and b -> {1, 1}.
        for (int i = 0; i < size(); i++)
        {
            E elem = get(i);
            if(objectIndexes.containsKey(elem))
            {
                indexs = getIndexes(elem);
                indexs[1] = i;
            }
            else
                objectIndexes.put(elem,new int[]{i, i});
        }
    }

    //--------------------------------------------------------------------------
    private int[] getIndexes(Object elem)
    {
        return objectIndexes.get(elem);
    }

    //--------------------------------------------------------------------------
    @Override
    public boolean contains(Object elem)
    {
        return objectIndexes.containsKey(elem);
    }

    //--------------------------------------------------------------------------
    @Override
    public boolean add(E o)
    {
        if(contains(o))
        {
            int[] index = getIndexes(o);
            // The new element will land at the current size, so adding a to [a, b] moves a's last
            // position to 2 while its first stays 0.
            index[1] = this.size();
        }
        else
            objectIndexes.put(o,new int[] {this.size(), this.size()});

        return super.add(o);
    }

    //--------------------------------------------------------------------------
    @Override
    public boolean remove(Object o)
    {
        if (!contains(o))
            return false;

        int[] indexes = getIndexes(o);
        // Removes the first occurrence by its indexed position through ArrayList.remove(int), then
        // rebuilds because every later element shifts left by one.
        super.remove(indexes[0]);
        rebuildIndex();
        return true;
    }

    //--------------------------------------------------------------------------
    @Override
    public boolean containsAll(Collection<?> c)
    {
        Set<E> es = objectIndexes.keySet();
        return es.containsAll(c);
    }

    //--------------------------------------------------------------------------
    @Override
    public boolean addAll(Collection<? extends E> c)
    {
        // Bulk changes rebuild only when the list actually changed.
        boolean b = super.addAll(c);
        if (b) rebuildIndex();
        return b;
    }

    //--------------------------------------------------------------------------
    @Override
    public boolean addAll(int index, Collection<? extends E> c)
    {
        boolean b = super.addAll(index, c);
        if (b) rebuildIndex();
        return b;
    }

    //--------------------------------------------------------------------------
    @Override
    public boolean removeAll(Collection<?> c)
    {
        boolean b = super.removeAll(c);
        if (b) rebuildIndex();
        return b;
    }

    //--------------------------------------------------------------------------
    @Override
    public boolean retainAll(Collection<?> c)
    {
        boolean b = super.retainAll(c);
        if (b) rebuildIndex();
        return b;
    }

    //--------------------------------------------------------------------------
    @Override
    public boolean removeIf(Predicate<? super E> filter)
    {
        boolean b = super.removeIf(filter);
        if (b) rebuildIndex();
        return b;
    }

    //--------------------------------------------------------------------------
    @Override
    public void replaceAll(UnaryOperator<E> operator)
    {
        super.replaceAll(operator);
        rebuildIndex();
    }

    //--------------------------------------------------------------------------
    @Override
    public void sort(Comparator<? super E> c)
    {
        super.sort(c);
        rebuildIndex();
    }

    //--------------------------------------------------------------------------
    @Override
    protected void removeRange(int fromIndex, int toIndex)
    {
        // Also reached by clear() on a sub-list.
        super.removeRange(fromIndex, toIndex);
        rebuildIndex();
    }

    //--------------------------------------------------------------------------
    @Override
    public void clear()
    {
        // Clears the map directly instead of rebuilding, so the index is emptied even when
        // rebuilding is disabled.
        super.clear();
        objectIndexes.clear();
    }

    //--------------------------------------------------------------------------
    @Override
    public E set(int index, E element) {
        E oldValue =  super.set(index, element);
        // An old value held only at this index loses its entry; otherwise its positions are
        // rescanned. For [a, b, a] and set(0, b), a becomes {2, 2}, and b, already present, is
        // rescanned to {0, 1}.
        int[] oldIndexes = getIndexes(oldValue);
        if(oldIndexes[0] == index && oldIndexes[1] == index)
            objectIndexes.remove(oldValue);
        else
            rebuildElementIndex(oldValue);

        if(objectIndexes.containsKey(element))
            rebuildElementIndex(element);
        else
            objectIndexes.put(element,new int[]{index,index});

        return oldValue;
    }

    //--------------------------------------------------------------------------
    @Override
    public void add(int index, E element) {
        // Inserting or removing by index shifts every later position, so these rebuild the whole
        // index.
        super.add(index, element);
        rebuildIndex();
    }

    //--------------------------------------------------------------------------
    @Override
    public E remove(int index) {
        E oldValue = super.remove(index);
        rebuildIndex();
        return oldValue;
    }

    //--------------------------------------------------------------------------
    @Override
    public int indexOf(Object elem) {
        if(objectIndexes.containsKey(elem))
            return getIndexes(elem)[0];
        return -1;
    }

    //--------------------------------------------------------------------------
    @Override
    public int lastIndexOf(Object elem) {
        if(objectIndexes.containsKey(elem))
            return getIndexes(elem)[1];
        return -1;
    }

    //--------------------------------------------------------------------------
    private void initTransient()
    {
        // 100 + 100 / 3 gives an initial map capacity of 133 under integer division.
        int calculateCapasity = DEFAULT_CAPACITY + DEFAULT_CAPACITY / 3;
        objectIndexes = new HashMap<E,int[]>(calculateCapasity);
        // At construction the list is still empty, so this leaves the map empty; after
        // deserialization it fills the map from the restored elements.
        rebuildIndex();
    }

    //--------------------------------------------------------------------------
    public final Object readResolve()
    {
        // Java serialization calls this after reading the object, when the transient map is still
        // null, so the map is recreated before any lookup.
        initTransient();
        return this;
    }

    //--------------------------------------------------------------------------
    public boolean isRebuildIndexAllowed()
    {
        return rebuildIndexAllowed;
    }

    //--------------------------------------------------------------------------
    public void setRebuildIndexAllowed(boolean rebuildIndexAllowed)
    {
        this.rebuildIndexAllowed = rebuildIndexAllowed;
    }
}
