/*
 * Checks ManagerMatDetControlListFormTransformer over one sales organization's permissions for a
 * single product. The opened helper serves the data through StubApplication and calls init with
 * the sales organization criteria. The first test then builds and refreshes the details datasource
 * to see the rows grouped under the product group. The tests ask the transformer, per row or for
 * the whole list, whether editing, deleting and activating are allowed. Activation is expected to
 * succeed unless two new permissions for the same product and plant share a day.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.MDLevel;
import ceab.aurora.business.MDLevelAttributes;
import ceab.aurora.business.Product;
import ceab.aurora.business.ProductGroup;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.SalesOrganization;
import ceab.aurora.business.SalesOrganizationList;
import ceab.aurora.business.User;
import ceab.aurora.business.UserAccount;
import ceab.aurora.business.UserAccountList;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.business.matdet.MDItemList;
import ceab.aurora.business.matdet.MDItemType;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.StubApplication;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlListDetListModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlListDetListModelGroupModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Material determination control: the manager opens the permissions of a sales organization, sees
 * them grouped by product, edits only active ones and activates the loaded ones unless two of them
 * clash.
 */
public class ManagerMatDetControlListFormTransformerTest {

    private static final String DETAILS = "MANAGERMATDETCONTROLLISTDETLISTMODEL_MODEL_DS";

    /**
     * Each permission is for product 10, SAP code "1000", rep code "R1", level KOTD910 and plant
     * "P1", so two permissions differ only in type and dates. The condition record number is "10"
     * plus the OID, so OID 2 gives "102". The raw value is the type code parsed as an int, so a
     * type with a non-numeric code would throw NumberFormatException here.
     */
    private static MDItem permission(int oid, MDItemType type, String start, String finish) {
        MDItem item = new MDItem(oid);
        item.setConditionRecordNumber("10" + oid);
        item.setSapCode("1000");
        item.setRepItemCode("R1");
        item.setProductId(10);
        item.setLevel(MDLevel.KOTD910);
        item.addAttribute(MDLevelAttributes.PLANT, "P1");
        item.setItemType(type);
        item.setNewRaw(Integer.parseInt(type.getTypeCode()));
        item.setStartDate(new AuDate(start));
        item.setFinishDate(new AuDate(finish));
        return item;
    }

    /**
     * Sales organization 5 has SAP code "RU01", matching both criteria below; the user account
     * list is empty while the current User carries an account with login "manager".
     */
    private static ManagerMatDetControlListFormTransformer opened(MDItem... permissions) throws Exception {
        Map<String, BusinessObject> stored = new HashMap<>();
        SalesOrganization salesOrg = new SalesOrganization(5);
        salesOrg.setSapCode("RU01");
        SalesOrganizationList salesOrgs = new SalesOrganizationList();
        salesOrgs.add(salesOrg);
        stored.put(SalesOrganizationList.class.getName(), salesOrgs);

        ProductGroup group = new ProductGroup(new OID(1), "Напитки");
        group.addItem(new Product(new OID(10), "Кола", "1000"));
        ProductList products = new ProductList();
        products.addGroup(group);
        stored.put(ProductList.class.getName(), products);
        stored.put(UserAccountList.class.getName(), new UserAccountList());

        UserAccount account = new UserAccount(new OID(7));
        account.setLogin("manager");
        User user = new User(7);
        user.setUserAccount(account);
        stored.put(User.class.getName(), user);

        MDItemList list = new MDItemList();
        for (MDItem permission : permissions) {
            list.add(permission);
        }
        stored.put(MDItemList.class.getName(), list);

        // Only init runs here and no datasource is made, so the later tests ask about activation
        // and errors without refreshing any rows.
        ManagerMatDetControlListFormTransformer transformer =
                new ManagerMatDetControlListFormTransformer(StubApplication.with(stored), null, null);
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("SapCode", "RU01");
        criteria.setCriterion("SalesOrganizationId", "5");
        transformer.init(criteria);
        return transformer;
    }

    /**
     * A row holding only its id, which matches the OID of a permission passed to opened, so row(2)
     * refers to permission 2.
     */
    private static ManagerMatDetControlListDetListModel row(int id) {
        return new ManagerMatDetControlListDetListModel(id);
    }

    @Test
    public void newPermissionBesideAnActiveOneIsListedAndCanBeActivated() throws Exception {
        // An active permission for 2026 and a new one from 01.01.2027 onward share no day.
        ManagerMatDetControlListFormTransformer transformer = opened(
                permission(1, MDItemType.ACTIVE, "01.01.2026", "31.12.2026"),
                permission(2, MDItemType.NEW, "01.01.2027", "31.12.9999"));

        transformer.makeDatasource(MatdetcontrolModelDescriptorsFactory.createTableDescriptor(DETAILS));
        transformer.refresh(DETAILS, null);
        DataModelList rows = (DataModelList) ((GenericDatasource) transformer.getDatasource(DETAILS)).getData(null);

        // Three rows are expected: the group "Напитки" at index 0 and the two permissions after
        // it.
        assertEquals(3, rows.size());
        assertEquals("Напитки", ((ManagerMatDetControlListDetListModelGroupModel) rows.get(0)).getGroupName());
        assertTrue(transformer.ActivateMatDets());
        // The expected rules are that the active permission may be edited but not deleted, and the
        // new one may be deleted but not edited.
        assertTrue(transformer.EditMatDetIsAllowed(row(1)));
        assertFalse(transformer.DeleteMatDetIsAllowed(row(1)));
        assertFalse(transformer.EditMatDetIsAllowed(row(2)));
        assertTrue(transformer.DeleteMatDetIsAllowed(row(2)));
    }

    @Test
    public void overlappingNewPermissionsAreErrorsAndBlockActivation() throws Exception {
        // Both new permissions cover 01.06.2027 to 31.12.2027, so they clash.
        ManagerMatDetControlListFormTransformer transformer = opened(
                permission(1, MDItemType.NEW, "01.01.2027", "31.12.2027"),
                permission(2, MDItemType.NEW, "01.06.2027", "31.12.9999"));

        assertFalse(transformer.ActivateMatDets());
        assertTrue(transformer.ShowMatDetsErrors(row(2)));
        // Errors are looked up by the row id as a string; permission 2 is expected to carry two of
        // them.
        assertEquals(2, transformer.getErrors("2").size());
        assertTrue(transformer.DeleteAllMatDetsIsAllowed());
    }

    @Test
    public void permissionsOnlyTouchingByDateDoNotClash() throws Exception {
        // The first ends 31.05.2027 and the second starts 01.06.2027, the next day, so no day is
        // shared and activation is allowed.
        ManagerMatDetControlListFormTransformer transformer = opened(
                permission(1, MDItemType.NEW, "01.01.2027", "31.05.2027"),
                permission(2, MDItemType.NEW, "01.06.2027", "31.12.9999"));

        assertTrue(transformer.ActivateMatDets());
        assertFalse(transformer.ShowMatDetsErrors(row(2)));
    }
}
