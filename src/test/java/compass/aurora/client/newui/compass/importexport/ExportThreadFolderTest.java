/*
 * Checks that ExportThread makes its export folder inside the chosen folder. A ship-to form with
 * an empty page is exported, and the chosen folder must then hold exactly one directory whose name
 * starts with ShipTo, the year and the month.
 */
package compass.aurora.client.newui.compass.importexport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import compass.aurora.business.CompassShiptoList;
import compass.aurora.client.newui.compass.masterdata.data.impl.MasterDataShipToFormTransformer;
import compass.aurora.client.ui.Application;
import compass.aurora.service.ObjectStorage;
import compass.aurora.service.SearchParameterList;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Calendar;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Job "ship-to Excel export": the export folder, named with the year and calendar month, is made
 * inside the folder the user chose.
 */
public class ExportThreadFolderTest {

    /**
     * JUnit makes a fresh empty folder before the test and deletes it after, so the single-entry
     * check counts only what the export created.
     */
    @Rule
    public TemporaryFolder chosen = new TemporaryFolder();

    @Test
    public void exportFolderIsMadeInsideTheChosenFolder() throws Exception {
        ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> new CompassShiptoList());
        // Every Application call returns the storage, and every storage call returns an empty
        // ship-to list.
        Application application = (Application) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{Application.class}, (proxy, method, args) -> storage);
        MasterDataShipToFormTransformer transformer = new MasterDataShipToFormTransformer(application, null, 50);
        transformer.init(Collections.singletonMap("Ship To", new SearchParameterList<>()));
        transformer.loadDataOfPage(0);

        new ExportThread(transformer, 50, chosen.getRoot().getPath()).doImportExport(0, 0);

        Calendar now = Calendar.getInstance();
        // Calendar months count from zero, hence the plus one, and the month is not padded, so the
        // third month gives -3-, not -03-.
        String prefix = "ShipTo " + now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-";
        String[] made = chosen.getRoot().list();
        assertEquals(1, made.length);
        assertTrue(made[0], made[0].startsWith(prefix) && new File(chosen.getRoot(), made[0]).isDirectory());
    }
}
