/*
 * Checks that CheckOrderManagerFormTransformer.init asks storage for the ship-to/channel check of
 * the selected order-status row. When the check reports an error, init throws AuErrorException
 * carrying the check's message. The storage records the criteria of that lookup, and the test then
 * checks that they hold exactly the selected ship-to.
 */
package compass.aurora.client.newui.compass.fulfillment.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import compass.aurora.business.CompassShiptoChannelCheckBO;
import compass.aurora.business.CompassShiptoChannelCheckList;
import compass.aurora.client.newui.compass.fulfillment.data.model.OrderStatusModel;
import compass.aurora.client.ui.Application;
import compass.aurora.service.ObjectStorage;
import compass.aurora.service.SearchParameterList;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;

import java.lang.reflect.Proxy;

import org.junit.Test;

/**
 * Job "check-order manager": opening the manager for a ship-to/channel pair that Compass reports
 * as an error stops with the check's message.
 */
public class CheckOrderManagerFormTransformerTest {

    @Test
    public void shiptoReportedAsErrorIsNotOpened() throws Exception {
        CompassShiptoChannelCheckList checks = new CompassShiptoChannelCheckList();
        CompassShiptoChannelCheckBO check = new CompassShiptoChannelCheckBO(1);
        check.setShipto("5000123");
        check.setChannel("10");
        check.setError(true);
        check.setMessage("Ship-to 5000123 is not active in channel 10");
        checks.add(check);

        // A one-element array lets the lambda store the criteria, since a local variable used in a
        // lambda cannot be reassigned.
        AuCriteria[] asked = new AuCriteria[1];
        ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> {
                    // Only a get for the check list, by class name, answers; any other call
                    // returns null.
                    if (method.getName().equals("get") && CompassShiptoChannelCheckList.class.getName().equals(args[0])) {
                        asked[0] = (AuCriteria) args[1];
                        return checks;
                    }
                    return null;
                });
        Application application = (Application) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{Application.class}, (proxy, method, args) ->
                        method.getName().equals("getObjectStorage") ? storage : null);

        CheckOrderManagerFormTransformer transformer = new CheckOrderManagerFormTransformer(application, null, 50);
        OrderStatusModel selected = new OrderStatusModel(1);
        selected.setShipTo("5000123");
        selected.setChannel("10");
        try {
            transformer.init(selected);
            fail("a ship-to in error must not be opened");
        } catch (AuErrorException e) {
            // startsWith lets the exception add text after the check's message.
            assertTrue(e.getMessage().startsWith("Ship-to 5000123 is not active in channel 10"));
        }
        // asked[0] is still null if the check list was never requested, and this line then throws
        // a NullPointerException instead of failing an assertion.
        SearchParameterList<?> shiptos = (SearchParameterList<?>) asked[0].getObjectCriterion("CompassShiptoCodes");
        // Exactly one id is expected, the selected ship-to.
        assertEquals(1, shiptos.getIds().size());
        assertTrue(shiptos.getIds().contains("5000123"));
    }
}
