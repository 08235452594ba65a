/*
 * Tests the ship-to/SKU settings transformer against an ObjectStorage proxy. The proxy answers get
 * with the dictionaries, returns one fixed page for searchFilteredPageData, and records what
 * saveBoAndGetErrors, massChange and the page queries receive. setUp fills the dictionaries with
 * ship-tos, repcodes, plants, a truck type, a unit and three calendars, and builds row 5 from the
 * same ids and codes. It then makes the datasource, inits with a ship-to criterion, loads page 0
 * and refreshes. Each test edits the shown row through reload and checks what save, copyMultiply,
 * editMultiply or loadDataOfPage send to the storage.
 */
package compass.aurora.client.newui.compass.settings.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import compass.aurora.business.CompassCalendarBO;
import compass.aurora.business.CompassCalendarList;
import compass.aurora.business.CompassCalendarTypeBO;
import compass.aurora.business.CompassDictionaries;
import compass.aurora.business.CompassPlantBO;
import compass.aurora.business.CompassPlantList;
import compass.aurora.business.CompassRepcodeBO;
import compass.aurora.business.CompassRepcodeList;
import compass.aurora.business.CompassShiptoBO;
import compass.aurora.business.CompassShiptoList;
import compass.aurora.business.CompassShiptoSkuSettingBO;
import compass.aurora.business.CompassShiptoSkuSettingList;
import compass.aurora.business.CompassTruckTypeBO;
import compass.aurora.business.CompassTruckTypeList;
import compass.aurora.business.CompassUnitForOrderBO;
import compass.aurora.business.CompassUnitForOrderList;
import compass.aurora.client.newui.compass.massoperations.data.model.MassCopyToModel;
import compass.aurora.client.newui.compass.settings.data.model.SettingsShiptoSkuSettingModel;
import compass.aurora.client.newui.compass.settings.data.model.descriptors.SettingsShiptoSkuSettingModelDescriptor;
import compass.aurora.client.ui.Application;
import compass.aurora.service.ObjectStorage;
import compass.aurora.service.SearchParameterList;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * Job "ship-to by SKU settings with mass change and copy": an edited row is saved with the plant
 * picked from the dictionary; a selected row copied to another ship-to/repcode is saved as a new
 * row that keeps the source's values; a mass change of a status column sends its stored value.
 */
public class SettingsShiptoSkuSettingFormTransformerTest {

    /**
     * The descriptor, refresh, reload, save and getDatasource calls all use this one name, so they
     * address the same datasource.
     */
    private static final String DS = "SETTINGSSHIPTOSKUSETTINGMODEL_MODEL_DS";
    /**
     * Set on a copy field, this text keeps the source row's value for that field, as the copy
     * test's status, times and safety stock show.
     */
    private static final String ORIGINAL = "**Use original values**";

    /**
     * Each entry is one list handed to saveBoAndGetErrors, so the list's size counts the save
     * calls that reached storage.
     */
    private final List<BusinessObjectList> saved = new ArrayList<>();
    /**
     * Holds the criteria of massChange calls; the tests read the column value and the ids to
     * change from them.
     */
    private final List<AuCriteria> massChanges = new ArrayList<>();
    /**
     * Holds the criteria of searchFilteredPageData calls; the status filter test clears it after
     * init so that only its own two page loads remain.
     */
    private final List<AuCriteria> pageQueries = new ArrayList<>();
    private SettingsShiptoSkuSettingModelDescriptor descriptor;
    private SettingsShiptoSkuSettingFormTransformer transformer;

