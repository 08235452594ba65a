/*
 * Runs the transformer that links a test account to a distributor against ObjectStorage and
 * Application proxies built with java.lang.reflect.Proxy. Both proxies dispatch on the method
 * name: storage answers get by the requested class name and records saveBO calls, and the
 * application hands out that storage and reports user type code 4, returning null for anything
 * else. AuToolkit.setApplication installs the proxy globally before each transformer is built. The
 * first test follows selections into saves; the second follows datasources, init and refresh into
 * the grid.
 */
package ceab.aurora.client.newui.admin.users.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ceab.aurora.business.DistributionChannel;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorList;
import ceab.aurora.business.RegionList;
import ceab.aurora.business.TAccountToDistributorWiring;
import ceab.aurora.client.newui.FiltersGroupModel;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.data.model.DistributorModel;
import ceab.aurora.client.newui.data.model.DistributorModelList;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DistributorSelectionToWireTestAccountTransformerTest {

    /**
     * Linking a test account: the wiring of the account is saved with the distributor chosen last,
     * and with none (a negative id) once the choice is cleared.
     */
    @Test
    public void savesTheWiringToTheChosenDistributor() throws Exception {
        final TAccountToDistributorWiring wiring = new TAccountToDistributorWiring(new OID(501));
        // Starts unlinked; OID.NEGATIVE is the value the second save is expected to write back.
        wiring.setDistributorId(OID.NEGATIVE);
        // Distributor id of each saved wiring, in call order.
        final List<OID> saved = new ArrayList<>();
        final ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> {
                    if (method.getName().equals("get")) {
                        // get is matched on args[0], the class name as a string, so each list type
                        // gets its own answer.
                        if (DistributorList.class.getName().equals(args[0])) {
                            return new DistributorList();
                        }
                        if (RegionList.class.getName().equals(args[0])) {
                            return new RegionList();
                        }
                        if (TAccountToDistributorWiring.class.getName().equals(args[0])) {
                            // The same wiring instance is returned on every get for it.
                            return wiring;
                        }
                    }
                    if (method.getName().equals("saveBO")) {
                        // Copies the id at save time, so two saves of one object still record two
                        // different values.
                        saved.add(((TAccountToDistributorWiring) args[0]).getDistributorId());
                    }
                    // null for every other call, saveBO included.
                    return null;
                });
        Application application = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class[]{Application.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getObjectStorage")) {
                        return storage;
                    }
                    // User type code 4 is returned as an int; every other Application call gets
                    // null.
                    return method.getName().equals("getUserTypeCode") ? 4 : null;
                });
        // Code that reaches the application through AuToolkit now gets this proxy.
        AuToolkit.setApplication(application);

        DistributorSelectionToWireTestAccountTransformer transformer =
                new DistributorSelectionToWireTestAccountTransformer(application);
        // The criteria carry OID 501, the same as the wiring's.
        transformer.init(new AuCriteria("OID", 501));

        transformer.setSelectedDistributor(new DistributorModel(1002));
        // save takes the datasource name; each save here is expected to reach saveBO once.
        transformer.save("DISTRIBUTOR_MODEL_DS");
        // Clearing the choice with null must save OID.NEGATIVE rather than keep 1002.
        transformer.setSelectedDistributor(null);
        transformer.save("DISTRIBUTOR_MODEL_DS");

        // Exactly two saves, in order: the chosen id, then the negative id.
        assertEquals(2, saved.size());
        assertEquals(1002, saved.get(0).toInt());
        assertEquals(OID.NEGATIVE, saved.get(1));
    }

    /**
     * The link dialog opens for a test account that has no distributor yet: it lists the
     * distributors and selects none.
     */
    @Test
    public void opensForAnAccountWithNoDistributor() throws Exception {
        // No distributor id is set on this wiring, unlike the first test.
        final TAccountToDistributorWiring wiring = new TAccountToDistributorWiring(new OID(7));
        final DistributorList distributors = new DistributorList();
        Distributor distributor = new Distributor(1002, "100002", "ООО Альфа-Трейд");
        // The distributor is given a channel and made active before it is listed.
        distributor.setDistributionChannel(new DistributionChannel(1));
        distributor.setActive(true);
        distributors.add(distributor);
        final ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> {
                    if (method.getName().equals("get")) {
                        if (DistributorList.class.getName().equals(args[0])) {
                            return distributors;
                        }
                        if (TAccountToDistributorWiring.class.getName().equals(args[0])) {
                            return wiring;
                        }
                        // Every other get, such as the region list, receives an empty RegionList.
                        return new RegionList();
                    }
                    return null;
                });
        Application application = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class[]{Application.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getObjectStorage")) {
                        return storage;
                    }
                    return method.getName().equals("getUserTypeCode") ? 4 : null;
                });
        AuToolkit.setApplication(application);

        DistributorSelectionToWireTestAccountTransformer transformer =
                new DistributorSelectionToWireTestAccountTransformer(application);
        // Both datasources are made before init, under the names the later refresh calls use.
        GenericDatasource filters = (GenericDatasource) transformer.makeDatasource(
                ModelDescriptorsFactory.createTableDescriptor("SINGLE_FILTER_MODEL_DS"));
        GenericDatasource grid = (GenericDatasource) transformer.makeDatasource(
                ModelDescriptorsFactory.createTableDescriptor("DISTRIBUTOR_MODEL_DS"));
        // The criteria carry OID 7, the same as the wiring's.
        transformer.init(new AuCriteria("OID", 7));
        // The filter datasource is refreshed first with an empty filter; its data then feeds the
        // grid's refresh, so the order of these two calls matters.
        transformer.refresh("SINGLE_FILTER_MODEL_DS", new EmptyFilterStub());
        transformer.refresh("DISTRIBUTOR_MODEL_DS", (FiltersGroupModel) filters.getData());

        // The one distributor in the list reaches the grid.
        assertEquals(1, ((DistributorModelList) grid.getData()).size());
        // With no distributor id on the wiring, neither a wired model nor another name is found;
        // both stay null instead of failing.
        assertNull(transformer.getWiredDistributorModel());
        assertNull(transformer.getWiredDistributorOtherSOName());
    }
}
