/*
 * Checks that the order-details transformer reads the driver name from the shipment of the order
 * currently opened, even when one transformer is reinitialised for another order and then back
 * again. Two orders and two shipments are served by a proxy ObjectStorage that answers get by
 * class name and criteria. A proxy Application hands that storage out. The driver helper runs
 * init, refresh and getData in that order for one order id.
 */
package ceab.aurora.client.newui.distributor.ordering.data.impl;

import static org.junit.Assert.assertEquals;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.Order;
import ceab.aurora.business.ShipmentOrder;
import ceab.aurora.client.newui.distributor.ordering.data.model.OrderDetailsHeaderModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.OrderingModelDescriptorsFactory;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.Currency;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.lang.reflect.Proxy;

import org.junit.Test;

public class DistributorOrderDetailsFormTransformerTest {

    /**
     * Each order's details show the driver of its own shipment, looked up by the order id, whatever
     * order was opened before in the same form.
     */
    @Test
    public void showsTheDriverOfEachOrdersOwnShipment() throws Exception {
        // Both orders share one distributor, and the storage returns it for any Distributor lookup
        // whatever the criteria.
        final Distributor distributor = new Distributor(1001);
        final Order first = order(5101, "0080001234", distributor);
        final Order second = order(5102, "0080001201", distributor);
        final ShipmentOrder sidorov = shipment(5301, "Сидоров С. С.");
        final ShipmentOrder kuznetsov = shipment(5302, "Кузнецов К. К.");
        // A dynamic proxy implements ObjectStorage and answers only get calls; args[0] is the
        // requested class name and args[1] the criteria, and every other call returns null.
        final ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> {
                    if (method.getName().equals("get") && Distributor.class.getName().equals(args[0])) {
                        return distributor;
                    }
                    if (method.getName().equals("get") && Order.class.getName().equals(args[0])) {
                        // Any order id other than "5101" yields the second order, so a lookup with
                        // the wrong id shows up as the wrong driver.
                        return "5101".equals(((AuCriteria) args[1]).getCriterion("OID")) ? first : second;
                    }
                    if (method.getName().equals("get") && ShipmentOrder.class.getName().equals(args[0])) {
                        // The shipment is picked by either its order's id or its own OID. Either
                        // route for the first order gives the first driver, and anything else
                        // gives the second, so a shipment left over from the previous order makes
                        // an assertion fail.
                        AuCriteria criteria = (AuCriteria) args[1];
                        // by its order's id, or by its own OID
                        return "5101".equals(criteria.getCriterion("OrderId")) || "5301".equals(criteria.getCriterion("OID"))
                                ? sidorov : kuznetsov;
                    }
                    return null;
                });
        // The Application proxy answers only getObjectStorage; every other method returns null.
        Application application = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class[]{Application.class},
                (proxy, method, args) -> method.getName().equals("getObjectStorage") ? storage : null);

        DistributorOrderDetailsFormTransformer transformer = new DistributorOrderDetailsFormTransformer(application, null);
        // The header datasource must be registered before init and refresh can fill it, and
        // driver() reads it by the same name.
        transformer.makeDatasource(OrderingModelDescriptorsFactory.createTableDescriptor("ORDERDETAILSHEADERMODEL_MODEL_DS"));
        assertEquals("Сидоров С. С.", driver(transformer, "5101"));
        assertEquals("Кузнецов К. К.", driver(transformer, "5102"));
        // Reopening the first order after the second, in the sequence first, second, first, shows
        // whether shipment data from the previous init leaks into the result.
        assertEquals("Сидоров С. С.", driver(transformer, "5101"));
    }

    /**
     * Reinitialises with the order id as the "OID" criterion, refreshes the header datasource and
     * reads the driver name from its model; getData gets a null filter.
     */
    private static String driver(DistributorOrderDetailsFormTransformer transformer, String orderId) throws Exception {
        transformer.init(new AuCriteria("OID", orderId));
        transformer.refresh("ORDERDETAILSHEADERMODEL_MODEL_DS", null);
        return ((OrderDetailsHeaderModel) transformer.getDatasource("ORDERDETAILSHEADERMODEL_MODEL_DS").getData(null)).getDriverName();
    }

    /**
     * Every order gets the same address and currency; only the id, SAP code and distributor vary
     * between calls.
     */
    private static Order order(int id, String sapCode, Distributor distributor) {
        Order order = new Order(id);
        order.setSapCode(sapCode);
        order.setDistributor(distributor);
        order.setAddress(new Address(new OID(4001), "Склад на Лесной"));
        order.setCurrency(new Currency(91, "RUB", "Рубль"));
        return order;
    }

    private static ShipmentOrder shipment(int id, String driverName) {
        ShipmentOrder shipment = new ShipmentOrder(id);
        shipment.setDriverName(driverName);
        return shipment;
    }
}
