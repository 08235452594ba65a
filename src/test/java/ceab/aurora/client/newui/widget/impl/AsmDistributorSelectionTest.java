/*
 * Checks that three distributor selection forms, for inquiries and orders, for quotas and for
 * claims, list only the logged-in ASM's distributors when the application's user type is 5. Before
 * each test, a proxy application backed by a proxy storage is installed with
 * AuToolkit.setApplication, and the previous application is restored afterwards. The storage
 * records the criteria of each DistributorList request. listedDistributors builds the datasources,
 * runs init, reads the filter model and then the distributor list, and checks that the first
 * recorded criteria carry the user's OID 77.
 */
package ceab.aurora.client.newui.widget.impl;

import static org.junit.Assert.assertEquals;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorList;
import ceab.aurora.business.RegionList;
import ceab.aurora.business.User;
import ceab.aurora.client.newui.FiltersGroupModel;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.data.model.AddressModel;
import ceab.aurora.client.newui.data.model.DistributorModel;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.manager.claims.data.impl.DistributorsSelectionClaimsTransformer;
import ceab.aurora.client.newui.manager.ordering.data.impl.DistributorListOrderInquiryTransformer;
import ceab.aurora.client.newui.manager.ordering.data.impl.DistributorSelectionQuotasTransformer;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.ObjectNotFoundException;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The ASM applet (user type 5) opens its inquiries and orders, quotas and claims through the
 * manager's distributor selection forms; each lists only the distributors of the logged-in ASM.
 */
public class AsmDistributorSelectionTest {

    /**
     * Holds the criteria of each DistributorList request that had criteria, in call order; the
     * assertions read only the first one.
     */
    private final List<AuCriteria> asked = new ArrayList<>();
    /**
     * Holds the application AuToolkit had before the test, which restore puts back so later tests
     * see it again.
     */
    private Application previous;

    @Before
    public void logInAsAsm() {
        final User asm = new User(new OID(77));
        final Distributor distributor = new Distributor(1001, "100001", "ООО Вектор");
        distributor.setActive(true);
        Address address = new Address(new OID(21), "Склад на Лесной");
        address.setSapCode("200001");
        address.setDistributorId(new OID(1001));
        distributor.addAddress(address);
        final DistributorList own = new DistributorList();
        own.add(distributor);
        // The proxy dispatches on method name. getAuthorizedUser returns the user with OID 77. A
        // DistributorList get records its criteria and returns the one-distributor list, a
        // RegionList get returns an empty list, and any other call returns null.
        final ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getAuthorizedUser")) {
                        return asm;
                    }
                    if (method.getName().equals("get") && DistributorList.class.getName().equals(args[0])) {
                        // A get without criteria is reported as not cached, so distributors can
                        // only be obtained through a request with criteria.
                        if (args.length == 1) {
                            throw new ObjectNotFoundException("not cached");
                        }
                        asked.add((AuCriteria) args[1]);
                        return own;
                    }
                    if (method.getName().equals("get") && RegionList.class.getName().equals(args[0])) {
                        return new RegionList();
                    }
                    return null;
                });
        Application application = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class[]{Application.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getObjectStorage")) {
                        return storage;
                    }
                    // User type 5 is the ASM applet. getObjectStorage returns the storage proxy
                    // and any other method returns null.
                    return method.getName().equals("getUserTypeCode") ? 5 : null;
                });
        // AuToolkit holds the application statically, so the old one is saved before the swap.
        previous = AuToolkit.getApplication();
        AuToolkit.setApplication(application);
    }

    @After
    public void restore() {
        AuToolkit.setApplication(previous);
    }

    /**
     * Holds the steps shared by all three tests. Both descriptors must be made before init, and
     * the filter model is read from its own datasource before it is passed as the filter for the
     * distributor data. The method checks that the first request carried OID 77 and that one
     * distributor with SAP code 100001 is listed, then returns the list.
     */
    private List listedDistributors(AbstractTransformer transformer) throws Exception {
        transformer.makeDatasource(ModelDescriptorsFactory.createTableDescriptor("DISTRIBUTOR_MODEL_DS"));
        transformer.makeDatasource(ModelDescriptorsFactory.createTableDescriptor("SINGLE_FILTER_MODEL_DS"));
        transformer.init(null);
        FiltersGroupModel filters = (FiltersGroupModel) transformer
                .getDatasource("SINGLE_FILTER_MODEL_DS").getData(new EmptyFilterStub());
        List listed = (List) transformer.getDatasource("DISTRIBUTOR_MODEL_DS").getData(filters);
        // The criterion is compared through String.valueOf, so the check holds as long as its text
        // is 77.
        assertEquals("77", String.valueOf(asked.get(0).getCriterion("OID")));
        assertEquals(1, listed.size());
        assertEquals("100001", ((DistributorModel) listed.get(0)).getSapCode());
        return listed;
    }

    /** Inquiries and orders: the ASM's distributor, then its addresses under "- ВСЕ -". */
    @Test
    public void inquiriesAndOrdersListTheAsmsDistributorsAndTheirAddresses() throws Exception {
        DistributorListOrderInquiryTransformer transformer =
                new DistributorListOrderInquiryTransformer(AuToolkit.getApplication());
        // The address descriptor is made here because listedDistributors runs init, and this
        // descriptor must exist before that happens.
        transformer.makeDatasource(ModelDescriptorsFactory.createTableDescriptor("ADDRESS_MODEL_DS"));
        List listed = listedDistributors(transformer);
        // The listed distributor row is the filter for the address data. The expected result is
        // the "- ВСЕ -" entry first, then address 21.
        List addresses = (List) transformer.getDatasource("ADDRESS_MODEL_DS").getData(listed.get(0));
        assertEquals(2, addresses.size());
        assertEquals("- ВСЕ -", ((AddressModel) addresses.get(0)).getSapCode());
        assertEquals(21, ((AddressModel) addresses.get(1)).getId());
    }

    @Test
    public void quotasListTheAsmsDistributors() throws Exception {
        // Quotas are checked only through the shared steps.
        listedDistributors(new DistributorSelectionQuotasTransformer(AuToolkit.getApplication()));
    }

    @Test
    public void claimsListTheAsmsDistributors() throws Exception {
        listedDistributors(new DistributorsSelectionClaimsTransformer(AuToolkit.getApplication()));
    }
}
