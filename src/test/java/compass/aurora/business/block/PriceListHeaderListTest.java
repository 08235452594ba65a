/*
 * Checks that getCurrencyList filters headers by both sales organization and price list type. Both
 * headers share type 10 and differ in organization and currency, so organization 2 with type 10
 * yields only RUB.
 */
package compass.aurora.business.block;

import static org.junit.Assert.assertEquals;

import compass.aurora.business.SalesOrganization;

import core.aurora.business.Currency;
import core.aurora.service.OID;

import org.junit.Test;

public class PriceListHeaderListTest {

    @Test
    public void currenciesAreThoseOfTheSalesOrganizationAndType() {
        PriceListHeaderList headers = new PriceListHeaderList();
        for (int i = 1; i <= 2; i++) {
            PriceListHeader header = new PriceListHeader(new OID(i));
            header.setSalesOrganization(new SalesOrganization(new OID(i)));
            header.setPriceListType(10, "P1", "Type P1");
            // With i=1 the currency is EUR with id 100, and with i=2 it is RUB with id 200.
            header.setCurrency(100 * i, i == 1 ? "EUR" : "RUB", "Currency");
            headers.add(header);
        }

        assertEquals(1, headers.getCurrencyList(new OID(2), new OID(10)).size());
        assertEquals("RUB", ((Currency) headers.getCurrencyList(new OID(2), new OID(10)).get(0)).getSapCode());
    }
}
