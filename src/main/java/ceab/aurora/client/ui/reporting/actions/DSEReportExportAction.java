/*
 * Exports the detailed stock estimation report using the active pane's filters, then restores the
 * form's own filters. beforeDoing stores the form and the report in fields that afterDoing reads,
 * so afterDoing depends on beforeDoing having run first on the same instance.
 */
package ceab.aurora.client.ui.reporting.actions;

import ceab.aurora.business.reporting.DetailedStockEstimationReport;
import ceab.aurora.client.ui.actions.ExportAction;
import ceab.aurora.client.ui.reporting.DSEReportListForm;

import java.awt.event.ActionEvent;

public class DSEReportExportAction extends ExportAction {

    private DSEReportListForm form;
    DetailedStockEstimationReport report;

    /**
     * Applies the pane filters to the report before export.
     */
    @Override
    public void beforeDoing(ActionEvent e) throws Exception {
        form = (DSEReportListForm) getApplication().getPaneContainer().
                getActivePane().getActiveForm();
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
