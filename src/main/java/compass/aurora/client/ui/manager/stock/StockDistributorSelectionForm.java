/*
 * Selection form for distributor stock reporting: it replaces the base toolbar with a single
 * stock-report-list button and narrows the shared distributor filter to type codes 4 and 1 before
 * selection. The one-argument constructor uses a fixed title and allows multiple selection.
 */
package compass.aurora.client.ui.manager.stock;

import compass.aurora.business.DistributorList;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.employee.DistributorSelectionForm;
import compass.aurora.client.ui.employee.stock.actions.EmployeeStockActions;
import compass.aurora.client.ui.util.DistributionSelectionFilterProperties;

public class StockDistributorSelectionForm extends DistributorSelectionForm {

public StockDistributorSelectionForm(AuPane pane) {
    // Uses the stock-reporting title and turns on multiple selection; subclasses that need another
    // title call the three-argument constructor.
    this(pane, "Отчетность Дистрибьюторов по Складам", true);
}

public StockDistributorSelectionForm(AuPane pane, String title, boolean multipleSelection) {
    super(pane, title, false, multipleSelection, false);
}

/**
 * Returns the given list unchanged, so this form applies no extra filtering to the distributors.
 */
public DistributorList getDistributorList(DistributorList distributors) {
    return distributors;
}

@Override
public void prepareButtons() throws Exception {
    createToolBarButton(EmployeeStockActions.GET_STOCK_REPORT_LIST);
}

@Override
protected void setFilterParams() {
    // Writes the type restriction to the object returned by getInstance, not to a field of this
    // form.
    DistributionSelectionFilterProperties.getInstance().setDistributorType(new Integer[]{4, 1});
}

}
