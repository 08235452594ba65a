/*
 * Checks the delivery-confirmation dialog transformer for order 5001 in two cases. A plain
 * confirmation is saved as an order status, and a delivery date ten days ahead makes save throw
 * before anything reaches storage. In both tests the storage proxy returns a new order 5001 for
 * Order lookups, records each saveBO argument and answers it with oid 7, and returns null for
 * everything else. The order of calls is the same in both: make the datasource, init with the
 * order id, edit the status model it returns, then save.
 */
package ceab.aurora.client.newui.distributor.ordering.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import ceab.aurora.business.Order;
import ceab.aurora.business.OrderStatus;
import ceab.aurora.client.newui.distributor.ordering.data.model.OrderStatusModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.OrderingModelDescriptorsFactory;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.Directory;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DistributorDeliveryConfirmDialogTransformerTest {

    /**
     * Confirming the delivery of an order saves a "delivery confirmed" status of that order with
     * the remark the distributor typed.
     */
    @Test
    public void savesADeliveryConfirmedStatusOfTheOrder() throws Exception {
        // Filled only by saveBO, so its size counts how many objects were saved.
        final List<Object> saved = new ArrayList<>();
        final ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> {
                    if (method.getName().equals("get") && Order.class.getName().equals(args[0])) {
                        return new Order(5001);
                    }
                    if (method.getName().equals("saveBO")) {
                        saved.add(args[0]);
                        return new OID(7);
                    }
                    return null;
                });
        Application application = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class[]{Application.class},
                (proxy, method, args) -> method.getName().equals("getObjectStorage") ? storage : null);

        // The order id 5001 goes both to the constructor and to init.
        DistributorDeliveryConfirmDialogTransformer transformer =
                new DistributorDeliveryConfirmDialogTransformer(application, 5001);
        transformer.makeDatasource(OrderingModelDescriptorsFactory.createTableDescriptor("DELIVERYCONFIRMSTATUSMODEL_MODEL_DS"));
        transformer.init(5001);
        OrderStatusModel model = (OrderStatusModel) transformer
                .getDatasource("DELIVERYCONFIRMSTATUSMODEL_MODEL_DS").getData(null);
        // Only the remark is changed; the status date keeps the value the datasource gave the
        // model.
        model.setRemark("Получено без замечаний");
        transformer.save("DELIVERYCONFIRMSTATUSMODEL_MODEL_DS");

        // Exactly one save is expected: an order status for order 5001 with the confirm-delivery
        // operation and the typed remark.
        assertEquals(1, saved.size());
        OrderStatus status = (OrderStatus) saved.get(0);
        assertEquals(new OID(5001), status.getOrderId());
        assertEquals(Directory.OPERATION.CONFIRM_DELIVERY, status.getOperation());
        assertEquals("Получено без замечаний", status.getRemark());
    }

    /**
     * A delivery date later than tomorrow is refused and no status is saved.
     */
    @Test
    public void aDeliveryDateAfterTomorrowIsNotSaved() throws Exception {
        final List<Object> saved = new ArrayList<>();
        final ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> {
                    if (method.getName().equals("get") && Order.class.getName().equals(args[0])) {
                        return new Order(5001);
                    }
                    if (method.getName().equals("saveBO")) {
                        saved.add(args[0]);
                        return new OID(7);
                    }
                    return null;
                });
        Application application = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class[]{Application.class},
                (proxy, method, args) -> method.getName().equals("getObjectStorage") ? storage : null);

        DistributorDeliveryConfirmDialogTransformer transformer =
                new DistributorDeliveryConfirmDialogTransformer(application, 5001);
        transformer.makeDatasource(OrderingModelDescriptorsFactory.createTableDescriptor("DELIVERYCONFIRMSTATUSMODEL_MODEL_DS"));
        transformer.init(5001);
        OrderStatusModel model = (OrderStatusModel) transformer
                .getDatasource("DELIVERYCONFIRMSTATUSMODEL_MODEL_DS").getData(null);
        // Ten days ahead lies well past tomorrow; only the date is changed from what the model
        // held.
        model.setStatusDate(AuDate.getCurrentDate().addDays(10));
        try {
            transformer.save("DELIVERYCONFIRMSTATUSMODEL_MODEL_DS");
            // fail throws an AssertionError, which is not an Exception, so the catch below does
            // not swallow it and the test fails if save returns normally.
            fail("a delivery date ten days ahead was saved");
        } catch (Exception refused) {
            // The refusal must come before storage is reached, so nothing may have been passed to
            // saveBO.
            assertEquals(0, saved.size());
        }
    }
}
