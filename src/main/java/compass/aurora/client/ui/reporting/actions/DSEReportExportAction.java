/*
 * Exports the stock estimation report with its filters switched, for the duration of the export,
 * to the active form's pane filters. beforeDoing stores the form and report in fields and applies
 * the pane filters; afterDoing uses those same fields to put the form's own filters back and
 * reapply them, so it relies on beforeDoing having run first.
 */
package compass.aurora.client.ui.reporting.actions;

import compass.aurora.business.reporting.DetailedStockEstimationReport;
import compass.aurora.client.ui.actions.ExportAction;
import compass.aurora.client.ui.reporting.DSEReportListForm;

import java.awt.event.ActionEvent;

public class DSEReportExportAction extends ExportAction {
    private DSEReportListForm form;
    DetailedStockEstimationReport report;


    @Override
    public void beforeDoing(ActionEvent e) throws Exception {
        form = (DSEReportListForm) getApplication().getPaneContainer().getActivePane().getActiveForm();
        // The report is looked up in the object storage by the class name the form reports.
        report = (DetailedStockEstimationReport)getApplication().getObjectStorage().get(form.getBOClassName());

        report.setFilters(form.getPaneFilters());
        report.applyFilter();
    }

    @Override
    protected void afterDoing(ActionEvent e) throws Exception {
        report.setFilters(form.getFilters());
        report.applyFilter();
    }
}
