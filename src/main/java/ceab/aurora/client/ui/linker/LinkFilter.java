package ceab.aurora.client.ui.linker;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;

/**
 * Интерфейс, реализующий правило фильтрации списка Bo по связанным с ними данным
 */
public interface LinkFilter {
    /**
     * Implementations return a new list built only from entries whose link attribute matches one
     * of the given objects; the array itself is not changed.
     */
    public BusinessObjectList getFilteredList(BusinessObject[] businessObjects) throws Exception;
}
