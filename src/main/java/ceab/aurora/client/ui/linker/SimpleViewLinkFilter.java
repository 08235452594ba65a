package ceab.aurora.client.ui.linker;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;

import java.util.List;

/**
 * Класс фильтрующий список Bo.
 * Учитывает только одно условие фильтрации - общий параметр связи и списка
 */
public class SimpleViewLinkFilter implements LinkFilter {
    private List fullList;
    private String filterAttribute;
    private String boFilterAttribute;

    public SimpleViewLinkFilter(List fullList, String filterAttribute, String boFilterAttribute) {
        this.fullList = fullList;
        this.filterAttribute = filterAttribute;
        this.boFilterAttribute = boFilterAttribute;
    }

    /**
     * Возвращает список Bo отфильтрованный по совпадению значений атрибутов фильтрации
     *
     * @param bos - ключевые Bo
     */
    public BusinessObjectList getFilteredList(BusinessObject[] bos) throws Exception {
        BusinessObjectList result = new BusinessObjectList();
        for (BusinessObject bo : bos) {
            // A null attribute on a key object throws NullPointerException at the equals call
            // below, so every key object needs filterAttribute set.
            Object matchValue = bo.getAttribute(filterAttribute);
            for (Object aFullList : fullList) {
                // Every entry of fullList must be a BusinessObject, otherwise this cast throws
                // ClassCastException.
                BusinessObject value = (BusinessObject) aFullList;
                Object compareValue = value.getAttribute(boFilterAttribute);
                // Duplicates are checked by OID, so an object matched by several key objects is
                // added once, in the order of first match.
                if (matchValue.equals(compareValue) && !result.containsOid(value.getOid())) {
                    result.add(value);
                }
            }
        }

        return result;
    }
}
