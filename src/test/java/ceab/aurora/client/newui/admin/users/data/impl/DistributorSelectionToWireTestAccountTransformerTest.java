package ceab.aurora.client.newui.admin.users.data.impl;

import static org.junit.Assert.assertEquals;

import ceab.aurora.business.DistributorList;
import ceab.aurora.business.RegionList;
import ceab.aurora.business.TAccountToDistributorWiring;
import ceab.aurora.client.newui.data.model.DistributorModel;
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
        wiring.setDistributorId(OID.NEGATIVE);
        final List<OID> saved = new ArrayList<>();
        final ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> {
                    if (method.getName().equals("get")) {
                        if (DistributorList.class.getName().equals(args[0])) {
                            return new DistributorList();
                        }
                        if (RegionList.class.getName().equals(args[0])) {
                            return new RegionList();
                        }
                        if (TAccountToDistributorWiring.class.getName().equals(args[0])) {
                            return wiring;
                        }
                    }
                    if (method.getName().equals("saveBO")) {
                        saved.add(((TAccountToDistributorWiring) args[0]).getDistributorId());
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
        transformer.init(new AuCriteria("OID", 501));

        transformer.setSelectedDistributor(new DistributorModel(1002));
        transformer.save("DISTRIBUTOR_MODEL_DS");
        transformer.setSelectedDistributor(null);
        transformer.save("DISTRIBUTOR_MODEL_DS");

        assertEquals(2, saved.size());
        assertEquals(1002, saved.get(0).toInt());
        assertEquals(OID.NEGATIVE, saved.get(1));
    }
}
