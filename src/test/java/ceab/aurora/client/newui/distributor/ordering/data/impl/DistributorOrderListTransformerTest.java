/*
 * Checks that the order-list transformer sends the prefilter's status list to storage and builds
 * both the header and the rows from what storage returns. One order, with an inquiry and a single
 * status, sits in an OrderList served by a proxy ObjectStorage. The proxy also records each
 * OrderList criteria in asked. The prefilter goes both to the constructor and to init, and init
 * runs after both datasources are registered.
 */
package ceab.aurora.client.newui.distributor.ordering.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.Inquiry;
import ceab.aurora.business.Order;
import ceab.aurora.business.OrderList;
import ceab.aurora.business.OrderStatus;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryAndOrderListHeaderModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.OrderModel;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.Directory;
import core.aurora.service.OID;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DistributorOrderListTransformerTest {

    /**
     * Order tracking asks for the distributor's orders with the prefilter's criteria and shows each
     * order with its inquiry number and its current status, under the chosen address.
     */
    @Test
    public void tracksTheOrdersWithTheirCurrentStatus() throws Exception {
        // The distributor owns the address with OID 21, which the prefilter's AddressId selects,
        // so the header can show that address's name.
        final Distributor distributor = new Distributor(1001);
        Address address = new Address(new OID(21), "Склад на Лесной");
        address.setSapCode("200001");
        distributor.addAddress(address);
        Inquiry inquiry = new Inquiry(new OID(41), new OID(1001));
        inquiry.setNumber("З-41");
        Order order = new Order(5001);
        order.setSapCode("0080001234");
        order.setInquiry(inquiry);
        // This is the order's only status, and the row is expected to report its operation's name
        // as the current status.
        OrderStatus shipped = new OrderStatus(new OID(7));
        shipped.setOperation(Directory.OPERATION.CREATE_DELIVERY);
        order.addStatus(shipped);
        final OrderList orders = new OrderList();
        orders.add(order);
        // Collects every criteria the transformer sends for an OrderList, so the first query can
        // be inspected.
        final List<AuCriteria> asked = new ArrayList<>();
        final ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> {
                    if (method.getName().equals("get") && Distributor.class.getName().equals(args[0])) {
                        return distributor;
                    }
                    // The same list comes back for any criteria, and no filtering happens here, so
                    // the assertions check what was asked rather than what was selected.
                    if (method.getName().equals("get") && OrderList.class.getName().equals(args[0])) {
                        asked.add((AuCriteria) args[1]);
                        return orders;
                    }
                    return null;
                });
        Application application = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class[]{Application.class},
                (proxy, method, args) -> method.getName().equals("getObjectStorage") ? storage : null);

        AuCriteria prefilter = new AuCriteria();
        prefilter.setCriterion("DistributorId", "1001");
        prefilter.setCriterion("DateFrom", "01.11.2026");
        prefilter.setCriterion("DateTo", "30.11.2026");
        // AddressId is given as an Integer, while the other criteria are strings.
        prefilter.setCriterion("AddressId", Integer.valueOf(21));
        prefilter.setCriterion("OrderStatusList", "400,600");
        DistributorOrderListTransformer transformer = new DistributorOrderListTransformer(application, prefilter);
        // Both datasources must exist before init, which fills them.
        transformer.makeDatasource(ModelDescriptorsFactory.createTableDescriptor("INQUIRY_AND_ORDER_LIST_HEADER_MODEL_DS"));
        transformer.makeDatasource(ModelDescriptorsFactory.createTableDescriptor("ORDER_LIST_MODEL_DS"));
        transformer.init(prefilter);

        // The status list string is expected to reach the first storage query unchanged.
        assertEquals("400,600", asked.get(0).getCriterion("OrderStatusList"));
        InquiryAndOrderListHeaderModel header = (InquiryAndOrderListHeaderModel) transformer
                .getDatasource("INQUIRY_AND_ORDER_LIST_HEADER_MODEL_DS").getData(null);
        assertTrue(header.getAddress().contains("Склад на Лесной"));
        // The header joins DateFrom and DateTo with a hyphen.
        assertEquals("01.11.2026-30.11.2026", header.getDatesInterval());
        // The rows come back as a raw List of OrderModel; the single stored order gives one row.
        List rows = (List) transformer.getDatasource("ORDER_LIST_MODEL_DS").getData(null);
        assertEquals(1, rows.size());
        OrderModel row = (OrderModel) rows.get(0);
        assertEquals("0080001234", row.getSapCode());
        assertEquals("З-41", row.getInquiryNumber());
        assertEquals(Directory.OPERATION.CREATE_DELIVERY.getName(), row.getCurrentStatus());
    }
}
