/*
 * Checks the status the delivery confirmation dialog starts with for one order. The stub holds an
 * Order with OID 77, init receives that id, and refresh fills the datasource with a single
 * OrderStatusModel rather than a list.
 */
package ceab.aurora.client.newui.manager.ordering.data.impl;

import ceab.aurora.business.Order;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.StubApplication;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderStatusModel;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderingModelDescriptorsFactory;

import core.aurora.service.Directory;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.util.Collections;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Delivery confirmation of an order: the dialog opens on a confirmation status for that order,
 * dated today.
 */
public class ManagerDeliveryConfirmDialogTransformerTest {

    /**
     * Datasource name taken from the descriptor factory's own constant.
     */
    private static final String DS = OrderingModelDescriptorsFactory.DELIVERYCONFIRMSTATUSMODEL_MODEL_DS;

    @Test
    public void dialogOffersConfirmationOfTheOrderDatedToday() throws Exception {
        ManagerDeliveryConfirmDialogTransformer transformer = new ManagerDeliveryConfirmDialogTransformer(
                StubApplication.with(Collections.singletonMap(Order.class.getName(), new Order(new OID(77)))), null);
        transformer.makeDatasource(OrderingModelDescriptorsFactory.createTableDescriptor(DS));
        // init takes the plain order id, here 77, rather than a criteria object.
        transformer.init(77);
        transformer.refresh(DS, null);

        OrderStatusModel status = (OrderStatusModel) ((GenericDatasource) transformer.getDatasource(DS)).getData();
        assertEquals(Integer.valueOf(77), status.getOrderId());
        // Operation is preset to CONFIRM_DELIVERY, compared by its display name.
        assertEquals(Directory.OPERATION.CONFIRM_DELIVERY.getName(), status.getOperationName());
        // The remark starts as an empty string, not null.
        assertEquals("", status.getRemark());
        // Dates are compared as dd.MM.yyyy strings, so only the day counts and any time of day is
        // ignored.
        assertEquals(AuDate.getCurrentDate().format("dd.MM.yyyy"), status.getStatusDate().format("dd.MM.yyyy"));
    }
}
