/*
 * Checks that the inquiry form transformer builds the header of one inquiry from several stored
 * objects. It uses the inquiry, its distributor, the price list for the currency and the loading
 * mapping for the plant. The stub holds each object under its class name. A proxy wraps the stub
 * so that getUserTypeCode returns 2 and every other Application call goes to the stub. init with
 * the inquiry OID, then refresh of the header datasource, fills the InquiryHeaderModel.
 */
package ceab.aurora.client.newui.manager.ordering.data.impl;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.Inquiry;
import ceab.aurora.business.LoadingMapping;
import ceab.aurora.business.LoadingMappingList;
import ceab.aurora.business.MatDetList;
import ceab.aurora.business.Plant;
import ceab.aurora.business.PriceList;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.SapInfo;
import ceab.aurora.client.newui.manager.StubApplication;
import ceab.aurora.client.newui.manager.ordering.data.model.InquiryHeaderModel;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderingModelDescriptorsFactory;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * One inquiry as the manager opens it from the list: the header names the inquiry, its
 * distributor and its loading plant, the currency is taken from the inquiry's price list, and
 * printing works on that same inquiry.
 */
public class ManagerInquiryFormTransformerTest {

    private static final String HEADER = OrderingModelDescriptorsFactory.INQUIRYHEADERMODEL_MODEL_DS;

    @Test
    public void inquiryOpensWithItsPriceListCurrencyAndPlant() throws Exception {
        Distributor distributor = new Distributor(new OID(42), "D-42", "North Drinks");
        // Inquiry 70 belongs to distributor 42, the OID of the stored distributor.
        Inquiry inquiry = new Inquiry(new OID(70), new OID(42));
        inquiry.setNumber("INQ-70");
        inquiry.setDate(new AuDate("01.02.2027"));
        // The price list id is set together with a date; the stored PriceList supplies the
        // currency.
        inquiry.setPriceListId(new OID(3), new AuDate("01.02.2027"));
        // Mapping 5 matches the stored mapping, whose plant has SAP code P1.
        inquiry.setLoadingMappingId(new OID(5));
        PriceList priceList = new PriceList();
        priceList.setCurrency(1, "RUB", "Рубль");
        LoadingMapping mapping = new LoadingMapping(new OID(5));
        mapping.setPlant(new Plant(new OID(3), "P1", "Завод 1"));
        LoadingMappingList mappings = new LoadingMappingList();
        mappings.add(mapping);
        Map<String, BusinessObject> stored = new HashMap<>();
        // Each object is stored under its own class name. The empty ProductList, MatDetList and
        // SapInfo sit beside the objects that the asserts use.
        for (BusinessObject bo : new BusinessObject[]{distributor, inquiry, priceList, mappings,
                new ProductList(), new MatDetList(MatDetList.FULL_LIST), new SapInfo()}) {
            stored.put(bo.getClass().getName(), bo);
        }
        Application stub = StubApplication.with(stored);
        // Dynamic proxy over the Application interface. It answers getUserTypeCode with 2 and
        // passes every other method, with its arguments, to the stub by reflection.
        Application manager = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class<?>[]{Application.class},
                (proxy, method, args) -> method.getName().equals("getUserTypeCode") ? 2 : method.invoke(stub, args));

        ManagerInquiryFormTransformer transformer = new ManagerInquiryFormTransformer(manager, null);
        transformer.makeDatasource(OrderingModelDescriptorsFactory.createTableDescriptor(HEADER));
        // The OID criterion 70 selects the stored inquiry.
        transformer.init(new AuCriteria("OID", 70));
        transformer.refresh(HEADER, null);

        // This datasource is read through getData(null) rather than through a cast to
        // GenericDatasource.
        InquiryHeaderModel header = (InquiryHeaderModel) transformer.getDatasource(HEADER).getData(null);
        assertEquals("INQ-70", header.getNumber());
        assertEquals("North Drinks", header.getDistributorName());
        // The currency name comes from the price list, since no currency is set on the inquiry
        // itself here.
        assertEquals("Рубль", header.getCurrencyName());
        assertEquals("P1", header.getPlantSapCode());
        // getInquiryForExport returns the same stored instance, not a copy.
        assertSame(inquiry, transformer.getInquiryForExport());
    }
}
