/*
 * A business object list that skips an element when one of the same class and OID is already
 * present.
 */
package ceab.aurora.business.is;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;

import java.util.Collection;

/**
 *
 * BO листа гарантированно с уникальними значениями.
 *
 */
public class UniqueBusinessObjectList extends BusinessObjectList 
{
	public UniqueBusinessObjectList(Collection selected)
	{
		addAll(selected);
	}

	protected boolean needIndex()
	{
		return true;
	}
	/**
	 * "Ненавязчиво" добавляем
	 */
	public void add(int index, Object element)
	{
		BusinessObject businessObject = (BusinessObject) element;
		BusinessObject unique = getBO(businessObject.getOid());
		// An element whose OID matches an item of a different class is still added.
		if (unique!=null && unique.getClass().equals(element.getClass()))
			return;
		
		// An index past the end appends the element instead of failing.
		if (index<=size())
			super.add(index, element);
		else
			super.add(element);
	}
}
