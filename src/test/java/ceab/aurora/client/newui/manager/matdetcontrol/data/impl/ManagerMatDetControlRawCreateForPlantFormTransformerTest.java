/*
 * Checks ManagerMatDetControlRawCreateForPlantFormTransformer.checkMDItems, which compares a new
 * plant-level permission in the form's model with the stored MDItemList. With the same level, rep
 * code and plant, a later start is expected to cut the stored permission back to the day before
 * and report this as a failure with a message. Another plant is expected to give no failure and an
 * empty message, and a start in the past to throw AuErrorException.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.MDLevel;
import ceab.aurora.business.MDLevelAttributes;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.business.matdet.MDItemList;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.StubApplication;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawCreateForPlantModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;

import core.aurora.service.AuErrorException;
import core.aurora.service.datatypes.AuDate;

import java.util.Collections;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Material determination control: a new plant permission is checked against the stored ones
 * before it is saved.
 */
public class ManagerMatDetControlRawCreateForPlantFormTransformerTest {

    private static final String DS = "MANAGERMATDETCONTROLRAWCREATEFORPLANTMODEL_MODEL_DS";

    /**
     * The model is set straight on the datasource with setData instead of going through refresh,
     * so checkMDItems reads it as if it had been entered on the form.
     */
    private ManagerMatDetControlRawCreateForPlantFormTransformer transformerWith(MDItem stored,
            ManagerMatDetControlRawCreateForPlantModel model) throws Exception {
        MDItemList list = new MDItemList();
        list.add(stored);
        ManagerMatDetControlRawCreateForPlantFormTransformer transformer = new ManagerMatDetControlRawCreateForPlantFormTransformer(
                StubApplication.with(Collections.singletonMap(MDItemList.class.getName(), list)), null);
        GenericDatasource ds = (GenericDatasource) transformer.makeDatasource(MatdetcontrolModelDescriptorsFactory.createTableDescriptor(DS));
        ds.setData(model);
        return transformer;
    }

    /**
     * The stored permission starts today and runs to 31.12.9999, with the same level and rep code
     * as newPermission, so only the plant decides whether the two meet.
     */
    private static MDItem storedPermission(String plant) {
        MDItem item = new MDItem(7);
        item.setConditionRecordNumber("100");
        item.setLevel(MDLevel.KOTD910);
        item.setRepItemCode("R1");
        item.addAttribute(MDLevelAttributes.PLANT, plant);
        item.setStartDate(AuDate.getCurrentDate());
        item.setFinishDate(new AuDate("31.12.9999"));
        return item;
    }

    private static ManagerMatDetControlRawCreateForPlantModel newPermission(AuDate start) {
        ManagerMatDetControlRawCreateForPlantModel model = new ManagerMatDetControlRawCreateForPlantModel(1);
        model.setLevel(MDLevel.KOTD910.name());
        model.setRepCode("R1");
        model.setPlant("P1");
        model.setStartDate(start);
        model.setFinishDate(new AuDate("31.12.9999"));
        return model;
    }

    @Test
    public void laterPermissionForSamePlantShortensTheStoredOne() throws Exception {
        // The new start is today plus five days, so a current date of the 10th gives the 15th.
        MDItem stored = storedPermission("P1");
        AuDate start = AuDate.getCurrentDate().addDays(5);

        MatDetControlCheckResult result = transformerWith(stored, newPermission(start)).checkMDItems();

        assertTrue(result.isFailure());
        assertTrue(result.getMessage().contains("будет изменена дата окончания"));
        // The stored MDItem object itself is expected to end the day before the new start, which
        // is today plus four days, the 14th in the example above.
        assertEquals(start.addDays(-1).format(), stored.getFinishDate().format());
    }

    @Test
    public void permissionForAnotherPlantDoesNotConflict() throws Exception {
        MatDetControlCheckResult result = transformerWith(storedPermission("P2"),
                newPermission(AuDate.getCurrentDate().addDays(5))).checkMDItems();

        assertFalse(result.isFailure());
        assertEquals("", result.getMessage());
    }

    @Test(expected = AuErrorException.class)
    public void startInThePastIsRejected() throws Exception {
        // A start three days before today is expected to be refused with an exception before any
        // result is returned.
        transformerWith(storedPermission("P1"), newPermission(AuDate.getCurrentDate().addDays(-3))).checkMDItems();
    }
}
