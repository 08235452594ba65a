/*
 * Checks how MasterDataChannelDivisionFormTransformer handles a save that storage partly rejects.
 * A loaded row is edited through reload; save gets back an error list for that row and throws
 * AuDbSavingPartialSuccess. Afterwards the row is still counted as modified, the error has
 * received the readable not-unique message for its code, and it points at the loaded business
 * object.
 */
package compass.aurora.client.newui.compass.masterdata.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import compass.aurora.business.CompassChannelDivisionBO;
import compass.aurora.business.CompassChannelDivisionList;
import compass.aurora.business.CompassDmlErrorBO;
import compass.aurora.business.CompassDmlErrorList;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataChannelDivisionModel;
import compass.aurora.client.newui.compass.masterdata.data.model.descriptors.MasterDataChannelDivisionModelDescriptor;
import compass.aurora.client.ui.Application;
import compass.aurora.service.DbErrorConverter;
import compass.aurora.service.ObjectStorage;
import compass.aurora.service.SearchParameterList;

import core.aurora.service.AuDbSavingPartialSuccess;
import core.aurora.service.OID;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Job "master data: channel and division": a save the database rejects for one row keeps that row
 * for correction and gives it the readable message for the error code.
 */
public class MasterDataChannelDivisionFormTransformerTest {

    private static final String DS = "MASTERDATACHANNELDIVISIONMODEL_MODEL_DS";

    @Test
    public void rejectedRowStaysForCorrection() throws Exception {
        CompassChannelDivisionList page = new CompassChannelDivisionList();
        CompassChannelDivisionBO row = new CompassChannelDivisionBO(7);
        row.setChannel("10");
        row.setDivision("01");
        page.add(row);

        CompassDmlErrorList errors = new CompassDmlErrorList();
        CompassDmlErrorBO error = new CompassDmlErrorBO(1);
        // OID 7 is the id of the loaded row, which ties the error to it.
        error.setBusinessObjectId(new OID(7));
        // The code is stored as the negative of ERROR_CODE_NOT_UNIQUE; the save must still turn it
        // into ERROR_MESSAGE_NOT_UNIQUE.
        error.setErrorCode(-DbErrorConverter.ERROR_CODE_NOT_UNIQUE);
        errors.add(error);

        ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "searchFilteredPageData":
                            return page;
                        // Every save returns this same error list, whatever objects are sent.
                        case "saveBoAndGetErrors":
                            return errors;
                        default:
                            return null;
                    }
                });
        Application application = (Application) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{Application.class}, (proxy, method, args) ->
                        method.getName().equals("getObjectStorage") ? storage : null);

        MasterDataChannelDivisionFormTransformer transformer = new MasterDataChannelDivisionFormTransformer(application, null, 50);
        transformer.makeDatasource(new MasterDataChannelDivisionModelDescriptor(DS));
        Map<String, SearchParameterList<String>> param = new HashMap<>();
        param.put("Channel", new SearchParameterList<>());
        param.put("Division", new SearchParameterList<>());
        transformer.init(param);
        transformer.loadDataOfPage(0);

        // The model has the same id 7 as the loaded row, with the channel changed from 10 to 20,
        // so the row is modified before save.
        MasterDataChannelDivisionModel model = new MasterDataChannelDivisionModel(7);
        model.setChannel("20");
        model.setDivision("01");
        transformer.reload(DS, model);
        try {
            transformer.save(DS);
            // This is reached only if save returns normally, which fails the test.
            fail("a partly rejected save must be reported");
        } catch (AuDbSavingPartialSuccess expected) {
            // some rows were not saved
        }

        // The rejected row stays counted as modified, so it remains for correction.
        assertEquals(1, transformer.getModifiedRowsCount());
        assertEquals(DbErrorConverter.ERROR_MESSAGE_NOT_UNIQUE, error.getErrorMessage());
        // assertEquals compares with equals, so the error must hold an object equal to the row
        // from the loaded page.
        assertEquals(row, error.getBusinessObjectWithError());
    }
}
