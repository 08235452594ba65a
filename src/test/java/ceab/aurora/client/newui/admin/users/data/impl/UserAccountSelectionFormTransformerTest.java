/*
 * Checks that the user and account selection transformer lists a salesman from the storage in its
 * users datasource, with type and division names taken from their lists. The proxy storage answers
 * getList with a new BusinessObjectList that holds the salesman only when SalesManLight is asked
 * for. Its get returns a salesman type list, a one-entry division list, or a new empty instance of
 * four other list classes, and null for any other name. The test makes the filter and users
 * datasources, runs init and refreshes the two filter datasources. It then scans the users data
 * for the row with id 3001 and checks its fields.
 */
package ceab.aurora.client.newui.admin.users.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import ceab.aurora.business.DistributionChannelList;
import ceab.aurora.business.DistributorDivision;
import ceab.aurora.business.DistributorDivisionList;
import ceab.aurora.business.DistributorLight;
import ceab.aurora.business.DistributorTypeList;
import ceab.aurora.business.RegionList;
import ceab.aurora.business.SalesManLight;
import ceab.aurora.business.SalesManType;
import ceab.aurora.business.SalesManTypeList;
import ceab.aurora.business.UserAccountList;
import ceab.aurora.client.newui.admin.users.data.model.UserModel;
import ceab.aurora.client.newui.admin.users.data.model.UsersModelDescriptorsFactory;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

import java.lang.reflect.Proxy;

import org.junit.Test;

public class UserAccountSelectionFormTransformerTest {

    /**
     * The admin's users list shows a salesman (user type 5) as an ASM row, with its type and
     * division, so that its details can be opened.
     */
    @Test
    public void listsTheSalesmanAsAnAsm() throws Exception {
        // Id 3001 is what the later scan looks for. Division 31 matches the only
        // DistributorDivision the storage returns, which is how the row's division text can be
        // found.
        final SalesManLight asm = new SalesManLight(3001);
        asm.setNationalName("Иванов И. И.");
        asm.setActive(true);
        asm.setDivision(31);
        final ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> {
                    // Every getList call gets a new list, and only the SalesManLight one is
                    // non-empty. Any other kind of user the transformer asks for comes back empty.
                    if (method.getName().equals("getList")) {
                        BusinessObjectList list = new BusinessObjectList();
                        if (SalesManLight.class.getName().equals(args[0])) {
                            list.add(asm);
                        }
                        return list;
                    }
                    // Any call other than getList and get returns null.
                    if (!method.getName().equals("get")) {
                        return null;
                    }
                    if (SalesManTypeList.class.getName().equals(args[0])) {
                        SalesManTypeList types = new SalesManTypeList();
                        // Two types are offered, and the test expects the row to show the ASM
                        // entry's name, not the DSM/RSM one.
                        types.add(new SalesManType(SalesManType.DSM_RSM_CODE, "DSM/RSM"));
                        types.add(new SalesManType(SalesManType.ASM_CODE, "ASM"));
                        return types;
                    }
                    if (DistributorDivisionList.class.getName().equals(args[0])) {
                        DistributorDivisionList divisions = new DistributorDivisionList();
                        divisions.add(new DistributorDivision(31, "Центральный дивизион"));
                        return divisions;
                    }
                    // Each of these four classes is built through its no-argument constructor, so
                    // each needs an accessible one; otherwise newInstance throws inside the proxy.
                    for (Class<?> c : new Class<?>[]{UserAccountList.class, RegionList.class,
                            DistributionChannelList.class, DistributorTypeList.class}) {
                        if (c.getName().equals(args[0])) {
                            return c.getDeclaredConstructor().newInstance();
                        }
                    }
                    return null;
                });
        Application application = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class[]{Application.class},
                (proxy, method, args) -> method.getName().equals("getObjectStorage") ? storage : null);

        UserAccountSelectionFormTransformer transformer = new UserAccountSelectionFormTransformer(application, null);
        transformer.makeDatasource(UsersModelDescriptorsFactory.createTableDescriptor("USERS_TYPES_FILTER_MODEL_DS"));
        Datasource users = transformer.makeDatasource(UsersModelDescriptorsFactory.createTableDescriptor("USERMODEL_MODEL_DS"));
        transformer.init(null);
        // USER_AND_ACCOUNTS_FILTER_MODEL_DS is refreshed without a makeDatasource call for it in
        // this test. USERMODEL_MODEL_DS is never refreshed directly, and its data is read
        // afterwards from the object makeDatasource returned.
        transformer.refresh("USERS_TYPES_FILTER_MODEL_DS", new EmptyFilterStub());
        transformer.refresh("USER_AND_ACCOUNTS_FILTER_MODEL_DS", new EmptyFilterStub());

        UserModel shown = null;
        // The loop does not break, so if several rows had id 3001 the last one would be checked.
        for (DataModel model : (DataModelList) users.getData(new EmptyFilterStub())) {
            if (model.getId() == 3001) {
                shown = (UserModel) model;
            }
        }
        assertNotNull(shown);
        assertEquals(5, shown.getUserTypeCode().intValue());
        assertEquals("Иванов И. И.", shown.getNationalName());
        assertEquals("ASM", shown.getType());
        assertEquals("Центральный дивизион", shown.getDivision());
    }
}
