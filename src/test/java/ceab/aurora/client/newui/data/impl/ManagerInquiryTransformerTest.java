/*
 * Runs the manager inquiry transformer's init against an in-memory application and checks that an
 * inquiry saved with a null address ends up with an address whose OID is 0. The stub application
 * serves business objects keyed by class name, and a proxy layers manager-specific answers on top
 * of it. The proxy is installed as the toolkit's global application only while init runs.
 */
package ceab.aurora.client.newui.data.impl;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.DivisionMap;
import ceab.aurora.business.Inquiry;
import ceab.aurora.business.MatDetList;
import ceab.aurora.business.PriceList;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.SapInfo;
import ceab.aurora.client.newui.manager.StubApplication;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuToolkit;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * An inquiry stored without a delivery address opens with the placeholder address.
 */
public class ManagerInquiryTransformerTest {

    @Test
    public void anInquiryWithoutAddressOpensWithThePlaceholder() throws Exception {
        Distributor distributor = new Distributor(new OID(42), "D-42", "North Drinks");
        AddressList addresses = new AddressList();
        addresses.add(new Address(7, "Склад 1"));
        distributor.setAddresses(addresses);
        Inquiry inquiry = new Inquiry(new OID(70), new OID(42));
        inquiry.setAddress(null);
        inquiry.setStatus(true);
        inquiry.setDate(new AuDate("01.02.2027"));
        inquiry.setPriceListId(new OID(3), new AuDate("01.02.2027"));
        PriceList priceList = new PriceList();
        priceList.setCurrency(1, "RUB", "Рубль");
        // Keys are class names, so each object is stored under its own runtime class and can be
        // looked up that way.
        Map<String, BusinessObject> stored = new HashMap<>();
        for (BusinessObject bo : new BusinessObject[]{distributor, inquiry, priceList, new ProductList(),
                new MatDetList(MatDetList.FULL_LIST), new SapInfo(), new DivisionMap()}) {
            stored.put(bo.getClass().getName(), bo);
        }
        Application stub = StubApplication.with(stored);
        // Answers getUserTypeCode with 2 and isFlavourMigration with false, and passes every other
        // call to the stub by reflection.
        Application manager = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class<?>[]{Application.class}, (proxy, method, args) -> method.getName().equals("getUserTypeCode") ? 2
                        : method.getName().equals("isFlavourMigration") ? false : method.invoke(stub, args));
        // The previous global application is kept so that the finally block can put it back for
        // later tests.
        Application before = AuToolkit.getApplication();
        AuToolkit.setApplication(manager);
        try {
            new ManagerInquiryTransformer(manager, null).init(new AuCriteria("OID", 70));
        } finally {
            AuToolkit.setApplication(before);
        }

        // The placeholder is recognised by OID 0, even though the distributor's only address has
        // OID 7.
        assertEquals(0, inquiry.getAddress().getOid().toInt());
    }
}
