/*
 * Steps the reconciliation transformer through three states with setState and reads its allow
 * flags directly as fields after each step. init runs first, against a stub that stores only an
 * empty ProductList. After the file load clearing stays off, and after the Aurora load it turns
 * on. Entering the clearing state turns clearing and import off and export and delete on.
 */
package ceab.aurora.client.newui.manager.masterdata.data.impl;

import ceab.aurora.business.ProductList;
import ceab.aurora.client.newui.manager.StubApplication;
import ceab.aurora.client.newui.manager.masterdata.data.impl.ManagerMatDetReconciliationFormTransformer.State;

import java.util.Collections;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Permission reconciliation: clearing is offered only once both the file and Aurora lists are
 * loaded, and after clearing only export and delete remain.
 */
public class ManagerMatDetReconciliationFormTransformerTest {

    @Test
    public void clearingNeedsBothListsAndThenOffersExportAndDelete() throws Exception {
        ManagerMatDetReconciliationFormTransformer transformer = new ManagerMatDetReconciliationFormTransformer(
                StubApplication.with(Collections.singletonMap(ProductList.class.getName(), new ProductList())), null);
        transformer.init(null);

        // Only the file list is loaded at this point, so clearing must stay off.
        transformer.setState(State.LOAD_FROM_FILE);
        assertFalse(transformer.isAllowClearingMatdet);

        transformer.setState(State.LOAD_FROM_AURORA);
        assertTrue(transformer.isAllowClearingMatdet);

        // After clearing, only export and delete are expected on; the import and clearing flags
        // are checked off.
        transformer.setState(State.CLEARING);
        assertTrue(transformer.isAllowExport);
        assertTrue(transformer.isAllowDeleteMatdet);
        assertFalse(transformer.isAllowImport);
        assertFalse(transformer.isAllowClearingMatdet);
    }
}
