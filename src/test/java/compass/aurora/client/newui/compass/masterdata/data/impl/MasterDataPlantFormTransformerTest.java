/*
 * Tests the plant form transformer against a stub back end built from dynamic proxies: the page
 * query returns two plants, with codes "1000" and "2000", and every save call is recorded in
 * `saved`. setUp prepares the transformer in a fixed order: makeDatasource, then init, then
 * loadDataOfPage(0). Each test then pushes an edited model into the datasource with reload and
 * calls save. It checks either that only the changed plant reaches the storage or that a blank
 * code stops the save with an AuErrorException.
 */
package compass.aurora.client.newui.compass.masterdata.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import compass.aurora.business.CompassPlantBO;
import compass.aurora.business.CompassPlantList;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataPlantModel;
import compass.aurora.client.newui.compass.masterdata.data.model.descriptors.MasterDataPlantModelDescriptor;
import compass.aurora.client.ui.Application;
import compass.aurora.service.ObjectStorage;
import compass.aurora.service.SearchParameterList;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * Job "master data: plant": the form's transformer loads a page of plants, takes an edited row and
 * saves only the changed plants; a blank plant is refused.
 */
public class MasterDataPlantFormTransformerTest {

    /**
     * The same datasource name is passed to makeDatasource, reload and save, so all three must
     * agree on it.
     */
    private static final String DS = "MASTERDATAPLANTMODEL_MODEL_DS";

    /**
     * JUnit 4 builds a new test instance for each test method, so this list starts empty in each
     * test.
     */
    private final List<BusinessObject> saved = new ArrayList<>();
    private MasterDataPlantFormTransformer transformer;

    @Before
    public void setUp() throws Exception {
        CompassPlantList page = new CompassPlantList();
        page.add(plant(1, "1000"));
        page.add(plant(2, "2000"));
        // Count and total count are both 2, matching the two plants added above;
        // editedPlantIsSaved expects getItemsCount() to report that 2.
        page.setCount(2);
        page.setTotalCount(2);

        // The back end answers the page query and takes the saved list (no DB errors).
        ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> {
                    // The proxy dispatches on the method name alone, so every overload of a name
                    // gets the same answer.
                    switch (method.getName()) {
                        case "searchFilteredPageData":
                            return page;
                        case "saveBoAndGetErrors":
                            // Only the first argument is kept; anything that is not a
                            // BusinessObject would fail the cast inside the handler.
                            saved.add((BusinessObject) args[0]);
                            return null;
                        // Every other call returns null. A proxy method with a primitive return
                        // type would then throw NullPointerException.
                        default:
                            return null;
                    }
                });
        // The transformer reaches the storage stub only through getObjectStorage; every other
        // Application call returns null.
        Application application = (Application) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{Application.class}, (proxy, method, args) ->
                        method.getName().equals("getObjectStorage") ? storage : null);

        transformer = new MasterDataPlantFormTransformer(application, null, 50);
        transformer.makeDatasource(new MasterDataPlantModelDescriptor(DS));
        Map<String, SearchParameterList<String>> param = new HashMap<>();
        // init receives an empty SearchParameterList under the "Plant" key.
        param.put("Plant", new SearchParameterList<>());
        transformer.init(param);
        transformer.loadDataOfPage(0);
    }

    @Test
    public void editedPlantIsSaved() throws Exception {
        assertEquals(2, transformer.getItemsCount());

        // OID 2 matches the second loaded plant, so the edit changes its code from "2000" to
        // "2100".
        MasterDataPlantModel model = new MasterDataPlantModel(2);
        model.setPlant("2100");
        transformer.reload(DS, model);
        transformer.save(DS);

        // A single save call that carries a list of one element shows that the unchanged plant 1
        // was left out.
        assertEquals(1, saved.size());
        CompassPlantList savedList = (CompassPlantList) saved.get(0);
        assertEquals(1, savedList.size());
        // The saved plant is looked up by its OID rather than by position in the list.
        CompassPlantBO bo = (CompassPlantBO) savedList.getBO(new OID(2));
        assertEquals("2100", bo.getPlant());
    }

    @Test
    public void blankPlantIsRefused() throws Exception {
        MasterDataPlantModel model = new MasterDataPlantModel(1);
        // The code holds only spaces, so it is blank but not empty.
        model.setPlant("  ");
        transformer.reload(DS, model);
        try {
            transformer.save(DS);
            fail("a blank plant must not be saved");
        } catch (AuErrorException e) {
            // Only part of the message is checked: it must name the "Plant" field.
            assertTrue(e.getMessage().contains("Plant"));
        }
        // The refusal has to happen before any saveBoAndGetErrors call reaches the storage.
        assertTrue(saved.isEmpty());
    }

    private static CompassPlantBO plant(int id, String code) {
        CompassPlantBO bo = new CompassPlantBO(id);
        bo.setPlant(code);
        return bo;
    }
}
