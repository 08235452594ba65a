/*
 * Checks that exporting one personal quota writes exactly one new text file into a "localstore"
 * subfolder of a folder under the user's home, named by the "aurora.client.localstore.path"
 * setting. The folder is listed before and after the export, so files already there are not
 * counted. The broker gets a proxy Application that answers getUserTypeCode with 2 and every other
 * call with null. The finally block removes files and folders only when the test itself created
 * the settings folder.
 */
package ceab.aurora.client.service.impexp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ceab.aurora.business.quota.PersonalQuota;
import ceab.aurora.client.ui.Application;

import core.aurora.service.OID;
import core.aurora.service.ParamStorage;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class IEPersonalQuotaBrokerTest {

    /**
     * A manager's quota export is written as a text file into the local store folder: "localstore"
     * in the folder of the user's home that the settings name (made by the user beforehand).
     */
    @Test
    public void exportLandsInTheLocalStoreFolder() throws Exception {
        File folder = new File(System.getProperty("user.home"), ParamStorage.getParam("aurora.client.localstore.path"));
        File localStore = new File(folder, "localstore");
        // Computed before mkdirs, so a folder that already existed is left in place, together with
        // its older files.
        boolean made = !folder.exists();
        localStore.mkdirs();
        List<String> before = Arrays.asList(localStore.list());
        IEPersonalQuotaBroker broker = new IEPersonalQuotaBroker();
        broker.setApplication((Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class[]{Application.class}, (proxy, method, args) -> method.getName().equals("getUserTypeCode") ? 2 : null));
        try {
            broker.export(new PersonalQuota(new OID(6001)));

            List<String> added = new ArrayList<>(Arrays.asList(localStore.list()));
            // Removing the names listed before the export leaves only the files the export added,
            // whatever else the folder holds.
            added.removeAll(before);
            assertEquals(1, added.size());
            File exported = new File(localStore, added.get(0));
            exported.deleteOnExit();
            // The name must be "PersonalQuota-", then digits and underscores, then ".txt". The
            // name is passed as the message, so a mismatch shows it.
            assertTrue(added.get(0), added.get(0).matches("PersonalQuota-[0-9_]+\\.txt"));
            // Read as UTF-8, the content must start with the "Тип квоты" header cell followed by a
            // tab.
            assertTrue(new String(Files.readAllBytes(exported.toPath()), StandardCharsets.UTF_8).startsWith("Тип квоты\t"));
        } finally {
            if (made) {
                for (File file : localStore.listFiles()) {
                    file.delete();
                }
                localStore.delete();
                folder.delete();
            }
        }
    }
}
