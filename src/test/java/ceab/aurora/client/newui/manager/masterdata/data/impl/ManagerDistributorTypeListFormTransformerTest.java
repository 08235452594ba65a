/*
 * Checks that refreshing the SAP type datasource with an Aurora type model keeps only the SAP
 * types whose distributor type id equals that model's id, in stored order. Three SAP types are
 * stored, two mapped to type 5 and one to type 6, so a refresh with type 5 must return Z1 and Z3.
 * An empty DistributorTypeList is also stored, so any lookup of that class during init gets a list
 * rather than null.
 */
package ceab.aurora.client.newui.manager.masterdata.data.impl;

import ceab.aurora.business.DistributorTypeList;
import ceab.aurora.business.SapDistributorType;
import ceab.aurora.business.SapDistributorTypeList;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.StubApplication;
import ceab.aurora.client.newui.manager.masterdata.data.model.AuroraDistributorTypeModel;
import ceab.aurora.client.newui.manager.masterdata.data.model.MasterdataModelDescriptorsFactory;
import ceab.aurora.client.newui.manager.masterdata.data.model.SAPDistributorTypeModel;
import ceab.aurora.client.newui.manager.masterdata.data.model.SAPDistributorTypeModelList;

import core.aurora.business.BusinessObject;
import core.aurora.service.OID;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Distributor types: picking an Aurora type shows only the SAP types mapped to it.
 */
public class ManagerDistributorTypeListFormTransformerTest {

    private static final String SAP_DS = MasterdataModelDescriptorsFactory.SAPDISTRIBUTORTYPEMODEL_MODEL_DS;

    /**
     * The name is built from the SAP code. The type id is wrapped in an OID here, while the row
     * model is expected to expose it as an Integer.
     */
    private static SapDistributorType sapType(int oid, String sapCode, int distributorTypeId) {
        SapDistributorType type = new SapDistributorType(new OID(oid));
        type.setSapCode(sapCode);
        type.setName("SAP " + sapCode);
        type.setDistributorTypeId(new OID(distributorTypeId));
        return type;
    }

    @Test
    public void onlySapTypesOfThePickedTypeAreShown() throws Exception {
        SapDistributorTypeList sapTypes = new SapDistributorTypeList();
        sapTypes.add(sapType(1, "Z1", 5));
        sapTypes.add(sapType(2, "Z2", 6));
        sapTypes.add(sapType(3, "Z3", 5));
        Map<String, BusinessObject> stored = new HashMap<>();
        stored.put(SapDistributorTypeList.class.getName(), sapTypes);
        stored.put(DistributorTypeList.class.getName(), new DistributorTypeList());

        ManagerDistributorTypeListFormTransformer transformer = new ManagerDistributorTypeListFormTransformer(
                StubApplication.with(stored), null);
        transformer.makeDatasource(MasterdataModelDescriptorsFactory.createTableDescriptor(SAP_DS));
        transformer.init(null);
        // The refresh argument is the picked Aurora type with id 5, not a Boolean flag.
        transformer.refresh(SAP_DS, new AuroraDistributorTypeModel(5));

        SAPDistributorTypeModelList rows = (SAPDistributorTypeModelList) ((GenericDatasource) transformer.getDatasource(SAP_DS)).getData();
        assertEquals(2, rows.size());
        assertEquals("Z1", ((SAPDistributorTypeModel) rows.get(0)).getSapCode());
        assertEquals("Z3", ((SAPDistributorTypeModel) rows.get(1)).getSapCode());
        // Z2, mapped to type 6, is dropped, which leaves the two matching rows in list order.
        assertEquals(Integer.valueOf(5), ((SAPDistributorTypeModel) rows.get(1)).getDistributorTypeId());
    }
}
