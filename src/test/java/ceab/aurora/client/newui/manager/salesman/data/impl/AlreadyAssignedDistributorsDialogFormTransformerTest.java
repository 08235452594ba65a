/*
 * Checks the dialog that lists distributors already assigned to another ASM. A LinkedHashMap from
 * distributor to salesman is passed to init. After refresh, each entry is expected to become one
 * AlreadyAssignedDistributorModel row that holds the distributor's name and the salesman's name.
 */
package ceab.aurora.client.newui.manager.salesman.data.impl;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.SalesMan;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.StubApplication;
import ceab.aurora.client.newui.manager.salesman.data.model.AlreadyAssignedDistributorModel;
import ceab.aurora.client.newui.manager.salesman.data.model.AlreadyAssignedDistributorModelList;
import ceab.aurora.client.newui.manager.salesman.data.model.SalesmanModelDescriptorsFactory;

import core.aurora.service.OID;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * ASM users and their distributors: distributors another ASM already has are listed with that ASM.
 */
public class AlreadyAssignedDistributorsDialogFormTransformerTest {

    private static final String DS = SalesmanModelDescriptorsFactory.ALREADY_ASSIGNED_DISTRIBUTOR_MODEL_DS;

    @Test
    public void eachTakenDistributorIsListedWithItsAsm() throws Exception {
        SalesMan asm = new SalesMan(new OID(3));
        asm.setName("Ivanov");
        // A LinkedHashMap keeps insertion order, so the first entry put is the one expected at row
        // 0.
        Map<Distributor, SalesMan> taken = new LinkedHashMap<>();
        taken.put(new Distributor(new OID(10), "D-10", "North Drinks"), asm);

        AlreadyAssignedDistributorsDialogFormTransformer transformer = new AlreadyAssignedDistributorsDialogFormTransformer(
                StubApplication.with(Collections.emptyMap()));
        transformer.makeDatasource(SalesmanModelDescriptorsFactory.createTableDescriptor(DS));
        transformer.init(taken);
        // Rows are read only after refresh, and one map entry is expected to give exactly one row.
        transformer.refresh(DS, Boolean.TRUE);

        AlreadyAssignedDistributorModelList rows = (AlreadyAssignedDistributorModelList) ((GenericDatasource) transformer.getDatasource(DS)).getData();
        assertEquals(1, rows.size());
        AlreadyAssignedDistributorModel row = (AlreadyAssignedDistributorModel) rows.get(0);
        assertEquals("North Drinks", row.getDistributorName());
        assertEquals("Ivanov", row.getAsmName());
    }
}
