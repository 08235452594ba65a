package ceab.aurora.client.newui.manager.masterdata.data.impl;

import ceab.aurora.business.SalesOrganization;
import ceab.aurora.business.block.PriceListHeader;
import ceab.aurora.business.block.PriceListHeaderList;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.model.PriceListTypeModel;
import ceab.aurora.client.newui.manager.StubApplication;
import ceab.aurora.client.newui.manager.masterdata.data.model.CurrencyModel;
import ceab.aurora.client.newui.manager.masterdata.data.model.MasterdataModelDescriptorsFactory;

import core.aurora.service.OID;

import java.util.Collections;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Price lists: choosing a price list type in the prefilter offers that type's currency.
 */
public class PriceListPrefilterFormTransformerTest {

    private static final String DS = MasterdataModelDescriptorsFactory.CURRENCYMODEL_MODEL_DS;

    /**
     * Names are derived from the codes: type "P1" gets name "Type P1", currency "EUR" gets
     * "Currency EUR".
     */
    private static PriceListHeader header(int oid, SalesOrganization salesOrg, int typeId, String typeCode,
            int currencyId, String currencyCode) {
        PriceListHeader header = new PriceListHeader(new OID(oid));
        header.setSalesOrganization(salesOrg);
        header.setPriceListType(typeId, typeCode, "Type " + typeCode);
        header.setCurrency(currencyId, currencyCode, "Currency " + currencyCode);
        return header;
    }

    @Test
    public void pickedTypeOffersItsCurrency() throws Exception {
        SalesOrganization salesOrg = new SalesOrganization(new OID(3));
        salesOrg.setSapCode("RU01");
        PriceListHeaderList headers = new PriceListHeaderList();
        // Both headers share one sales organization, so only the type can tell them apart.
        headers.add(header(1, salesOrg, 10, "P1", 100, "RUB"));
        headers.add(header(2, salesOrg, 20, "P2", 200, "EUR"));

        PriceListPrefilterFormTransformer transformer = new PriceListPrefilterFormTransformer(
                StubApplication.with(Collections.singletonMap(PriceListHeaderList.class.getName(), headers)), null);
        transformer.makeDatasource(MasterdataModelDescriptorsFactory.createTableDescriptor(DS));
        transformer.init(null);
        // Type 20 must yield currency 200 (EUR), not type 10's RUB.
        transformer.refresh(DS, new PriceListTypeModel(20));

        // For this datasource the data is a single CurrencyModel, not a list.
        CurrencyModel currency = (CurrencyModel) ((GenericDatasource) transformer.getDatasource(DS)).getData();
        assertEquals(200, currency.getId());
        assertEquals("EUR", currency.getSapCode());
        assertEquals("Currency EUR", currency.getName());
    }
}
