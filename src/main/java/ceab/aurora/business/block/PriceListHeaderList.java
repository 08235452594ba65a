/*
 * Holds price list headers and narrows them step by step. It lists the distinct sales
 * organizations, then the price list types for one organization, then the currencies for one
 * organization and type, and finally finds the header matching all three. Each list method scans
 * every header, adds an object only if its OID is not already in the result, and sorts the result
 * by SAP code before returning it.
 */
package ceab.aurora.business.block;

import ceab.aurora.business.PriceListType;
import ceab.aurora.business.SalesOrganization;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.Currency;
import core.aurora.service.OID;

public class PriceListHeaderList extends BusinessObjectList {
    public PriceListHeaderList() {
        super(OID.POSITIVE);
    }

    public BusinessObjectList getSalesOrganizationList() {
        // A new list is built on each call, so changes to it do not touch the headers.
        BusinessObjectList list = new BusinessObjectList();
        for (int i = 0; i < size(); i++) {
            PriceListHeader plh = (PriceListHeader) getBO(i);

            // Duplicates are found by OID, so when several headers share an organization OID, only
            // the first instance seen is kept.
            if (!list.containsOid(plh.getSalesOrganization().getOid()))
                list.addBO(plh.getSalesOrganization());
        }
        // Sorts by the organization's SAP code before returning.
        list.resort(SalesOrganization.SapCode_OA, true);
        return list;
    }

    public BusinessObjectList getPriceListTypeList(OID salesOrganizationId) {
        BusinessObjectList list = new BusinessObjectList();
        for (int i = 0; i < size(); i++) {
            PriceListHeader plh = (PriceListHeader) getBO(i);
            // Matching uses OID.equals, so a null salesOrganizationId matches nothing and the
            // result is empty.
            if (plh.getSalesOrganization().getOid().equals(salesOrganizationId))
                if (!list.containsOid(plh.getPriceListType().getOid()))
                    list.addBO(plh.getPriceListType());
        }
        list.resort(PriceListType.SapCode_OA, true);
        return list;
    }

    /**
     * Lists distinct currencies for one sales organization and price list type, sorted by SAP code.
     */
    public BusinessObjectList getCurrencyList(OID salesOrganizationId, OID priceListTypeId) {
        BusinessObjectList list = new BusinessObjectList();
        for (int i = 0; i < size(); i++) {
            PriceListHeader plh = (PriceListHeader) getBO(i);
            // Both the type and the organization must match; for example, headers of the same type
            // in another organization are skipped.
            if (plh.getPriceListType().getOid().equals(priceListTypeId)
                    && plh.getSalesOrganization().getOid().equals(salesOrganizationId))
                if (!list.containsOid(plh.getCurrency().getOid()))
                    list.addBO(plh.getCurrency());
        }
        list.resort(Currency.SapCode_OA, true);
        return list;
    }

    /**
     * Returns the first header that matches all three OIDs, or null if none does; later duplicates
     * are never returned.
     */
    public PriceListHeader getHeader(OID salesOrganizationId, OID priceListTypeId, OID currencyId) {
        for (int i = 0; i < size(); i++) {
            PriceListHeader plh = (PriceListHeader) getBO(i);
            if (plh.getPriceListType().getOid().equals(priceListTypeId))
                if (plh.getSalesOrganization().getOid().equals(salesOrganizationId))
                    if (plh.getCurrency().getOid().equals(currencyId))
                        return plh;
        }
        return null;
    }
}