    @Before
    public void setUp() throws Exception {
        CompassDictionaries dictionaries = new CompassDictionaries();
        CompassShiptoList shiptos = new CompassShiptoList();
        shiptos.add(shipto(11, "S1"));
        shiptos.add(shipto(12, "S2"));
        dictionaries.setShiptoList(shiptos);
        CompassRepcodeList repcodes = new CompassRepcodeList();
        repcodes.add(repcode(21, "R1"));
        repcodes.add(repcode(22, "R2"));
        dictionaries.setRepcodeList(repcodes);
        CompassPlantList plants = new CompassPlantList();
        plants.add(plant(31, "P1"));
        plants.add(plant(32, "P2"));
        dictionaries.setPlantList(plants);
        CompassTruckTypeList truckTypes = new CompassTruckTypeList();
        truckTypes.add(truckType(41, "T20"));
        dictionaries.setTruckTypeList(truckTypes);
        CompassUnitForOrderList units = new CompassUnitForOrderList();
        units.add(unit(51, "CS"));
        dictionaries.setUnitForOrderList(units);
        CompassCalendarList calendars = new CompassCalendarList();
        calendars.add(calendar(61, "CSO-1", "CSO"));
        calendars.add(calendar(62, "OP-1", "OP"));
        calendars.add(calendar(63, "S-1", "S"));
        dictionaries.setCalendarList(calendars);

        // Row 5 gets its own instances built with the same ids and codes as the dictionary
        // entries, with both statuses true and safety stock 4.
        CompassShiptoSkuSettingBO row = new CompassShiptoSkuSettingBO(5);
        row.setShipto(shipto(11, "S1"));
        row.setShiptoStatus(true);
        row.setRepcode(repcode(21, "R1"));
        row.setRepcodeStatus(true);
        row.setPlant(plant(31, "P1"));
        row.setTruckType(truckType(41, "T20"));
        row.setUnitForOrder(unit(51, "CS"));
        row.setCustomerSalesoutCalendar(calendar(61, "CSO-1", "CSO"));
        row.setOrderProcessingCalendar(calendar(62, "OP-1", "OP"));
        row.setShippingCalendar(calendar(63, "S-1", "S"));
        row.setSafetyStock(4);
        row.setTransitTime(2);
        row.setOrderProcessingTime(1);
        CompassShiptoSkuSettingList page = new CompassShiptoSkuSettingList();
        page.add(row);

        // The back end answers the dictionaries, the page query and takes the saved list.
        ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> {
                    // Methods not listed, and get for any other key, answer null.
                    switch (method.getName()) {
                        case "get":
                            return args[0].equals(CompassDictionaries.class.getName()) ? dictionaries : null;
                        case "searchFilteredPageData":
                            // The second argument is recorded as the page query's criteria, and
                            // the same fixed page is returned for every page number.
                            pageQueries.add((AuCriteria) args[1]);
                            return page;
                        case "saveBoAndGetErrors":
                            // The first argument is the list being saved; returning null ends the
                            // call without further data.
                            saved.add((BusinessObjectList) args[0]);
                            return null;
                        case "massChange":
                            // The second argument carries the mass change column value and the ids
                            // to change.
                            massChanges.add((AuCriteria) args[1]);
                            return null;
                        default:
                            return null;
                    }
                });
        Application application = (Application) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{Application.class}, (proxy, method, args) ->
                        method.getName().equals("getObjectStorage") ? storage : null);

        transformer = new SettingsShiptoSkuSettingFormTransformer(application, null, 50);
        descriptor = new SettingsShiptoSkuSettingModelDescriptor(DS);
        transformer.makeDatasource(descriptor);
        // The order here is datasource, then init with the S1 ship-to criterion, then page 0, then
        // a refresh of the datasource. After these steps shownRow finds the one row.
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("CompassShipto", "S1");
        transformer.init(criteria);
        transformer.loadDataOfPage(0);
        transformer.refresh(DS, criteria);
    }

    @Test
    public void editedRowIsSavedWithPickedPlant() throws Exception {
        SettingsShiptoSkuSettingModel model = shownRow();
        // The plant is set by its code P2; the assertion below shows it is saved as the dictionary
        // plant with id 32.
        model.setCompassPlantBOPlant("P2");
        model.setSafetyStock(9);
        // reload hands the edited model back to the transformer, and save then passes the changed
        // list to storage once.
        transformer.reload(DS, model);
        transformer.save(DS);

        assertEquals(1, saved.size());
        // The saved list is looked up by OID 5, so the edit lands on the existing row.
        CompassShiptoSkuSettingBO bo = (CompassShiptoSkuSettingBO) saved.get(0).getBO(new OID(5));
        assertEquals(32, bo.getPlant().getOid().toInt());
        assertEquals(9, bo.getSafetyStock());
    }

    @Test
    public void selectedRowCopiedToOtherShiptoIsSavedAsNewRow() throws Exception {
        SettingsShiptoSkuSettingModel model = shownRow();
        // Selection marks the row as the copy source; getMassCopySourceBoList is read after reload
        // so that it sees the selection.
        model.setSelection(true);
        transformer.reload(DS, model);
        BusinessObjectList source = transformer.getMassCopySourceBoList();

        MassCopyToModel copyTo = new MassCopyToModel(0);
        // One ship-to and one repcode target give one copy, because S2 and R2 resolve to ids 12
        // and 22.
        copyTo.setCopyToShiptoList(Collections.singletonList("S2"));
        copyTo.setCopyToRepcodeList(Collections.singletonList("R2"));
        // ORIGINAL keeps the source's ship-to status true, its times and its safety stock 4.
        // Repcode status is set to Inactive, which is saved as false.
        copyTo.setShiptoStatusTxt(ORIGINAL);
        copyTo.setRepcodeStatusTxt("Inactive");
        copyTo.setTransitTimeTxt(ORIGINAL);
        copyTo.setOrderProcessingTimeTxt(ORIGINAL);
        copyTo.setSafetyStockTxt(ORIGINAL);
        transformer.copyMultiply(copyTo, source);
        transformer.save(DS);

        assertEquals(1, saved.size());
        // Only the copy is in the saved list; the unchanged source row is not sent.
        assertEquals(1, saved.get(0).size());
        CompassShiptoSkuSettingBO copy = (CompassShiptoSkuSettingBO) saved.get(0).get(0);
        // The copy carries a negative OID, unlike source row 5, which is how the test tells that
        // it is a new row.
        assertTrue(copy.getOidAsInt() < 0);
        assertEquals(12, copy.getShipto().getOid().toInt());
        assertEquals(22, copy.getRepcode().getOid().toInt());
        assertTrue(copy.getShiptoStatus());
        assertEquals(false, copy.getRepcodeStatus());
        // The plant was not among the copy fields, so it comes from the source row as P1.
        assertEquals("P1", copy.getPlant().getPlant());
        assertEquals(4, copy.getSafetyStock());
    }

    @Test
    public void failedCopyKeepsEarlierEdit() throws Exception {
        SettingsShiptoSkuSettingModel model = shownRow();
        model.setSafetyStock(9);
        model.setSelection(true);
        transformer.reload(DS, model);
        MassCopyToModel copyTo = new MassCopyToModel(0);
        // S9 matches no ship-to in the dictionary. The test tolerates an AuErrorException from
        // copyMultiply and checks only what save sends afterwards.
        copyTo.setCopyToShiptoList(Collections.singletonList("S9"));
        copyTo.setCopyToRepcodeList(Collections.singletonList("R2"));
        try {
            transformer.copyMultiply(copyTo, transformer.getMassCopySourceBoList());
        } catch (AuErrorException e) {
            // no row could be built for the unknown ship-to
        }
        transformer.save(DS);

        // The safety stock edit made before the failed copy still reaches storage as row 5's value
        // of 9.
        assertEquals(1, saved.size());
        assertEquals(9, ((CompassShiptoSkuSettingBO) saved.get(0).getBO(new OID(5))).getSafetyStock());
    }

    @Test
    public void massChangeOfRepcodeStatusSendsStoredValueForSelectedRows() throws Exception {
        SettingsShiptoSkuSettingModel model = shownRow();
        model.setSelection(true);
        transformer.reload(DS, model);
        AuTableColumn statusColumn = null;
        // Finds the column whose parent table column name is repcodestatus; if several match, the
        // last one is kept, and if none matches, statusColumn stays null.
        for (int i = 0; i < descriptor.getColumnCount(); i++) {
            AuTableColumn column = (AuTableColumn) descriptor.getColumn(i);
            if ("repcodestatus".equals(column.getParentTableColumnName())) {
                statusColumn = column;
            }
        }

        // The display text Inactive is what is picked. Storage receives the stored value "0", and
        // the ids are those of the selected rows, here only row 5.
        transformer.editMultiply(statusColumn, "Inactive");

        assertEquals(1, massChanges.size());
        assertEquals("0", massChanges.get(0).getCriterion("CompassMassChangeColumnValue"));
        assertEquals(Collections.singletonList(5), massChanges.get(0).getObjectCriterion("CompassMassChangeIdsForChange"));
    }

    @Test
    public void statusFilterStaysNumericOnNextPage() throws Exception {
        Map<String, SearchParameterList<String>> filters = new HashMap<>();
        // Each of the six filter fields gets a list with the condition "=", and only the two
        // status lists get ids below.
        for (String field : new String[]{"Ship To", "Ship To Status", "Repcode", "Repcode Status", "Plant", "Truck Type"}) {
            SearchParameterList<String> list = new SearchParameterList<>();
            list.setCondition("=");
            filters.put(field, list);
        }
        // The status lists hold the display texts Active and Inactive, which the queries must
        // carry as stored values.
        filters.get("Ship To Status").getIds().add("Active");
        filters.get("Repcode Status").getIds().add("Inactive");
        transformer.init(filters);
        // Clearing here counts only the two page loads below, not the queries made by setUp or by
        // init.
        pageQueries.clear();

        // Loading a second page repeats the query, and both queries must still carry the statuses
        // as stored values.
        transformer.loadDataOfPage(0);
        transformer.loadDataOfPage(1);

        assertEquals(2, pageQueries.size());
        for (AuCriteria query : pageQueries) {
            // Active becomes "1" under CompassShiptoStatus, and Inactive becomes "0" under
            // CompassRepStatus.
            assertEquals(Collections.singleton("1"), ((SearchParameterList<?>) query.getObjectCriterion("CompassShiptoStatus")).getIds());
            assertEquals(Collections.singleton("0"), ((SearchParameterList<?>) query.getObjectCriterion("CompassRepStatus")).getIds());
        }
    }

    /**
     * Reads the datasource's data with a null argument and fails the test unless exactly setUp's
     * one row is shown.
     */
    private SettingsShiptoSkuSettingModel shownRow() throws Exception {
        List<?> rows = (List<?>) transformer.getDatasource(DS).getData(null);
        assertEquals(1, rows.size());
        return (SettingsShiptoSkuSettingModel) rows.get(0);
    }

    /**
     * The lookup helpers build entries that carry only an OID and a code or name, the values the
     * tests compare.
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

    private static CompassPlantBO plant(int id, String code) {
        CompassPlantBO bo = new CompassPlantBO(new OID(id));
        bo.setPlant(code);
        return bo;
    }

    private static CompassTruckTypeBO truckType(int id, String name) {
        CompassTruckTypeBO bo = new CompassTruckTypeBO(new OID(id));
        bo.setTruckTypeName(name);
        return bo;
    }

    private static CompassUnitForOrderBO unit(int id, String code) {
        CompassUnitForOrderBO bo = new CompassUnitForOrderBO(new OID(id));
        bo.setUnitForOrderCode(code);
        return bo;
    }

    /**
     * The calendar type gets the same numeric id as the calendar, together with its own type code
     * such as CSO, OP or S.
     */
    private static CompassCalendarBO calendar(int id, String name, String typeCode) {
        CompassCalendarTypeBO type = new CompassCalendarTypeBO(id);
        type.setCalendarTypeCode(typeCode);
        CompassCalendarBO bo = new CompassCalendarBO(new OID(id));
        bo.setCalendarName(name);
        bo.setCompassCalendarTypeBO(type);
        return bo;
    }
}
