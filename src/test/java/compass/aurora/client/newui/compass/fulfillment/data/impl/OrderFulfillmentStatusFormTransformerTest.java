/*
 * Checks that OrderFulfillmentStatusFormTransformer turns the status list read from storage into
 * OrderStatusModel rows in its datasource when refreshed with a prefilter. Storage returns the
 * same one-row list for any criteria. The test therefore shows that rows reach the datasource with
 * ship-to and channel copied, not that the prefilter narrows them.
 */
package compass.aurora.client.newui.compass.fulfillment.data.impl;

import static org.junit.Assert.assertEquals;

import compass.aurora.business.CompassRecOrderStatusBO;
import compass.aurora.business.CompassRecOrderStatusList;
import compass.aurora.business.CompassTruckTypeBO;
import compass.aurora.client.newui.compass.fulfillment.data.model.OrderStatusModel;
import compass.aurora.client.newui.compass.fulfillment.data.model.descriptors.OrderFulfillmentStatusModelDescriptor;
import compass.aurora.client.newui.data.GenericDatasource;
import compass.aurora.client.ui.Application;
import compass.aurora.service.ObjectStorage;
import compass.aurora.service.SearchParameterList;

import core.aurora.client.newui.data.model.DataModelList;

import java.lang.reflect.Proxy;
import java.util.HashMap;

import org.junit.Test;

/**
 * Job "order fulfillment status": the ship-tos and channels chosen in the prefilter load the
 * status rows shown in the form.
 */
public class OrderFulfillmentStatusFormTransformerTest {

    /**
     * The datasource is created, refreshed and read back under this one name.
     */
    private static final String DS = "ORDER_FULFILLMENT_ORDER_STATUS_DS";

    @Test
    public void prefilterLoadsStatusRows() throws Exception {
        CompassRecOrderStatusList statuses = new CompassRecOrderStatusList();
        CompassRecOrderStatusBO status = new CompassRecOrderStatusBO(3);
        status.setShipto("5000123");
        status.setChannel("10");
        status.setTruckType(new CompassTruckTypeBO(1));
        statuses.add(status);

        // Only get for CompassRecOrderStatusList answers, by class name; the criteria in the
        // second argument are ignored.
        ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) ->
                        method.getName().equals("get") && CompassRecOrderStatusList.class.getName().equals(args[0])
                                ? statuses : null);
        Application application = (Application) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{Application.class}, (proxy, method, args) ->
                        method.getName().equals("getObjectStorage") ? storage : null);

        OrderFulfillmentStatusFormTransformer transformer = new OrderFulfillmentStatusFormTransformer(application, null);
        // The datasource is created before refresh, which then fills the datasource of the same
        // name.
        transformer.makeDatasource(new OrderFulfillmentStatusModelDescriptor(DS));

        HashMap<String, SearchParameterList<String>> prefilter = new HashMap<>();
        SearchParameterList<String> shiptos = new SearchParameterList<>();
        shiptos.getIds().add("5000123");
        SearchParameterList<String> channels = new SearchParameterList<>();
        channels.getIds().add("10");
        // Ship-tos go under the key Ship To and channels under CHECKBOX_LIST_DESCRIPTOR, each as a
        // list holding one id.
        prefilter.put("Ship To", shiptos);
        prefilter.put("CHECKBOX_LIST_DESCRIPTOR", channels);
        transformer.refresh(DS, prefilter);

        // The datasource must be a GenericDatasource whose data is a DataModelList, or these casts
        // throw ClassCastException.
        DataModelList rows = (DataModelList) ((GenericDatasource) transformer.getDatasource(DS)).getData();
        assertEquals(1, rows.size());
        OrderStatusModel row = (OrderStatusModel) rows.get(0);
        assertEquals("5000123", row.getShipTo());
        assertEquals("10", row.getChannel());
    }
}
