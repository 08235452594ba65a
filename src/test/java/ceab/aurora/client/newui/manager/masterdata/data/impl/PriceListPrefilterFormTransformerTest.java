/*
 * Feeds price list headers through a stub application into the prefilter form transformer and
 * reads back the currency it offers. The helper builds the transformer, creates the
 * price-list-type and currency datasources from their table descriptors and then calls init, so
 * both tests start from the same state. Refreshing the currency datasource with a chosen type
 * fills it with that type's currency. Refreshing the type datasource with a sales organization
 * first narrows which headers count.
 */
package ceab.aurora.client.newui.manager.masterdata.data.impl;

import ceab.aurora.business.SalesOrganization;
import ceab.aurora.business.block.PriceListHeader;
import ceab.aurora.business.block.PriceListHeaderList;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.model.PriceListTypeModel;
import ceab.aurora.client.newui.data.model.SalesOrgModel;
import ceab.aurora.client.newui.manager.StubApplication;
import ceab.aurora.client.newui.manager.masterdata.data.model.CurrencyModel;
import ceab.aurora.client.newui.manager.masterdata.data.model.MasterdataModelDescriptorsFactory;

import core.aurora.service.OID;

import java.util.Collections;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Price lists: choosing a price list type in the prefilter offers that type's currency for the
 * chosen sales organization.
 */
public class PriceListPrefilterFormTransformerTest {

    private static final String DS = MasterdataModelDescriptorsFactory.CURRENCYMODEL_MODEL_DS;
    private static final String TYPE_DS = MasterdataModelDescriptorsFactory.PRICELISTTYPEMODEL_MODEL_DS;

    /**
     * The type name is "Type " plus its code and the currency name is "Currency " plus its code,
     * so the expected names follow from the codes.
     */
    private static PriceListHeader header(int oid, SalesOrganization salesOrg, int typeId, String typeCode,
            int currencyId, String currencyCode) {
        PriceListHeader header = new PriceListHeader(new OID(oid));
        header.setSalesOrganization(salesOrg);
        header.setPriceListType(typeId, typeCode, "Type " + typeCode);
        header.setCurrency(currencyId, currencyCode, "Currency " + currencyCode);
        return header;
    }

    private static PriceListPrefilterFormTransformer transformer(PriceListHeaderList headers) throws Exception {
        PriceListPrefilterFormTransformer transformer = new PriceListPrefilterFormTransformer(
                StubApplication.with(Collections.singletonMap(PriceListHeaderList.class.getName(), headers)), null);
        // Both datasources are created before init; the later refresh and getDatasource calls find
        // them by name.
        transformer.makeDatasource(MasterdataModelDescriptorsFactory.createTableDescriptor(TYPE_DS));
        transformer.makeDatasource(MasterdataModelDescriptorsFactory.createTableDescriptor(DS));
        transformer.init(null);
        return transformer;
    }

    @Test
    public void pickedTypeOffersItsCurrency() throws Exception {
        SalesOrganization salesOrg = new SalesOrganization(new OID(3));
        salesOrg.setSapCode("RU01");
        PriceListHeaderList headers = new PriceListHeaderList();
        headers.add(header(1, salesOrg, 10, "P1", 100, "RUB"));
        headers.add(header(2, salesOrg, 20, "P2", 200, "EUR"));

        PriceListPrefilterFormTransformer transformer = transformer(headers);
        // Type 20 appears only in header 2, so the expected currency is 200, EUR, "Currency EUR".
        transformer.refresh(DS, new PriceListTypeModel(20));

        CurrencyModel currency = (CurrencyModel) ((GenericDatasource) transformer.getDatasource(DS)).getData();
        assertEquals(200, currency.getId());
        assertEquals("EUR", currency.getSapCode());
        assertEquals("Currency EUR", currency.getName());
    }

    @Test
    public void pickedTypeOffersTheCurrencyOfThePickedSalesOrganization() throws Exception {
        SalesOrganization first = new SalesOrganization(new OID(3));
        first.setSapCode("RU01");
        SalesOrganization second = new SalesOrganization(new OID(4));
        second.setSapCode("RU02");
        PriceListHeaderList headers = new PriceListHeaderList();
        // Both organizations use type 10 but with different currencies, so only the sales
        // organization refresh can decide between EUR and RUB.
        headers.add(header(1, first, 10, "P1", 200, "EUR"));
        headers.add(header(2, second, 10, "P1", 100, "RUB"));

        PriceListPrefilterFormTransformer transformer = transformer(headers);
        // Picks organization 4, whose only type 10 header carries RUB; the organization is set
        // before the type is refreshed.
        transformer.refresh(TYPE_DS, new SalesOrgModel(4));
        transformer.refresh(DS, new PriceListTypeModel(10));

        CurrencyModel currency = (CurrencyModel) ((GenericDatasource) transformer.getDatasource(DS)).getData();
        assertEquals("RUB", currency.getSapCode());
    }
}
