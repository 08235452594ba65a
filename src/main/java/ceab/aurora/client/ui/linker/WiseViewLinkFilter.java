/*
 * Selects from the full list the objects that are reachable through link objects from any of the
 * given key objects. For each key object it reads the filter attribute, collects the value
 * attribute of every link whose link filter attribute equals it, then adds each full-list object
 * whose attribute is among those values. Results from all keys are merged into one list without
 * repeats. All lists and attribute names are fixed in the constructor and only read afterwards.
 */
package ceab.aurora.client.ui.linker;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.List;

/**
 * Класс фильтрующий список Bo.
 * Фильтрация выполняется через список связей
 */

public class WiseViewLinkFilter implements LinkFilter {
    /**
     * Candidates that the filter can return; each element is cast to BusinessObject when it is
     * read.
     */
    private BusinessObjectList fullList;
    /**
     * Link objects that connect key values to candidate values through two of their attributes.
     */
    private BusinessObjectList linkList;
    private String filterAttribute;
    private String boFilterAttribute;
    private String linkFilterValueAttribute;
    private String linkBoValueAttribute;

    public WiseViewLinkFilter(BusinessObjectList fullList, BusinessObjectList linkList, String filterAttribute,
                              String boFilterAttribute, String linkFilterValueAttribute,
                              String linkBoValueAttribute) {
        this.fullList = fullList;
        this.linkList = linkList;
        this.filterAttribute = filterAttribute;
        this.boFilterAttribute = boFilterAttribute;
        this.linkFilterValueAttribute = linkFilterValueAttribute;
        this.linkBoValueAttribute = linkBoValueAttribute;
    }

    /*
    * выбирает из списка только те бизнес-обьекты которые имеют связи с каким-либо из указанных бизнес-
    * обьектов.
     */
    public BusinessObjectList getFilteredList(BusinessObject[] businessObjects) throws Exception {
        // The result list is built with an OID that wraps -1 rather than with the no-argument
        // constructor.
        BusinessObjectList result = new BusinessObjectList(new OID(Integer.valueOf(-1)));
        for (BusinessObject sv : businessObjects) {
            Object currentDistributor = sv.getAttribute(filterAttribute);
            // Rebuilt for every key object, so each key is matched only against its own links and
            // the result is the union over all keys. For example, a key with filter value 7 and
            // links (7, A), (8, B), (7, C) give the values [A, C].
            List<Object> boValues = new ArrayList<Object>();
            for (Object aLinkList : linkList) {
                BusinessObject link = (BusinessObject) aLinkList;
                Object currentDistrAttribute = link.getAttribute(linkFilterValueAttribute);
                // A link counts when the key's value equals the link's filter value, with equals
                // called on the key's value.
                if (currentDistributor.equals(currentDistrAttribute)) {
                    boValues.add(link.getAttribute(linkBoValueAttribute));
                }
            }
            for (Object aFullList : fullList) {
                BusinessObject value = (BusinessObject) aFullList;
                Object boVal = value.getAttribute(boFilterAttribute);
                // Objects the result already contains are skipped, so a candidate matched through
                // several keys or links is added once.
                if (boValues.contains(boVal) && !result.contains(value)) {
                    result.add(value);
                }
            }
        }

        return result;
    }
}
