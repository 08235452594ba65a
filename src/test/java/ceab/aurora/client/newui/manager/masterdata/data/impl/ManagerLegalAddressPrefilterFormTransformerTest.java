/*
 * Checks that the legal-address datasource lists a distributor's legal addresses in order, each
 * with its SAP code and its active flag. The distributor is handed to init directly and the stub
 * stores nothing, so any storage lookup here would return null. One active address and one
 * inactive address show that the flag is carried row by row.
 */
package ceab.aurora.client.newui.manager.masterdata.data.impl;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;
import ceab.aurora.business.Distributor;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.StubApplication;
import ceab.aurora.client.newui.manager.masterdata.data.model.LegalAddressModel;
import ceab.aurora.client.newui.manager.masterdata.data.model.LegalAddressModelList;
import ceab.aurora.client.newui.manager.masterdata.data.model.MasterdataModelDescriptorsFactory;

import core.aurora.service.OID;

import java.util.Collections;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Distributor settings and addresses: the distributor's legal addresses are listed with whether
 * each is active.
 */
public class ManagerLegalAddressPrefilterFormTransformerTest {

    private static final String DS = MasterdataModelDescriptorsFactory.DISTRIBUTORPARAMETERSBOTTOMMODEL_MODEL_DS;

    /**
     * The name is built from the SAP code; only the code and the active flag are asserted.
     */
    private static Address address(int oid, String sapCode, boolean active) {
        Address address = new Address(new OID(oid), "Address " + sapCode);
        address.setSapCode(sapCode);
        address.setActive(active);
        return address;
    }

    @Test
    public void legalAddressesAreListedWithTheirActivity() throws Exception {
        // The address list has its own OID 1, separate from the distributor's OID 42.
        AddressList addresses = new AddressList(new OID(1));
        addresses.add(address(51, "A-51", true));
        addresses.add(address(52, "A-52", false));
        Distributor distributor = new Distributor(new OID(42), "D-42", "Distributor 42");
        distributor.setLegalAddresses(addresses);

        ManagerLegalAddressPrefilterFormTransformer transformer = new ManagerLegalAddressPrefilterFormTransformer(
                StubApplication.with(Collections.emptyMap()), null);
        transformer.makeDatasource(MasterdataModelDescriptorsFactory.createTableDescriptor(DS));
        transformer.init(distributor);
        // Refresh gets null, so the rows can only come from the distributor given to init.
        transformer.refresh(DS, null);

        LegalAddressModelList rows = (LegalAddressModelList) ((GenericDatasource) transformer.getDatasource(DS)).getData();
        assertEquals(2, rows.size());
        LegalAddressModel first = (LegalAddressModel) rows.get(0);
        LegalAddressModel second = (LegalAddressModel) rows.get(1);
        assertEquals("A-51", first.getSapCode());
        assertTrue(first.isActive());
        assertEquals("A-52", second.getSapCode());
        assertFalse(second.isActive());
    }
}
