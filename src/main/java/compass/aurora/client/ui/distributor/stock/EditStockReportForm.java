/*
 * Editable stock report form that opens its main view in edit mode and adds save, send, invoice,
 * edit-mode, print, export and Excel-import buttons after the parent's toolbar. A full-list switch
 * button is added only when the report's distributor returns true from isEditStockReportReceived.
 * resume relabels that button from the current report.
 */
package compass.aurora.client.ui.distributor.stock;

import compass.aurora.business.stock.StockReport;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.distributor.actions.StockActions;
import compass.aurora.client.ui.stock.StockReportForm;
import compass.aurora.client.ui.stock.StockReportView;
import compass.aurora.client.ui.stock.actions.StockSubsystemActions;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuException;
import core.aurora.service.OID;

import javax.swing.AbstractButton;

public class EditStockReportForm extends StockReportForm{

    private AbstractButton bSwitch = null;

    public EditStockReportForm(AuPane pane) {
        super(pane);
    }

    @Override
    protected StockReportView createMainView(){
        return new StockReportView(this, true);
    }

    /**
     * Each call fetches the report from object storage using the OID stored under the application
     * property "ReportId". That property must therefore be set before makeToolBar or resume runs.
     */
    private StockReport getStockReport() throws AuException {
        final ObjectStorage storage = this.getPane().getApplication().getObjectStorage();
        return (StockReport)storage.get(StockReport.class.getName(), (OID)getApplication().getProperty("ReportId"));
    }

    @Override
    protected void makeToolBar() throws Exception {
        super.makeToolBar();
        createToolBarButton(SystemActions.BACK);
        createToolBarButton(StockActions.SAVE_STOCK_REPORT);
        createToolBarButton(StockActions.SEND_STOCK_REPORT);
        createToolBarButton(StockSubsystemActions.VIEW_INVOICE_LIST);
        createToolBarButton(StockSubsystemActions.SWITCH_EDIT_MODE);
        // When the distributor flag is false, bSwitch stays null, and resume checks for that
        // before relabeling.
        if (getStockReport().getDistributor().isEditStockReportReceived()) {
            bSwitch = createToolBarButton(StockSubsystemActions.SWITCH_STOCKREPORT_FULLIST);
        }
        createToolBarButton(SystemActions.PRINT);
        createToolBarButton(SystemActions.EXPORT);
        createToolBarButton("Импорт отчета из Excel", SystemActions.IMPORT);
    }

    @Override
    public void resume() throws Exception{
        super.resume();
        if(bSwitch != null){
            // Here the label names the current state: a full list shows "Полный список".
            bSwitch.setText(getStockReport().getFullList() ? "Полный список" : "Неполный список");
        }
    }
}
