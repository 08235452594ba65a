/*
 * Checks that the inquiry list transformer fills two datasources, a header and an item list, from
 * one set of criteria. The stub holds the distributor and the InquiryList under their class names.
 * Both datasources are created before init, and each is then refreshed on its own.
 */
package ceab.aurora.client.newui.manager.ordering.data.impl;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.Inquiry;
import ceab.aurora.business.InquiryList;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.StubApplication;
import ceab.aurora.client.newui.manager.ordering.data.model.InquiryListHeaderModel;
import ceab.aurora.client.newui.manager.ordering.data.model.InquiryListItemModel;
import ceab.aurora.client.newui.manager.ordering.data.model.InquiryListItemModelList;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderingModelDescriptorsFactory;

import core.aurora.business.BusinessObject;
import core.aurora.business.Currency;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Inquiries of a distributor: the header names the distributor, the period and "all addresses",
 * and each inquiry is listed with its number and currency.
 */
public class ManagerInquiryListFormTransformerTest {

    private static final String HEADER = OrderingModelDescriptorsFactory.INQUIRYLISTHEADERMODEL_MODEL_DS;
    /**
     * Header and item datasource names both come from the descriptor factory constants.
     */
    private static final String ITEMS = OrderingModelDescriptorsFactory.INQUIRYLISTITEMMODEL_MODEL_DS;

    @Test
    public void inquiriesOfTheDistributorAreListed() throws Exception {
        Inquiry inquiry = new Inquiry(new OID(70));
        inquiry.setNumber("INQ-70");
        // The inquiry carries its own currency, whose second value RUB is the one the row shows.
        inquiry.setCurrency(new Currency(new OID(1), "RUB", "Рубль"));
        InquiryList inquiries = new InquiryList(new OID(1));
        inquiries.add(inquiry);
        Map<String, BusinessObject> stored = new HashMap<>();
        stored.put(Distributor.class.getName(), new Distributor(new OID(42), "D-42", "Distributor 42"));
        stored.put(InquiryList.class.getName(), inquiries);

        ManagerInquiryListFormTransformer transformer = new ManagerInquiryListFormTransformer(StubApplication.with(stored), null);
        transformer.makeDatasource(OrderingModelDescriptorsFactory.createTableDescriptor(HEADER));
        transformer.makeDatasource(OrderingModelDescriptorsFactory.createTableDescriptor(ITEMS));
        // Criteria built from distributor OID 42 alone; the period is then added as dd.MM.yyyy
        // strings.
        AuCriteria criteria = new AuCriteria(new OID(42));
        criteria.setCriterion("DateFrom", "01.02.2027");
        criteria.setCriterion("DateTo", "28.02.2027");
        transformer.init(criteria);
        transformer.refresh(HEADER, null);
        transformer.refresh(ITEMS, null);

        InquiryListHeaderModel header = (InquiryListHeaderModel) ((GenericDatasource) transformer.getDatasource(HEADER)).getData();
        assertEquals("Distributor 42", header.getClientName());
        // With no address in the criteria, the address shows the literal " Все ", spaces included.
        assertEquals(" Все ", header.getAddress());
        // The header keeps the period as dates, so they are formatted back before comparing.
        assertEquals("01.02.2027", header.getDateFrom().format("dd.MM.yyyy"));
        assertEquals("28.02.2027", header.getDateTo().format("dd.MM.yyyy"));
        InquiryListItemModelList rows = (InquiryListItemModelList) ((GenericDatasource) transformer.getDatasource(ITEMS)).getData();
        assertEquals(1, rows.size());
        InquiryListItemModel row = (InquiryListItemModel) rows.get(0);
        assertEquals("INQ-70", row.getNumber());
        // The row's currency column shows RUB rather than the longer name.
        assertEquals("RUB", row.getCurrencyName());
    }
}
