/*
 * Pairs a list of options with one selected value; the selection is stored as given and is not
 * checked against the list.
 */
package core.aurora.service;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

//------------------------------------------------------------------------------------------
public class ListChoice<E>
{
    private List<E> list = new LinkedList<E>();
    private E selection;
    
    public List<E> getList()
    {
        // A read-only view over the internal list, so a later setList shows through views handed
        // out earlier.
        return Collections.unmodifiableList(list);
    }
    
    public void setList(Collection<E> list)
    {
        this.list.clear();
        if (!CollectionUtil.isEmpty(list))
            this.list.addAll(list);
    }

    public Object getSelection()
    {
        return selection;
    }

    public void setSelection(E selection)
    {
        this.selection = selection;
    }
    
    @Override
    public String toString()
    {
        // With no selection this gives the text "null".
        return String.valueOf(selection);
    }
}
