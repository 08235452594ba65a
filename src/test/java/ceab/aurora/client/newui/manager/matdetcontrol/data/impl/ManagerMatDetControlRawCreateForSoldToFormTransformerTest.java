/*
 * Checks the sold-to-level create transformer of material determination against a stub
 * application. The stub holds one stored active item for distributor 10000001, which starts in
 * three days and stays open to 31.12.9999. The form model enters the same level, rep code and
 * distributor, starting in two days and ending on the same date. checkMDItems runs first and must
 * report the overlap. adjustExistingMatDets runs next and must move the stored item's finish date
 * to yesterday and store exactly one MatDetRaw edit record for it.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.MDLevel;
import ceab.aurora.business.MDLevelAttributes;
import ceab.aurora.business.User;
import ceab.aurora.business.UserAccount;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.business.matdet.MDItemList;
import ceab.aurora.business.matdet.MDItemType;
import ceab.aurora.business.matdet.MatDetRaw;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.StubApplication;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawCreateForSoldToModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Distributor-level permission: a new permission that covers a stored one closes the stored one
 * yesterday, and the closing is sent as an edit record of the stored permission.
 */
public class ManagerMatDetControlRawCreateForSoldToFormTransformerTest {

    /**
     * Name of the create-form model datasource whose table descriptor the transformer builds its
     * datasource from.
     */
    private static final String DS = "MANAGERMATDETCONTROLRAWCREATEFORSOLDTOMODEL_MODEL_DS";

    @Test
    public void coveringPermissionClosesTheStoredOneYesterdayAndSendsTheClosing() throws Exception {
        // Stored item 7 carries condition record 200; the closing record must carry the same
        // number back.
        MDItem stored = new MDItem(7);
        stored.setConditionRecordNumber("200");
        stored.setItemType(MDItemType.ACTIVE);
        stored.setLevel(MDLevel.KOTD501);
        stored.setRepItemCode("R1");
        stored.setSapCode("1000");
        stored.addAttribute(MDLevelAttributes.SOLDTO, "10000001");
        // The stored item starts at today plus three days, one day after the new entry, and both
        // end on 31.12.9999, so the new period covers the stored one entirely.
        stored.setStartDate(AuDate.getCurrentDate().addDays(3));
        stored.setFinishDate(new AuDate("31.12.9999"));
        MDItemList list = new MDItemList();
        list.add(stored);
        UserAccount account = new UserAccount(new OID(11));
        account.setSessionNumber("S-1");
        User user = new User(11);
        user.setUserAccount(account);
        // The stub looks objects up by class name: the item list supplies the stored permissions,
        // and the user supplies the account with session number S-1.
        Map<String, BusinessObject> objects = new HashMap<>();
        objects.put(MDItemList.class.getName(), list);
        objects.put(User.class.getName(), user);

        ManagerMatDetControlRawCreateForSoldToFormTransformer transformer =
                new ManagerMatDetControlRawCreateForSoldToFormTransformer(StubApplication.with(objects), new AuCriteria());
        GenericDatasource ds = (GenericDatasource) transformer.makeDatasource(MatdetcontrolModelDescriptorsFactory.createTableDescriptor(DS));
        ManagerMatDetControlRawCreateForSoldToModel model = new ManagerMatDetControlRawCreateForSoldToModel(1);
        model.setLevel(MDLevel.KOTD501.name());
        // The rep code is given as lower-case r1 against the stored R1, yet the overlap is still
        // expected, so the comparison must not depend on letter case.
        model.setRepCode("r1");
        model.setDistributorSapCode("10000001");
        model.setStartDate(AuDate.getCurrentDate().addDays(2));
        model.setFinishDate(new AuDate("31.12.9999"));
        // The model is placed in the datasource so that the check and adjust calls read the new
        // entry from there.
        ds.setData(model);

        // Result of the overlap check; the asserts expect a failure whose message contains the
        // full-overlap text.
        MatDetControlCheckResult result = transformer.checkMDItems();
        // Cleared between the two calls, so that SAVED counts only what adjustExistingMatDets
        // stores.
        StubApplication.SAVED.clear();
        transformer.adjustExistingMatDets();

        // Expected closing date: today minus one day, formatted the same way as the finish dates
        // it is compared with.
        String yesterday = AuDate.getCurrentDate().addDays(-1).format();
        assertTrue(result.isFailure());
        assertTrue(result.getMessage().contains("полностью перекрывается новым"));
        // The stored MDItem object itself is changed in place, not only the record that is sent.
        assertEquals(yesterday, stored.getFinishDate().format());
        assertEquals(1, StubApplication.SAVED.size());
        MatDetRaw closing = (MatDetRaw) StubApplication.SAVED.get(0);
        // newRaw holds the EDIT type code as a number, so the record edits the stored permission
        // rather than creating a new one.
        assertEquals(Integer.parseInt(MDItemType.EDIT.getTypeCode()), closing.getNewRaw());
        assertEquals("10000001", closing.getSoldTo());
        assertEquals("200", closing.getCondRecordNumber());
        assertEquals(yesterday, closing.getFinishDate().format());
    }
}
