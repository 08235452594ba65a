/*
 * Checks the criteria MasterDataPlanAnalysisFormTransformer sends when opened with a ship-to and a
 * repcode. Storage records the criteria of the page request, and they must hold each value alone,
 * the ship-to with condition =, and no plant filter.
 */
package compass.aurora.client.newui.compass.masterdata.data.impl;

import static org.junit.Assert.assertEquals;

import compass.aurora.business.CompassPlanAnalysisList;
import compass.aurora.client.newui.compass.masterdata.data.model.descriptors.MasterDataPlanAnalysisModelDescriptor;
import compass.aurora.client.ui.Application;
import compass.aurora.service.ObjectStorage;
import compass.aurora.service.SearchParameterList;

import core.aurora.service.AuCriteria;

import java.lang.reflect.Proxy;
import java.util.Collections;

import org.junit.Test;

/**
 * Job "plan analysis" opened for one ship-to and repcode: the page is asked for with exactly that
 * ship-to and repcode as "=" filters.
 */
public class MasterDataPlanAnalysisFormTransformerTest {

    @Test
    public void planAnalysisIsQueriedForTheChosenShiptoAndRepcode() throws Exception {
        // A one-element array lets the lambda keep the criteria of the page request.
        AuCriteria[] sent = new AuCriteria[1];
        ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> {
                    if (method.getName().equals("searchFilteredPageData")) {
                        sent[0] = (AuCriteria) args[1];
                        return new CompassPlanAnalysisList(1);
                    }
                    return null;
                });
        Application application = (Application) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{Application.class}, (proxy, method, args) ->
                        method.getName().equals("getObjectStorage") ? storage : null);

        MasterDataPlanAnalysisFormTransformer transformer = new MasterDataPlanAnalysisFormTransformer(application, null, 50);
        transformer.makeDatasource(new MasterDataPlanAnalysisModelDescriptor("MASTERDATAPLANANALYSISMODEL_MODEL_DS"));
        // The opening criteria use the keys CompassShipto and CompassRepcode; the page request is
        // read back under CompassShiptoCodes and CompassRepCodes.
        AuCriteria opened = new AuCriteria("CompassShipto", "5000123");
        opened.setCriterion("CompassRepcode", "RC7");
        transformer.init(opened);
        transformer.loadDataOfPage(0);

        SearchParameterList<?> shiptos = (SearchParameterList<?>) sent[0].getObjectCriterion("CompassShiptoCodes");
        SearchParameterList<?> repcodes = (SearchParameterList<?>) sent[0].getObjectCriterion("CompassRepCodes");
        // A singleton set equals getIds only if getIds is a Set with just that element, since Set
        // equality needs both sides to be sets.
        assertEquals(Collections.singleton("5000123"), shiptos.getIds());
        assertEquals("=", shiptos.getCondition());
        assertEquals(Collections.singleton("RC7"), repcodes.getIds());
        // No plant was given, so no plant criterion may be sent.
        assertEquals(null, sent[0].getObjectCriterion("CompassPlantCodes"));
    }
}
