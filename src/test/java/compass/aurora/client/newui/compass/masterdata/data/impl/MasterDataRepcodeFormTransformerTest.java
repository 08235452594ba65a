/*
 * Tests that a repcode renamed in the grid is saved with its new name. A proxy ObjectStorage
 * answers searchFilteredPageData by its first argument: the CompassRepcodeList class name gets a
 * page with repcode 7, and any other name gets an empty CompassChannelDivisionList. After
 * makeDatasource, init and loadDataOfPage(0), a model that differs from the loaded repcode only in
 * its name is reloaded and saved. The test expects exactly one recorded list, whose first repcode
 * carries "Cola Zero 0.5".
 */
package compass.aurora.client.newui.compass.masterdata.data.impl;

import static org.junit.Assert.assertEquals;

import compass.aurora.business.CompassChannelDivisionList;
import compass.aurora.business.CompassRepcodeBO;
import compass.aurora.business.CompassRepcodeList;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataRepcodeModel;
import compass.aurora.client.newui.compass.masterdata.data.model.descriptors.MasterDataRepcodeModelDescriptor;
import compass.aurora.client.ui.Application;
import compass.aurora.service.ObjectStorage;
import compass.aurora.service.SearchParameterList;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuWeight;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Job "master data: repcode": a repcode renamed in the grid is sent to be saved with its new name.
 */
public class MasterDataRepcodeFormTransformerTest {

    private static final String DS = "MASTERDATAREPCODEMODEL_MODEL_DS";

    @Test
    public void renamedRepcodeIsSaved() throws Exception {
        // These values are repeated field by field in the model below, so the name is the only
        // field that differs.
        CompassRepcodeBO repcode = new CompassRepcodeBO(7);
        repcode.setRepcode("RC7");
        repcode.setRepcodeName("Cola 0.5");
        repcode.setChannel("CH1");
        repcode.setGrossWeight(12.5);
        repcode.setVolume(0.02);
        repcode.setCasePerLayer(10);
        repcode.setCasePerPallet(80);
        CompassRepcodeList page = new CompassRepcodeList();
        page.add(repcode);

        // The list is local to the test, so the lambda below can add to it without any field.
        List<BusinessObjectList> saved = new ArrayList<>();
        ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> {
                    if (method.getName().equals("searchFilteredPageData")) {
                        // The class name string is compared with args[0]. Every lookup except the
                        // repcode page therefore gets an empty channel division list.
                        return args[0].equals(CompassRepcodeList.class.getName()) ? page : new CompassChannelDivisionList();
                    }
                    if (method.getName().equals("saveBoAndGetErrors")) {
                        saved.add((BusinessObjectList) args[0]);
                    }
                    // saveBoAndGetErrors also falls through to null after being recorded.
                    return null;
                });
        Application application = (Application) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{Application.class}, (proxy, method, args) ->
                        method.getName().equals("getObjectStorage") ? storage : null);

        MasterDataRepcodeFormTransformer transformer = new MasterDataRepcodeFormTransformer(application, null, 50);
        transformer.makeDatasource(new MasterDataRepcodeModelDescriptor(DS));
        Map<String, SearchParameterList<String>> param = new HashMap<>();
        param.put("Repcode", new SearchParameterList<>());
        // init receives an empty SearchParameterList under each of the keys "Repcode" and
        // "Channel".
        param.put("Channel", new SearchParameterList<>());
        transformer.init(param);
        transformer.loadDataOfPage(0);

        MasterDataRepcodeModel model = new MasterDataRepcodeModel(7);
        model.setRepcode("RC7");
        model.setRepcodeName("Cola Zero 0.5");
        // The channel is set through the channel division property with the same "CH1" as the
        // loaded repcode.
        model.setCompassChannelDivisionBOChannel("CH1");
        // Weight and volume are wrapped in AuWeight and AuDouble with the loaded values 12.5 and
        // 0.02.
        model.setGrossWeight(new AuWeight(12.5));
        model.setVolume(new AuDouble(0.02));
        model.setCasePerLayer(10);
        model.setCasePerPallet(80);
        transformer.reload(DS, model);
        transformer.save(DS);

        assertEquals(1, saved.size());
        // Only the first element of the one saved list is checked.
        assertEquals("Cola Zero 0.5", ((CompassRepcodeBO) saved.get(0).get(0)).getRepcodeName());
    }
}
