/*
 * Checks the permission history forms in two steps.
 * ManagerMatDetControlHistoryListPrefilterFormTransformer takes rep codes and sold-to codes as
 * text, validates them and exposes them as lists. Those lists, a sales organization id and a date
 * range then form the criteria for ManagerMatDetControlHistoryListFormTransformer. Its header
 * datasource is expected to repeat the filter in readable form, and its details datasource to show
 * one group row and one item row for the single product. Two further tests show validation
 * refusing a five-digit rep code and a mix of separators, each with an AuErrorException message.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.MDLevel;
import ceab.aurora.business.MDLevelAttributes;
import ceab.aurora.business.Product;
import ceab.aurora.business.ProductGroup;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.SalesOrganization;
import ceab.aurora.business.SalesOrganizationList;
import ceab.aurora.business.matdet.HistMDItem;
import ceab.aurora.business.matdet.HistMDItemList;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.StubApplication;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlHistoryListDetListModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlHistoryListHeaderModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlHistoryListPrefilterModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * Permission history: the filter's code lists are checked, then the history of the chosen sales
 * organization is shown under a header that repeats the filter, grouped by product.
 */
public class ManagerMatDetControlHistoryListFormTransformerTest {

    /**
     * Datasource names for the prefilter, the history header and the history details; each builds
     * its descriptor and is then used to refresh and read that datasource.
     */
    private static final String PREFILTER = "MANAGERMATDETCONTROLHISTORYLISTPREFILTERMODEL_MODEL_DS";
    private static final String HEADER = "MANAGERMATDETCONTROLHISTORYLISTHEADERMODEL_MODEL_DS";
    private static final String DETAILS = "MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_MODEL_DS";

    /**
     * The prefilter needs no stored data, so it gets an empty map. The model is pushed in with
     * refresh, then validate runs and throws AuErrorException on input it refuses, so callers get
     * either a validated filter or that exception.
     */
    private static ManagerMatDetControlHistoryListPrefilterFormTransformer validatedFilter(String repCodes,
            String soldTos) throws Exception {
        ManagerMatDetControlHistoryListPrefilterFormTransformer filter = new ManagerMatDetControlHistoryListPrefilterFormTransformer(
                StubApplication.with(new HashMap<String, BusinessObject>()), null);
        filter.makeDatasource(MatdetcontrolModelDescriptorsFactory.createTableDescriptor(PREFILTER));
        ManagerMatDetControlHistoryListPrefilterModel model = new ManagerMatDetControlHistoryListPrefilterModel(5);
        model.setRepCodes(repCodes);
        model.setSoldTos(soldTos);
        filter.refresh(PREFILTER, model);
        filter.validate(PREFILTER);
        return filter;
    }

    @Test
    public void historyOfTheFilteredSalesOrganizationIsShownUnderItsHeader() throws Exception {
        // One six-digit rep code and one sold-to code; both pass validation and reappear as the
        // header's rep codes and sold-tos.
        ManagerMatDetControlHistoryListPrefilterFormTransformer filter = validatedFilter("123456", "10000001");

        Map<String, BusinessObject> stored = new HashMap<>();
        // Sales organization 5, with SAP code "476" and name "Запад", gives the expected header
        // text "476 - Запад".
        SalesOrganization salesOrg = new SalesOrganization(5);
        salesOrg.setSapCode("476");
        salesOrg.setName("Запад");
        SalesOrganizationList salesOrgs = new SalesOrganizationList();
        salesOrgs.add(salesOrg);
        stored.put(SalesOrganizationList.class.getName(), salesOrgs);
        ProductGroup group = new ProductGroup(new OID(1), "Напитки");
        group.addItem(new Product(new OID(10), "Кола", "1000"));
        ProductList products = new ProductList();
        products.addGroup(group);
        stored.put(ProductList.class.getName(), products);
        // The change refers to product 10, whose SAP code "1000" the detail row is expected to
        // show, and carries plant "P1" as a level attribute, which the row is expected to show as
        // its plant.
        HistMDItem change = new HistMDItem(3);
        change.setProductId(10);
        change.setRepItemCode("123456");
        change.setLevel(MDLevel.KOTD910);
        change.addAttribute(MDLevelAttributes.PLANT, "P1");
        change.setStartDate(new AuDate("01.01.2027"));
        change.setFinishDate(new AuDate("31.12.9999"));
        HistMDItemList history = new HistMDItemList();
        history.add(change);
        stored.put(HistMDItemList.class.getName(), history);

        // The sales organization id is an Integer here while the dates are strings; the header is
        // expected to join the two dates as "01.01.2027 - 31.01.2027".
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("SalesOrganizationId", 5);
        criteria.setCriterion("DateFrom", "01.01.2027");
        criteria.setCriterion("DateTo", "31.01.2027");
        criteria.setCriterion("RepItemCode", filter.getRepCodesList());
        criteria.setCriterion("ProductId", filter.getGrdCodesList());
        criteria.setCriterion("DistributorId", filter.getSoldToList());
        // The same criteria go to both the constructor and init.
        ManagerMatDetControlHistoryListFormTransformer transformer =
                new ManagerMatDetControlHistoryListFormTransformer(StubApplication.with(stored), criteria, null);
        transformer.init(criteria);
        transformer.makeDatasource(MatdetcontrolModelDescriptorsFactory.createTableDescriptor(HEADER));
        transformer.makeDatasource(MatdetcontrolModelDescriptorsFactory.createTableDescriptor(DETAILS));
        transformer.refresh(HEADER, null);
        transformer.refresh(DETAILS, null);

        ManagerMatDetControlHistoryListHeaderModel header = (ManagerMatDetControlHistoryListHeaderModel)
                ((GenericDatasource) transformer.getDatasource(HEADER)).getData();
        assertEquals("476 - Запад", header.getSalesOrg());
        assertEquals("01.01.2027 - 31.01.2027", header.getDateFromTo());
        assertEquals("123456", header.getRepCodes());
        assertEquals("10000001", header.getSoldTos());
        DataModelList rows = (DataModelList) ((GenericDatasource) transformer.getDatasource(DETAILS)).getData(null);
        // Two rows are expected: the product group row and the single change at index 1.
        assertEquals(2, rows.size());
        ManagerMatDetControlHistoryListDetListModel row = (ManagerMatDetControlHistoryListDetListModel) rows.get(1);
        assertEquals("1000", row.getSapCode());
        assertEquals("P1", row.getPlant());
    }

    @Test
    public void repCodeOtherThanSixDigitsIsRefused() throws Exception {
        try {
            // The codes are split by a semicolon and the second has five digits, so validation is
            // expected to fail on length with the message below ("the Repitem code must be a
            // number of 6 digits").
            validatedFilter("123456;12345", null);
            fail("a five-digit rep code was accepted");
        } catch (AuErrorException e) {
            assertEquals("Код Repitem должен быть числом из 6 цифр!", e.getMessage());
        }
    }

    @Test
    public void codesWithTwoKindsOfSeparatorAreRefused() throws Exception {
        try {
            // The codes are divided by a comma followed by a space, two kinds of separator at
            // once, which validation is expected to refuse because it cannot determine the
            // separator.
            validatedFilter("123456, 234567", null);
            fail("mixed separators were accepted");
        } catch (AuErrorException e) {
            assertEquals("Невозможно определить разделитель!", e.getMessage());
        }
    }
}
