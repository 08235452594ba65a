/*
 * Editable stock report form whose main view is built in edit mode. Its toolbar adds buttons after
 * the superclass ones. The full-list switch is created only when the report's distributor has
 * isEditStockReportReceived set. The report is fetched from object storage by the OID stored in
 * the application property "ReportId" on each call. resume relabels the switch when it exists.
 */
package ceab.aurora.client.ui.distributor.stock;

import ceab.aurora.business.stock.StockReport;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.distributor.actions.StockActions;
import ceab.aurora.client.ui.stock.StockReportForm;
import ceab.aurora.client.ui.stock.StockReportView;
import ceab.aurora.client.ui.stock.actions.StockSubsystemActions;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuException;
import core.aurora.service.OID;

import javax.swing.AbstractButton;

public class EditStockReportForm extends StockReportForm {

	/**
	 * Stays null when the distributor does not allow the switch, and resume checks for this.
	 */
	private AbstractButton bSwitch = null;

	public EditStockReportForm(AuPane pane) {
	    super(pane);
    }

	protected StockReportView createMainView() {
		return new StockReportView(this, true);
	}

	private StockReport getStockReport()
			throws AuException {
		ObjectStorage storage = getPane().getApplication().getObjectStorage();
		// The lookup is repeated on every call. The "ReportId" property must hold an OID, or the
		// cast fails.
		return (StockReport) storage.get(
			StockReport.class.getName(),
			(OID) getApplication().getProperty("ReportId")
		);
	}

	protected void makeToolBar()
			throws Exception {
		super.makeToolBar();

		createToolBarButton(SystemActions.BACK);
		createToolBarButton(StockActions.SAVE_STOCK_REPORT);
		createToolBarButton(StockActions.SEND_STOCK_REPORT);
		createToolBarButton(StockSubsystemActions.VIEW_INVOICE_LIST);
		createToolBarButton(StockSubsystemActions.SWITCH_EDIT_MODE);

		if (getStockReport().getDistributor().isEditStockReportReceived()) {
			bSwitch = createToolBarButton(StockSubsystemActions.SWITCH_STOCKREPORT_FULLIST);
		}

		createToolBarButton(SystemActions.PRINT);
		createToolBarButton(SystemActions.EXPORT);
		createToolBarButton("Импорт отчета из Excel", SystemActions.IMPORT);
	}

	public void resume()
			throws Exception {
		super.resume();
		if (bSwitch != null) {
			// The label here names the current state: a full list reads "Полный список".
			bSwitch.setText(
				(getStockReport().getFullList()) ? "Полный список" : "Неполный список"
			);
		}
	}
}
