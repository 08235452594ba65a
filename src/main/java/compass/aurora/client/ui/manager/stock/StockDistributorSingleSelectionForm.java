/*
 * Single-selection variant used for moving products between storehouses. It shows one
 * exchange-list button and enables it only for a selected distributor that has more than one
 * storehouse. prepareButtons must run before any selection change, because the handler uses
 * btnSelect.
 */
package compass.aurora.client.ui.manager.stock;

import compass.aurora.business.Distributor;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.manager.actions.StockActions;

import javax.swing.AbstractButton;

public class StockDistributorSingleSelectionForm extends StockDistributorSelectionForm {

    private AbstractButton btnSelect ;

    public StockDistributorSingleSelectionForm(AuPane pane) {
        super(pane, "Перемещение продуктов между складами", false);
        // This form offers no date filter.
        setIncludeDateFilter(false);
    }

    @Override
    public void prepareButtons() throws Exception {
        btnSelect = createToolBarButton(StockActions.STOCKS_PRODUCTS_EXCHANGES_LIST);
    }

    @Override
    public void changeDistributorSelectionPerformed(Distributor distributor) {
        // A null selection disables the button; the super call still runs so the base form handles
        // the change.
        btnSelect.setEnabled(distributor != null && distributor.isMultiStorehouse());
        super.changeDistributorSelectionPerformed(distributor);
    }

}
