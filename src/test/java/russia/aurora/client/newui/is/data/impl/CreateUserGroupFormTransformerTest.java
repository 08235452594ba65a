/*
 * Checks that the create group form's transformer names a new group, takes the checked tree nodes
 * as its addressees and saves it. It also checks that the new group lands in the RootGroup passed
 * to ObjectStorage.add. The storage proxy keeps two maps. A one-argument get reads what add
 * recorded, keyed by the added object's class name. A get with more arguments reads the stored
 * map. The test stocks two groups, checks only the first tree child, saves, and asserts on the
 * saved group and the added RootGroup.
 */
package russia.aurora.client.newui.is.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import russia.aurora.business.DistributionChannelList;
import russia.aurora.business.DistributorTypeList;
import russia.aurora.business.RegionList;
import russia.aurora.business.is.Group;
import russia.aurora.business.is.RootGroup;
import russia.aurora.client.newui.data.impl.EmptyFilterStub;
import russia.aurora.client.newui.data.model.TreeNodeDataModel;
import russia.aurora.client.newui.is.data.model.IsModelDescriptorsFactory;
import russia.aurora.client.newui.is.data.model.UserGroupModel;
import russia.aurora.client.newui.is.data.model.UserGroupsModel;
import russia.aurora.client.ui.Application;
import russia.aurora.service.ObjectStorage;

/**
 * Creating a recipient group: the create group form's transformer names the new group, takes the
 * recipients checked in its tree, saves the group and adds it to the shared recipient tree.
 */
public class CreateUserGroupFormTransformerTest {

    /**
     * Keyed by class name; served by get calls with more than one argument.
     */
    private final Map<String, Object> stored = new HashMap<>();
    /**
     * Filled by add under the added object's runtime class name, so a later add of the same class
     * replaces the earlier one; a one-argument get before any add returns null.
     */
    private final Map<String, BusinessObject> added = new HashMap<>();
    /**
     * Every object passed to saveBO, in order.
     */
    private final List<BusinessObject> saved = new ArrayList<>();

    @Test
    public void aGroupOfTheCheckedRecipientsIsSavedAndJoinsTheTree() throws Exception {
        Group distributors = new Group(21, "Дистрибьюторы", "все дистрибьюторы");
        BusinessObjectList groups = new BusinessObjectList();
        groups.add(distributors);
        // A second group that stays unchecked, so the saved group must leave it out.
        groups.add(new Group(22, "Менеджеры", "офис"));
        stored.put(Group.class.getName(), groups);
        stored.put(RegionList.class.getName(), new RegionList());
        stored.put(DistributorTypeList.class.getName(), new DistributorTypeList());
        stored.put(DistributionChannelList.class.getName(), new DistributionChannelList());
        CreateUserGroupFormTransformer transformer = new CreateUserGroupFormTransformer(application(), null);
        for (String name : new String[]{"USERMODEL_MODEL_DS", "USERGROUPSMODEL_MODEL_DS", "USERGROUPMODEL_MODEL_DS"}) {
            transformer.makeDatasource(IsModelDescriptorsFactory.createTableDescriptor(name));
        }
        transformer.init(null);
        UserGroupModel model = (UserGroupModel) transformer.getDatasource("USERGROUPMODEL_MODEL_DS").getData(new EmptyFilterStub());
        model.setName("Северо-Запад");
        UserGroupsModel tree = (UserGroupsModel) transformer.getDatasource("USERGROUPSMODEL_MODEL_DS").getData(new EmptyFilterStub());
        // The first child node, expected to stand for group 21, the first group in the list.
        TreeNodeDataModel distributorsNode = tree.getChildNodes().get(0);
        // Both selection flags are set on this node alone.
        distributorsNode.setSelected(true);
        distributorsNode.setSelectedCompat(true);

        transformer.save("USERGROUPMODEL_MODEL_DS");

        assertEquals(1, saved.size());
        Group group = (Group) saved.get(0);
        assertEquals("Северо-Запад", group.getName());
        // Only the one checked node becomes an addressee.
        assertEquals(1, group.getAddressees().size());
        // The addressee keeps the id of the checked group, 21.
        assertEquals(distributors.getId(), ((Group) group.getAddressees().iterator().next()).getId());
        // The RootGroup that reached add must now contain the saved group.
        assertTrue(((RootGroup) added.get(RootGroup.class.getName())).getAddressees().contains(group));
    }

    private Application application() {
        // A one-element array so the lambda can advance a captured counter; OIDs start at 700.
        final int[] nextOid = {700};
        final ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class<?>[]{ObjectStorage.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "get":
                            // The argument count picks the map: one argument reads added, more
                            // arguments read stored.
                            return args.length == 1 ? added.get((String) args[0]) : stored.get((String) args[0]);
                        case "getNextOid":
                            return new OID(nextOid[0]++);
                        case "add":
                            added.put(args[0].getClass().getName(), (BusinessObject) args[0]);
                            return null;
                        case "saveBO":
                            saved.add((BusinessObject) args[0]);
                            return null;
                        // Any other ObjectStorage method throws.
                        default:
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
        // The Application proxy answers getObjectStorage only.
        return (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class<?>[]{Application.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getObjectStorage")) {
                        return storage;
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
    }
}
