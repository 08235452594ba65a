package compass.aurora.client.newui.compass.search.data.impl;

import static org.junit.Assert.assertEquals;

import compass.aurora.client.newui.compass.search.FavouritesEntry;
import compass.aurora.client.newui.compass.search.data.model.SelectListModelDescriptorFactory;
import compass.aurora.client.ui.Application;

import java.lang.reflect.Proxy;

import org.junit.Test;

/**
 * Job "saved selection lists": a list saved under an alias is kept on disk and found again by a
 * new search dialog; saving under the same alias in other letter case replaces it.
 */
public class SelectListDialogTransformerTest {

    private static final String DS = SelectListModelDescriptorFactory.FAVOURITES_DS;

    @Test
    public void savedListIsFoundAgainAndReplacedByAlias() throws Exception {
        // The alias is matched without regard to letter case, so the second save under "NORTH"
        // replaces the list saved under "North".
        SelectListDialogTransformer dialog = new SelectListDialogTransformer(application());
        dialog.reload(DS, new FavouritesEntry("Ship To", "North", "5000123/5000124"));
        dialog.reload(DS, new FavouritesEntry("Ship To", "NORTH", "5000125"));

        // A second, fresh dialog has to find the saved list again rather than take it from the
        // first dialog's fields.
        SelectListDialogTransformer nextDialog = new SelectListDialogTransformer(application());
        nextDialog.makeDatasource(SelectListModelDescriptorFactory.createTableDescriptor(DS));

        assertEquals(1, nextDialog.getFavouritesForLabel("Ship To").size());
        assertEquals("5000125", nextDialog.getFavouriteListByAlias("Ship To", "NORTH"));
    }

    private Application application() {
        // Every call on this application answers null, so the dialog gets nothing from it here.
        return (Application) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{Application.class},
                (proxy, method, args) -> null);
    }
}
