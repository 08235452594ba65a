/*
 * Checks that a block flag edited on one row of the price reprocessing table reaches the matching
 * stored PriceReprocessing and that save stores the list. The transformer reads the
 * PriceReprocessingList from the stub, and refresh fills the table. update then applies the edited
 * model to the row with the same id, and save hands the list to the stub.
 */
package ceab.aurora.client.newui.manager.monitoring.data.impl;

import ceab.aurora.business.PriceReprocessing;
import ceab.aurora.business.PriceReprocessingList;
import ceab.aurora.client.newui.manager.StubApplication;
import ceab.aurora.client.newui.manager.monitoring.data.model.MonitoringModelDescriptorsFactory;
import ceab.aurora.client.newui.manager.monitoring.data.model.PriceReprocessingModel;

import core.aurora.service.OID;

import java.util.Collections;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * Price reprocessing: blocking one entry in the table and saving stores the list with only that
 * entry blocked.
 */
public class PriceReprocessingFormTransformerTest {

    private static final String DS = "PRICEREPROCESSINGMODEL_MODEL_DS";

    /**
     * Entry with IDoc number IDOC-<oid>, initially not blocked.
     */
    private static PriceReprocessing entry(int oid) {
        PriceReprocessing entry = new PriceReprocessing(new OID(oid));
        entry.setIdocNumber("IDOC-" + oid);
        entry.setBlocked(Boolean.FALSE);
        return entry;
    }

    @Test
    public void blockingAnEntryIsSaved() throws Exception {
        PriceReprocessingList list = new PriceReprocessingList(new OID(1));
        PriceReprocessing first = entry(21);
        PriceReprocessing second = entry(22);
        list.add(first);
        list.add(second);

        PriceReprocessingFormTransformer transformer = new PriceReprocessingFormTransformer(
                StubApplication.with(Collections.singletonMap(PriceReprocessingList.class.getName(), list)), null);
        transformer.makeDatasource(MonitoringModelDescriptorsFactory.createTableDescriptor(DS));
        transformer.init(null);
        // Fills the table before update, so that the edited model has a row to match.
        transformer.refresh(DS, Boolean.TRUE);
        // The edited model carries only id 22 and the new flag; id 22 is the second entry.
        PriceReprocessingModel edited = new PriceReprocessingModel(22);
        edited.setBlocked(Boolean.TRUE);
        transformer.update(DS, edited);
        // Cleared after update, so that SAVED holds only what save stores.
        StubApplication.SAVED.clear();
        transformer.save(DS);

        assertEquals(1, StubApplication.SAVED.size());
        // The stored object is the same list instance; of its entries, only the second became
        // blocked.
        assertSame(list, StubApplication.SAVED.get(0));
        assertEquals(Boolean.FALSE, first.getBlocked());
        assertEquals(Boolean.TRUE, second.getBlocked());
    }
}
