/*
 * Checks that the IDoc monitoring transformer lists only the stored IDoc tracks whose SAP code and
 * IDoc number match the criteria given to init. Each test builds the transformer over a stub that
 * holds one IdocTrackList and creates the table datasource. It then passes SapCode and IdocNumber
 * criteria to init and refreshes. Last, it reads back the IDOCTrackModelList that refresh placed
 * in the datasource.
 */
package ceab.aurora.client.newui.manager.monitoring.data.impl;

import ceab.aurora.business.IdocTrack;
import ceab.aurora.business.IdocTrackList;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.StubApplication;
import ceab.aurora.client.newui.manager.monitoring.data.model.IDOCTrackModel;
import ceab.aurora.client.newui.manager.monitoring.data.model.IDOCTrackModelList;
import ceab.aurora.client.newui.manager.monitoring.data.model.MonitoringModelDescriptorsFactory;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.util.Collections;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * IDoc monitoring: the list shows only the IDocs whose SAP code and number contain what was
 * entered in the prefilter.
 */
public class IDOCMonitoringFormTransformerTest {

    /**
     * Name of the IDoc track table datasource, used both to create it and to fetch it after
     * refresh.
     */
    private static final String DS = "IDOCTRACKMODEL_MODEL_DS";

    /**
     * Builds one track with the given OID, SAP code and IDoc number; the number may be null.
     */
    private static IdocTrack idoc(int oid, String sapCode, String number) {
        IdocTrack track = new IdocTrack(new OID(oid));
        track.setSapCode(sapCode);
        track.setiDocNumber(number);
        return track;
    }

    @Test
    public void onlyMatchingIdocsAreListed() throws Exception {
        IdocTrackList stored = new IdocTrackList();
        stored.add(idoc(1, "ORD-4711", "0000123"));
        stored.add(idoc(2, "DLV-0815", "0000124"));
        // The third code differs from the first only in letter case, while the second shares no
        // part with the filter text.
        stored.add(idoc(3, "ord-4712", "0000999"));

        IDOCMonitoringFormTransformer transformer = new IDOCMonitoringFormTransformer(
                StubApplication.with(Collections.singletonMap(IdocTrackList.class.getName(), stored)), null);
        transformer.makeDatasource(MonitoringModelDescriptorsFactory.createTableDescriptor(DS));
        // The filter text has surrounding spaces and mixed case, yet both ORD-4711 and ord-4712
        // are expected. The match therefore trims the text and ignores case. All three numbers
        // contain 0000, so only the code decides here.
        AuCriteria criteria = new AuCriteria("SapCode", " Ord ");
        criteria.setCriterion("IdocNumber", "0000");
        transformer.init(criteria);
        transformer.refresh(DS, null);

        IDOCTrackModelList rows = (IDOCTrackModelList) ((GenericDatasource) transformer.getDatasource(DS)).getData();
        // Two of three remain, in the order they were stored.
        assertEquals(2, rows.size());
        assertEquals("ORD-4711", ((IDOCTrackModel) rows.get(0)).getSapCode());
        assertEquals("ord-4712", ((IDOCTrackModel) rows.get(1)).getSapCode());
    }

    @Test
    public void idocWithoutNumberDoesNotStopTheList() throws Exception {
        IdocTrackList stored = new IdocTrackList();
        stored.add(idoc(1, "ORD-4711", "0000123"));
        // An entry with a null IDoc number: the list must still be built, with this entry left
        // out.
        stored.add(idoc(2, "ORD-4712", null));

        IDOCMonitoringFormTransformer transformer = new IDOCMonitoringFormTransformer(
                StubApplication.with(Collections.singletonMap(IdocTrackList.class.getName(), stored)), null);
        transformer.makeDatasource(MonitoringModelDescriptorsFactory.createTableDescriptor(DS));
        AuCriteria criteria = new AuCriteria("SapCode", "ORD");
        criteria.setCriterion("IdocNumber", "0000");
        transformer.init(criteria);
        transformer.refresh(DS, null);

        IDOCTrackModelList rows = (IDOCTrackModelList) ((GenericDatasource) transformer.getDatasource(DS)).getData();
        // Only the entry whose number contains 0000 remains; the null number counts as no match.
        assertEquals(1, rows.size());
        assertEquals("ORD-4711", ((IDOCTrackModel) rows.get(0)).getSapCode());
    }
}
