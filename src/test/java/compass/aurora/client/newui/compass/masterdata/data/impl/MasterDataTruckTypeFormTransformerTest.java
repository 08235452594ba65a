/*
 * Tests the truck type master data transformer against proxies. The Application proxy hands out an
 * ObjectStorage proxy whose searchFilteredPageData returns a one-row page and whose other methods
 * return null. The first test runs makeDatasource, then init with the filter fields, then
 * setModelsToExport, and reads the export document's table rows, where the pallet count appears as
 * text. The second test checks that column 1 of the truck type selection descriptor reads and
 * writes the model's pallet count and leaves the name unchanged.
 */
package compass.aurora.client.newui.compass.masterdata.data.impl;

import static org.junit.Assert.assertEquals;

import compass.aurora.business.CompassTruckTypeBO;
import compass.aurora.business.CompassTruckTypeList;
import compass.aurora.client.newui.compass.importexport.data.model.MasterDataTruckTypeImpExpModel;
import compass.aurora.client.newui.compass.importexport.data.model.descriptors.MasterDataTruckTypeImpExpDocumentDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataTruckTypeModel;
import compass.aurora.client.newui.compass.masterdata.data.model.descriptors.MasterDataTruckTypeModelDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.descriptors.SelectTruckTypeListModelDescriptor;
import compass.aurora.client.ui.Application;
import compass.aurora.service.ObjectStorage;
import compass.aurora.service.SearchParameterList;

import core.aurora.client.ui.AuTableColumn;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Job "master data: truck type" with its Excel export: the truck types of the page are put into
 * the export document as text rows; the filter's Pallets field stands for the pallet count.
 */
public class MasterDataTruckTypeFormTransformerTest {

    /**
     * This name is given to the model descriptor from which the transformer makes its datasource.
     */
    private static final String DS = "MASTERDATATRUCKTYPEMODEL_MODEL_DS";

    @Test
    public void truckTypesAreExported() throws Exception {
        CompassTruckTypeBO truck = new CompassTruckTypeBO(3);
        truck.setTruckTypeName("Euro 20t");
        truck.setPallets(33);
        truck.setWeight(20000);
        truck.setVolume(82.5);
        CompassTruckTypeList page = new CompassTruckTypeList();
        page.add(truck);

        // Every storage call other than searchFilteredPageData yields null, so the export runs on
        // the single page and no other storage data.
        ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) ->
                        method.getName().equals("searchFilteredPageData") ? page : null);
        // The application proxy answers only getObjectStorage; every other Application method
        // returns null.
        Application application = (Application) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{Application.class}, (proxy, method, args) ->
                        method.getName().equals("getObjectStorage") ? storage : null);

        MasterDataTruckTypeFormTransformer transformer = new MasterDataTruckTypeFormTransformer(application, null, 50);
        transformer.makeDatasource(new MasterDataTruckTypeModelDescriptor(DS));
        Map<String, SearchParameterList<String>> param = new HashMap<>();
        // The keys are the filter's field labels, Pallets among them, and each field gets an empty
        // parameter list.
        param.put("Truck Type Name", new SearchParameterList<>());
        param.put("Pallets", new SearchParameterList<>());
        transformer.init(param);

        MasterDataTruckTypeImpExpDocumentDescriptor document = new MasterDataTruckTypeImpExpDocumentDescriptor();
        document.setup();
        transformer.setModelsToExport(document, 0, 50);

        // The rows are read from the export table by its descriptor name and typed by the explicit
        // type argument.
        List<MasterDataTruckTypeImpExpModel> rows = document.<MasterDataTruckTypeImpExpModel>getDatasource(
                MasterDataTruckTypeImpExpDocumentDescriptor.TRUCK_TYPE_IMP_EXP_TABLE_DESCRIPTOR_NAME).getData();
        assertEquals(1, rows.size());
        assertEquals("Euro 20t", rows.get(0).getTruckTypeName());
        // The integer 33 set on the business object arrives in the export row as the string "33".
        assertEquals("33", rows.get(0).getPallets());
    }

    @Test
    public void filterPalletsColumnIsThePalletCount() throws Exception {
        MasterDataTruckTypeModel model = new MasterDataTruckTypeModel(3);
        model.setTruckTypeName("Euro 20t");
        model.setPallets(33);
        SelectTruckTypeListModelDescriptor descriptor = new SelectTruckTypeListModelDescriptor("TRUCK_TYPE_LIST_DS");
        // The cast expects column 1 of the descriptor to be an AuTableColumn, and its header must
        // be the pallets column name.
        AuTableColumn pallets = (AuTableColumn) descriptor.getColumn(1);
        assertEquals(SelectTruckTypeListModelDescriptor.PALLETS_COLUMN_NAME, pallets.getHeaderValue());

        assertEquals(33, pallets.getObjectValue(model));
        // Writing 34 through the column must change the pallet count alone; the name check below
        // shows no other field was written.
        pallets.setObjectValue(model, 34);
        assertEquals(34, model.getPallets());
        assertEquals("Euro 20t", model.getTruckTypeName());
    }
}
