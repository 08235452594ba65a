/*
 * A distributor selection form for stock reporting: its toolbar has a single stock report list
 * action, and its filter hook sets the shared filter properties to distributor types 4 and 1.
 */
package ceab.aurora.client.ui.manager.stock;

import ceab.aurora.business.DistributorList;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.employee.DistributorSelectionForm;
import ceab.aurora.client.ui.employee.stock.actions.EmployeeStockActions;
import ceab.aurora.client.ui.util.DistributionSelectionFilterProperties;

public class StockDistributorSelectionForm extends DistributorSelectionForm {
	
	public StockDistributorSelectionForm(AuPane owner) {
		this(owner, "Отчетность Дистрибьюторов по Складам", true);
	}
	
	public StockDistributorSelectionForm(AuPane owner, String title, boolean selectMultiple) {
		// Only selectMultiple varies between callers; the parent's other three flags are always
		// passed as false.
		super(owner, title, false, selectMultiple, false);
	}

	@Override
	public DistributorList getDistributorList(DistributorList distributorList) {
		// Returns the list it was given unchanged, so this form adds no narrowing of its own.
		return distributorList;
	};

	@Override
	public void prepareButtons() throws Exception {
		createToolBarButton(EmployeeStockActions.GET_STOCK_REPORT_LIST);
	}

	@Override
	protected void setFilterParams() {
		// The type set is written to the shared singleton filter properties, not to this form.
		DistributionSelectionFilterProperties.getInstance().setDistributorType(new Integer[] {4, 1});
	}
}
