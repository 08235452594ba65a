/*
 * Checks that ManagerProductGroupListFormTransformer turns one stored ProductGroup into one
 * ProductGroupModel row with the group's OID, both names and its order number. StubApplication
 * serves the group list under the class name of ProductGroupList. The transformer is driven
 * through makeDatasource, init and refresh before its datasource data is read back.
 */
package ceab.aurora.client.newui.manager.masterdata.data.impl;

import ceab.aurora.business.ProductGroup;
import ceab.aurora.business.ProductGroupList;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.StubApplication;
import ceab.aurora.client.newui.manager.masterdata.data.model.MasterdataModelDescriptorsFactory;
import ceab.aurora.client.newui.manager.masterdata.data.model.ProductGroupModel;
import ceab.aurora.client.newui.manager.masterdata.data.model.ProductGroupModelList;

import core.aurora.service.OID;

import java.util.Collections;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Product groups: the list shows every stored group with both its names and its order.
 */
public class ManagerProductGroupListFormTransformerTest {

    /**
     * Name of the table datasource; the same string builds the descriptor and is later passed to
     * refresh and getDatasource, so all three uses must stay equal.
     */
    private static final String DS = "PRODUCTGROUPMODEL_MODEL_DS";

    @Test
    public void storedGroupsAreListed() throws Exception {
        // OID 4 and order number 2 differ from the list's OID 1, so the getId and getOrderNum
        // assertions can only pass if the row takes them from the group.
        ProductGroup group = new ProductGroup(new OID(4));
        group.setInternationalName("Soft drinks");
        group.setNationalName("Безалкогольные напитки");
        group.setOrderNum(2);
        ProductGroupList groups = new ProductGroupList(new OID(1));
        groups.add(group);

        // The second constructor argument is left null; only the map entry keyed by
        // ProductGroupList's class name feeds the transformer here.
        ManagerProductGroupListFormTransformer transformer = new ManagerProductGroupListFormTransformer(
                StubApplication.with(Collections.singletonMap(ProductGroupList.class.getName(), groups)), null);
        transformer.makeDatasource(MasterdataModelDescriptorsFactory.createTableDescriptor(DS));
        transformer.init(null);
        transformer.refresh(DS, null);

        // The data is expected to be a ProductGroupModelList holding exactly the one stored group.
        ProductGroupModelList rows = (ProductGroupModelList) ((GenericDatasource) transformer.getDatasource(DS)).getData();
        assertEquals(1, rows.size());
        ProductGroupModel row = (ProductGroupModel) rows.get(0);
        assertEquals(4, row.getId());
        assertEquals("Soft drinks", row.getInternationalName());
        assertEquals("Безалкогольные напитки", row.getNationalName());
        assertEquals(2, row.getOrderNum());
    }
}
