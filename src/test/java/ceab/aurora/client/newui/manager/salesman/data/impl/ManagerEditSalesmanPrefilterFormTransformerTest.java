/*
 * Checks that saving a salesman from the edit form keeps both the national and the international
 * name. The form reads four reference lists from StubApplication by class name. Its model is taken
 * from the datasource and filled in, then prepareToSaving and save are called in that order. The
 * last object in StubApplication.SAVED is read as the saved salesman.
 */
package ceab.aurora.client.newui.manager.salesman.data.impl;

import static org.junit.Assert.assertEquals;

import ceab.aurora.business.DistributorDivision;
import ceab.aurora.business.DistributorDivisionList;
import ceab.aurora.business.Region;
import ceab.aurora.business.RegionList;
import ceab.aurora.business.SalesMan;
import ceab.aurora.business.SalesManList;
import ceab.aurora.business.SalesManType;
import ceab.aurora.business.SalesManTypeList;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.StubApplication;
import ceab.aurora.client.newui.manager.salesman.data.model.EditSalesmanModel;
import ceab.aurora.client.newui.manager.salesman.data.model.SalesmanModelDescriptorsFactory;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** Рассылка, ASM user: saving keeps the Russian name the form requires beside the English one. */
public class ManagerEditSalesmanPrefilterFormTransformerTest {

    private static final String DS = SalesmanModelDescriptorsFactory.EDITSALESMANMODEL_MODEL_DS;

    @Test
    public void savedAsmKeepsItsRussianName() throws Exception {
        Map<String, BusinessObject> stored = new HashMap<>();
        // Each of the four lists is stored under its class name. The salesman list stays empty,
        // and the other three get one entry each, such as division 31 and region OID 11.
        BusinessObjectList[] lists = {new DistributorDivisionList(), new SalesManTypeList(), new RegionList(), new SalesManList()};
        lists[0].add(new DistributorDivision(31, "Центральный дивизион"));
        lists[1].add(new SalesManType(new OID(1), "ASM"));
        lists[2].add(new Region(new OID(11), "R1", "Центральный"));
        for (BusinessObjectList list : lists) {
            stored.put(list.getClass().getName(), list);
        }
        ManagerEditSalesmanPrefilterFormTransformer form =
                new ManagerEditSalesmanPrefilterFormTransformer(StubApplication.with(stored), null);
        form.makeDatasource(SalesmanModelDescriptorsFactory.createTableDescriptor(DS));
        // init gets an empty parameter map rather than null.
        form.init(new HashMap<String, Object>());
        // EmptyFilterStub asks for the model without any filter; the fields set below are written
        // into this same model object before saving.
        EditSalesmanModel model = (EditSalesmanModel) form.getDatasource(DS).getData(new EmptyFilterStub());
        model.setNationalName("Иванов И. И.");
        model.setInternationalName("Ivanov I. I.");
        model.setEmail("ivanov@example.com");

        form.prepareToSaving();
        form.save(DS);

        // SAVED is a static list, so the test takes its last entry, the object written by this
        // save, rather than index 0.
        SalesMan saved = (SalesMan) StubApplication.SAVED.get(StubApplication.SAVED.size() - 1);
        assertEquals("Иванов И. И.", saved.getNationalName());
        assertEquals("Ivanov I. I.", saved.getInternationalName());
    }
}
