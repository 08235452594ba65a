/*
 * A single-selection variant of the stock distributor form whose one toolbar button is enabled
 * only while the selected distributor is multi-storehouse.
 */
package ceab.aurora.client.ui.manager.stock;

import ceab.aurora.business.Distributor;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.manager.actions.StockActions;

import javax.swing.AbstractButton;

public class StockDistributorSingleSelectionForm extends
		StockDistributorSelectionForm {
	
	private AbstractButton btnSelect;

	public StockDistributorSingleSelectionForm(AuPane owner) {
		super(owner, "Перемещение продуктов между складами", false);
		// Runs after the parent constructor, so the date filter is switched off only once the
		// parent has finished setting up.
		setIncludeDateFilter(false);
	}
	
	@Override
	public void prepareButtons() throws Exception {
		btnSelect = createToolBarButton(StockActions.STOCKS_PRODUCTS_EXCHANGES_LIST);
	}
	
	@Override
	public void changeDistributorSelectionPerformed(Distributor distributor) {
		// Relies on prepareButtons having already set btnSelect. A null distributor disables the
		// button instead of throwing.
		btnSelect.setEnabled(distributor != null && distributor.isMultiStorehouse());
		super.changeDistributorSelectionPerformed(distributor);
	}

}
