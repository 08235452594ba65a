/*
 * Checks that the order history transformer turns each stored HistoryDocumentObject into one
 * HistoryDocumentObjectModel row with its fields copied. init receives a DocumentId criterion and
 * makeDatasource creates the table. refresh then fills it from the HistoryDocumentObjectList held
 * by the stub.
 */
package ceab.aurora.client.newui.manager.ordering.data.impl;

import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.StubApplication;
import ceab.aurora.client.newui.manager.ordering.data.model.HistoryDocumentObjectModel;
import ceab.aurora.client.newui.manager.ordering.data.model.HistoryDocumentObjectModelList;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderingModelDescriptorsFactory;

import core.aurora.business.history.HistoryDocumentObject;
import core.aurora.business.history.HistoryDocumentObjectList;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.util.Collections;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Order change history: each stored change of the document becomes one row of the history list.
 */
public class ManagerHistoryDocumentListFormTransformerTest {

    private static final String DS = OrderingModelDescriptorsFactory.HISTORYDOCUMENTOBJECTLISTMODEL_MODEL_DS;

    @Test
    public void storedChangesBecomeHistoryRows() throws Exception {
        // One change of document 4711 with OID 5, made by manager1.
        HistoryDocumentObject change = new HistoryDocumentObject(new OID(5));
        change.setDocumentID("4711");
        change.setTableName("ORDERS");
        change.setStartLogin("manager1");
        // Start and end SCN differ, so the row check shows which value lands in endSCN.
        change.setStartSCN(120L);
        change.setEndSCN(130L);
        HistoryDocumentObjectList changes = new HistoryDocumentObjectList(new OID(1));
        changes.add(change);

        ManagerHistoryDocumentListFormTransformer transformer = new ManagerHistoryDocumentListFormTransformer(
                StubApplication.with(Collections.singletonMap(HistoryDocumentObjectList.class.getName(), changes)), null);
        // Here init runs before makeDatasource, the reverse of the order used in the other
        // ordering tests, and refresh still fills the rows.
        transformer.init(new AuCriteria("DocumentId", "4711"));
        transformer.makeDatasource(OrderingModelDescriptorsFactory.createTableDescriptor(DS));
        transformer.refresh(DS, null);

        HistoryDocumentObjectModelList rows = (HistoryDocumentObjectModelList) ((GenericDatasource) transformer.getDatasource(DS)).getData();
        assertEquals(1, rows.size());
        HistoryDocumentObjectModel row = (HistoryDocumentObjectModel) rows.get(0);
        // The row id is the change's OID 5.
        assertEquals(5, row.getId());
        assertEquals("4711", row.getDocumentID());
        assertEquals("ORDERS", row.getTableName());
        assertEquals("manager1", row.getStartLogin());
        // endSCN keeps 130, the end value, not the start value 120.
        assertEquals(130L, row.getEndSCN());
    }
}
