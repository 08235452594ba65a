/*
 * Tests that a ship-to whose city was cleared is refused on save. A proxy ObjectStorage returns a
 * page with ship-to 9 and sets a flag on any method whose name begins with "save". After
 * makeDatasource, init and loadDataOfPage(0), a model with an empty city is reloaded. save must
 * then throw AuErrorException with an exact message, and the flag must stay false.
 */
package compass.aurora.client.newui.compass.masterdata.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import compass.aurora.business.CompassShiptoBO;
import compass.aurora.business.CompassShiptoList;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataShipToModel;
import compass.aurora.client.newui.compass.masterdata.data.model.descriptors.MasterDataShipToModelDescriptor;
import compass.aurora.client.ui.Application;
import compass.aurora.service.ObjectStorage;
import compass.aurora.service.SearchParameterList;

import core.aurora.service.AuErrorException;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Job "master data: ship-to": a ship-to whose city was cleared in the grid is not saved.
 */
public class MasterDataShipToFormTransformerTest {

    private static final String DS = "MASTERDATASHIPTOMODEL_MODEL_DS";

    @Test
    public void shiptoWithoutCityIsRefused() throws Exception {
        CompassShiptoBO shipto = new CompassShiptoBO(9);
        shipto.setShipto("5000123");
        shipto.setShiptoCity("Kazan");
        shipto.setShiptoName("Volga Trade");
        CompassShiptoList page = new CompassShiptoList();
        page.add(shipto);

        // A one-element array lets the lambda set the flag, because a captured local must be
        // effectively final.
        boolean[] savedAnything = new boolean[1];
        ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> {
                    if (method.getName().equals("searchFilteredPageData")) {
                        return page;
                    }
                    // The prefix match catches saveBoAndGetErrors and any other save-named method.
                    if (method.getName().startsWith("save")) {
                        savedAnything[0] = true;
                    }
                    return null;
                });
        Application application = (Application) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{Application.class}, (proxy, method, args) ->
                        method.getName().equals("getObjectStorage") ? storage : null);

        MasterDataShipToFormTransformer transformer = new MasterDataShipToFormTransformer(application, null, 50);
        transformer.makeDatasource(new MasterDataShipToModelDescriptor(DS));
        Map<String, SearchParameterList<String>> param = new HashMap<>();
        // The key "Ship To" contains a space.
        param.put("Ship To", new SearchParameterList<>());
        transformer.init(param);
        transformer.loadDataOfPage(0);

        MasterDataShipToModel model = new MasterDataShipToModel(9);
        model.setShipto("5000123");
        // The city is the empty string; the ship-to number and name keep their loaded values.
        model.setShiptoCity("");
        model.setShiptoName("Volga Trade");
        transformer.reload(DS, model);
        try {
            transformer.save(DS);
            fail("a ship-to without a city must not be saved");
        } catch (AuErrorException e) {
            // The whole message is compared, so any change to its wording breaks this test.
            assertEquals("You can't save empty \"City\" field", e.getMessage());
        }
        assertEquals(false, savedAnything[0]);
    }
}
