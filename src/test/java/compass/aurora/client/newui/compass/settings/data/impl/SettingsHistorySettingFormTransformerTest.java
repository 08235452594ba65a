/*
 * Tests the history setting form transformer against a proxy ObjectStorage that answers three
 * calls. get with the CompassDictionaries class name returns ship-tos S1 and S2 (OIDs 11 and 12)
 * and repcodes R1 and R2 (OIDs 21 and 22). searchFilteredPageData returns one row with OID 5.
 * saveBoAndGetErrors records the list it is given. setUp runs makeDatasource, init,
 * loadDataOfPage(0) and refresh in that order. Each test takes the displayed row, sets source
 * fields by code, reloads and saves. It then checks either that the saved row carries the OIDs
 * matching those codes in the dictionaries, or that a source ship-to without a source repcode is
 * refused.
 */
package compass.aurora.client.newui.compass.settings.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import compass.aurora.business.CompassDictionaries;
import compass.aurora.business.CompassHistorySettingBO;
import compass.aurora.business.CompassHistorySettingList;
import compass.aurora.business.CompassRepcodeBO;
import compass.aurora.business.CompassRepcodeList;
import compass.aurora.business.CompassShiptoBO;
import compass.aurora.business.CompassShiptoList;
import compass.aurora.client.newui.compass.settings.data.model.SettingsHistorySettingModel;
import compass.aurora.client.newui.compass.settings.data.model.descriptors.SettingsHistorySettingModelDescriptor;
import compass.aurora.client.ui.Application;
import compass.aurora.service.ObjectStorage;
import compass.aurora.service.SearchParameterList;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * Job "history settings": a ship-to/repcode row is given a source ship-to/repcode with its period
 * and is sent to be saved; a source ship-to without a source repcode is refused.
 */
public class SettingsHistorySettingFormTransformerTest {

    /**
     * This datasource name is shared by makeDatasource, refresh, getDatasource, reload and save.
     */
    private static final String DS = "SETTINGSHISTORYSETTINGMODEL_MODEL_DS";

    /**
     * JUnit 4 makes a new instance for each test, so every test starts with an empty list.
     */
    private final List<BusinessObjectList> saved = new ArrayList<>();
    private SettingsHistorySettingFormTransformer transformer;

    @Before
    public void setUp() throws Exception {
        CompassShiptoList shiptos = new CompassShiptoList();
        shiptos.add(shipto(11, "S1"));
        shiptos.add(shipto(12, "S2"));
        CompassRepcodeList repcodes = new CompassRepcodeList();
        repcodes.add(repcode(21, "R1"));
        repcodes.add(repcode(22, "R2"));
        // The dictionaries are the only place where the codes S1/S2 and R1/R2 are paired with OIDs
        // 11/12 and 21/22.
        CompassDictionaries dictionaries = new CompassDictionaries();
        dictionaries.setShiptoList(shiptos);
        dictionaries.setRepcodeList(repcodes);

        CompassHistorySettingBO row = new CompassHistorySettingBO(5);
        row.setShipto(shipto(11, "S1"));
        row.setRepcode(repcode(21, "R1"));
        // Source ship-to and source repcode start as objects with OID 0 and no code.
        row.setSourceShipto(new CompassShiptoBO(new OID(0)));
        row.setSourceRepcode(new CompassRepcodeBO(new OID(0)));
        row.setSourceStartDate(new AuDate());
        row.setSourceFinishDate(new AuDate());
        // This is the only date in the row built from a text value.
        row.setHistoryStartDate(new AuDate("01.01.2026"));
        row.setAlgoritm("AVG");
        row.setMovingHistory(3);
        CompassHistorySettingList page = new CompassHistorySettingList();
        page.add(row);

        // The back end answers the dictionaries, the page query and takes the saved list.
        ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "get":
                            // get answers only when asked for the dictionaries class name and
                            // returns null for every other name.
                            return args[0].equals(CompassDictionaries.class.getName()) ? dictionaries : null;
                        case "searchFilteredPageData":
                            return page;
                        case "saveBoAndGetErrors":
                            saved.add((BusinessObjectList) args[0]);
                            return null;
                        default:
                            return null;
                    }
                });
        Application application = (Application) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{Application.class}, (proxy, method, args) ->
                        method.getName().equals("getObjectStorage") ? storage : null);

        transformer = new SettingsHistorySettingFormTransformer(application, null, 50);
        transformer.makeDatasource(new SettingsHistorySettingModelDescriptor(DS));
        Map<String, SearchParameterList<String>> param = new HashMap<>();
        param.put("Ship To", new SearchParameterList<>());
        param.put("Repcode", new SearchParameterList<>());
        transformer.init(param);
        transformer.loadDataOfPage(0);
        // refresh runs after the page load, with the same parameter map that init received.
        transformer.refresh(DS, param);
    }

    @Test
    public void sourceShiptoAndRepcodeAreSaved() throws Exception {
        // The test starts from the row as shown, so fields it does not touch keep their loaded
        // values.
        SettingsHistorySettingModel model = shownRow();
        model.setCompassSourceShiptoBOShipto("S2");
        model.setCompassSourceRepcodeBORepcode("R2");
        model.setSourceStartDate(new AuDate("01.01.2025"));
        model.setSourceFinishDate(new AuDate("30.06.2025"));
        transformer.reload(DS, model);
        transformer.save(DS);

        assertEquals(1, saved.size());
        CompassHistorySettingBO bo = (CompassHistorySettingBO) saved.get(0).getBO(new OID(5));
        // "S2" is paired with OID 12 in the dictionaries, and that OID is what the saved source
        // ship-to must carry.
        assertEquals(12, bo.getSourceShipto().getOid().toInt());
        // In the same way, "R2" is paired with OID 22.
        assertEquals(22, bo.getSourceRepcode().getOid().toInt());
        // The finish date set on the model must reach the saved row unchanged.
        assertEquals(new AuDate("30.06.2025"), bo.getSourceFinishDate());
    }

    @Test
    public void sourceShiptoWithoutSourceRepcodeIsRefused() throws Exception {
        SettingsHistorySettingModel model = shownRow();
        // Only the source ship-to is set; the source repcode keeps whatever the loaded row shows.
        model.setCompassSourceShiptoBOShipto("S2");
        transformer.reload(DS, model);
        try {
            transformer.save(DS);
            fail("a source ship-to without a source repcode must not be saved");
        } catch (AuErrorException e) {
            // Only part of the message is checked: it must name "Source Rep Code".
            assertTrue(e.getMessage().contains("Source Rep Code"));
        }
        assertTrue(saved.isEmpty());
    }

    private SettingsHistorySettingModel shownRow() throws Exception {
        // The datasource rows come from getData(null); the helper requires exactly one row and
        // casts it to the row model.
        List<?> rows = (List<?>) transformer.getDatasource(DS).getData(null);
        assertEquals(1, rows.size());
        return (SettingsHistorySettingModel) rows.get(0);
    }

    /**
     * Ship-tos and repcodes are built here through the OID constructor, with only a code set.
     */
    private static CompassShiptoBO shipto(int id, String code) {
        CompassShiptoBO bo = new CompassShiptoBO(new OID(id));
        bo.setShipto(code);
        return bo;
    }

    private static CompassRepcodeBO repcode(int id, String code) {
        CompassRepcodeBO bo = new CompassRepcodeBO(new OID(id));
        bo.setRepcode(code);
        return bo;
    }
}
