/*
 * Checks that the quota import transformer shows each ImportedQuotaItem of the stored
 * ImportedQuota as one table row with its values unchanged. reload is called with a null argument
 * before refresh. After that, the datasource holds the ImportedQuotaItemModelList that is read
 * back.
 */
package ceab.aurora.client.newui.manager.ordering.data.impl;

import ceab.aurora.business.quota.imp.ImportedQuota;
import ceab.aurora.business.quota.imp.ImportedQuotaItem;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.StubApplication;
import ceab.aurora.client.newui.manager.ordering.data.model.ImportedQuotaItemModel;
import ceab.aurora.client.newui.manager.ordering.data.model.ImportedQuotaItemModelList;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderingModelDescriptorsFactory;

import core.aurora.service.OID;

import java.util.Collections;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Quota import from Excel: the rows read from the file are shown as read, one table row each.
 */
public class QuotaImportFormTransformerTest {

    /**
     * Item table datasource name from the descriptor factory constant.
     */
    private static final String DS = OrderingModelDescriptorsFactory.IMPORTEDQUOTAITEMMODEL_MODEL_DS;

    @Test
    public void importedRowsAreShownAsRead() throws Exception {
        // Every value is passed as a string, including quantity and dates; the last argument,
        // Boolean.TRUE, is read back as isPortable.
        ImportedQuotaItem item = new ImportedQuotaItem("1000123", "D-01", "*", "R-7", "250",
                "01.01.2027", "31.03.2027", "RU01", "10", "M", Boolean.TRUE);
        // Item OID 11 differs from the quota's OID 1, so the row id check shows which one is used.
        item.setOid(new OID(11));
        ImportedQuota quota = new ImportedQuota();
        quota.setOid(new OID(1));
        quota.add(item);

        QuotaImportFormTransformer transformer = new QuotaImportFormTransformer(
                StubApplication.with(Collections.singletonMap(ImportedQuota.class.getName(), quota)), null);
        transformer.makeDatasource(OrderingModelDescriptorsFactory.createTableDescriptor(DS));
        // reload with null loads the stored import before refresh builds the rows.
        transformer.reload(DS, null);
        transformer.refresh(DS, null);

        ImportedQuotaItemModelList rows = (ImportedQuotaItemModelList) ((GenericDatasource) transformer.getDatasource(DS)).getData();
        assertEquals(1, rows.size());
        ImportedQuotaItemModel row = (ImportedQuotaItemModel) rows.get(0);
        // The row id is the item's OID 11, not the quota's OID 1.
        assertEquals(11, row.getId());
        assertEquals("1000123", row.getProductSapCode());
        assertEquals("D-01", row.getSoldToDistributorSapCode());
        assertEquals("*", row.getShipToSapCode());
        // Quantity and finish date stay the strings given to the item, not parsed values.
        assertEquals("250", row.getQuantity());
        assertEquals("31.03.2027", row.getQuotaFinishDate());
        assertEquals(Boolean.TRUE, row.getIsPortable());
    }
}
