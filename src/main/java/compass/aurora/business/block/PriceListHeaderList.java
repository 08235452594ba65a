/*
 * Collects price list headers and narrows a choice step by step: first the distinct sales
 * organizations, then the price list types of one organization, then the currencies of one
 * organization and type, and finally the one header that matches all three. Each lookup scans
 * every header in list order and reads its organization, type and currency, so each header needs
 * all three set.
 */
package compass.aurora.business.block;

import compass.aurora.business.PriceListType;
import compass.aurora.business.SalesOrganization;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.Currency;
import core.aurora.service.OID;

public class PriceListHeaderList extends BusinessObjectList {

    public PriceListHeaderList() {
        super(OID.POSITIVE);
    }

    public BusinessObjectList getSalesOrganizationList() {
        // Duplicates are dropped by OID, so the first header's organization object stands for
        // every header with the same id. The result is then sorted by SAP code.
        BusinessObjectList salesOrganizationList = new BusinessObjectList();
        for (int i = 0; i < size(); i++) {
            PriceListHeader header = (PriceListHeader) getBO(i);
            if (!salesOrganizationList.containsOid(header.getSalesOrganization().getOid())) {
                salesOrganizationList.addBO(header.getSalesOrganization());
            }
        }
        salesOrganizationList.resort(SalesOrganization.SapCode_OA, true);
        return salesOrganizationList;
    }

    /**
     * The parameter is a sales organization id. For example, headers (A, T1, EUR), (A, T1, USD)
     * and (B, T2, EUR) give only T1 for A, listed once.
     */
    public BusinessObjectList getPriceListTypeList(OID oid) {
        BusinessObjectList priceListTypeList = new BusinessObjectList();

        for (int i = 0; i < size(); i++) {
            PriceListHeader header = (PriceListHeader) getBO(i);
            if (header.getSalesOrganization().getOid().equals(oid)
                && !priceListTypeList.containsOid(header.getPriceListType().getOid()))
                priceListTypeList.addBO(header.getPriceListType());
        }
        priceListTypeList.resort(PriceListType.SapCode_OA, true);
        return priceListTypeList;
    }

    /**
     * Returns the distinct currencies of the given sales organization and price list type, sorted
     * by SAP code.
     */
    public BusinessObjectList getCurrencyList(OID salesOrganizationId, OID oid) {
        BusinessObjectList currencyList = new BusinessObjectList();

        for (int i = 0; i < size(); i++) {
            PriceListHeader header = (PriceListHeader) getBO(i);
            if (header.getPriceListType().getOid().equals(oid)
                && header.getSalesOrganization().getOid().equals(salesOrganizationId)
                && !currencyList.containsOid(header.getCurrency().getOid()))
                currencyList.addBO(header.getCurrency());
        }

        currencyList.resort(Currency.SapCode_OA, true);
        return currencyList;
    }

    /**
     * Returns the first header in list order that matches organization, type and currency, or null
     * when no header matches all three.
     */
    public PriceListHeader getHeader(OID salesOrganizationId, OID typeid, OID currencyId) {
        for (int i = 0; i < size(); i++) {
            PriceListHeader header = (PriceListHeader) getBO(i);
            if (header.getPriceListType().getOid().equals(typeid)
                && header.getSalesOrganization().getOid().equals(salesOrganizationId)
                && header.getCurrency().getOid().equals(currencyId))
                return header;
        }
        return null;
    }
}
