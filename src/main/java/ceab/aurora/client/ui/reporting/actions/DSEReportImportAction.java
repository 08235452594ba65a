/*
 * Imports a file into the detailed stock estimation report and first checks that its file name
 * matches the current distributor, stock address and report type. As in export, the pane filters
 * are applied before the import and the form's own filters are restored afterwards, using form and
 * report fields that beforeDoing sets and afterDoing reads. When the import result is 1, the form
 * switches to its detailed view and the product save action is chained to run next.
 */
package ceab.aurora.client.ui.reporting.actions;

import ceab.aurora.business.reporting.DetailedStockEstimationReport;
import ceab.aurora.client.ui.actions.ImportAction;
import ceab.aurora.client.ui.reporting.DSEReportListForm;

import java.awt.event.ActionEvent;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DSEReportImportAction extends ImportAction {

    private DSEReportListForm form;
    DetailedStockEstimationReport report;

    /**
     * Applies the pane filters to the report before import.
     */
    @Override
    protected void beforeDoing(ActionEvent e) throws Exception {
        form = (DSEReportListForm) getApplication().getPaneContainer().
                getActivePane().getActiveForm();
        report = (DetailedStockEstimationReport) getApplication().getObjectStorage().
                get(form.getBOClassName());
        report.setFilters(form.getPaneFilters());
        report.applyFilter();
    }

    @Override
    protected void afterDoing(ActionEvent e) throws Exception {
        report.setFilters(form.getFilters());
        report.applyFilter();
        // A result of 1 turns on the detailed view and looks up SAVE_DSE_PRODUCT in the action
        // container to run next; any other result only restores the filters.
        if (getImportResult() == 1) {
            form.setDetailedView(true);
            setNextActionDinamically(DSEReportActions.SAVE_DSE_PRODUCT);
        }
    }

    /**
     * The regex allows an optional path prefix ending in a backslash. Group 1 is digits, a hyphen
     * and 2 to 3 word characters; group 2 is digits; group 3 is word characters. A timestamp block
     * of a hyphen plus digit groups of 4, 2, 2, 2 and 2 joined by underscores must follow, then
     * any text and an extension. Matching ignores case.
     */
    private static final Pattern IMPORT_FILENAME_PATTERN_EXCEL = Pattern.compile("(?:.*\\\\)?(\\d+-\\w{2,3})-?(\\d+)-?(\\w+)("
            + "?:-\\d{4}_\\d{2}_\\d{2}_\\d{2}_\\d{2}).*\\..*", Pattern.CASE_INSENSITIVE);

    @Override
    protected boolean checkFileName(StringBuilder errLog) {
        String fileName = (String)getApplication().getProperty("import-filename");
        Matcher m = IMPORT_FILENAME_PATTERN_EXCEL.matcher(fileName);
        boolean result = true;

        // Each of the three checks runs even after an earlier one fails, so errLog gathers every
        // mismatch as its own HTML list item.
        if (m.matches()) {
            // The distributor code has its spaces removed before the case-insensitive comparison
            // with group 1, so a spaced code still matches a compact one in the file name.
            String distrCode = ((DetailedStockEstimationReport) bo).
                    getDistributorCode().replace(" ", "");
            String className = "DSE";
            String address = getStockAddress().getSapCode();
            if (!m.group(1).equalsIgnoreCase(distrCode)) {
                errLog.append(
                        "<li>Неверный код клиента (<b>").append(m.group(1)).
                        append("</b>)");
                result = false;
            }
            if (!m.group(2).equalsIgnoreCase(address)) {
                errLog.append("<li>Неверный адресс объекта (<b>").append(m.group(2)).
                        append("</b>),<br>").append(
                        " имя файла должно содержать <b>").append(address).append("</b>");
                result = false;
            }
            if (!m.group(3).equalsIgnoreCase(className)) {
                errLog.append("<li>Неверный тип объекта (<b>").append(m.group(3)).
                        append("</b>),<br>").append(
                        " имя файла должно содержать <b>").append("DSE").append(
                        "</b>");
                result = false;
            }
        }
        else {
            errLog.append("<li>Неверный формат имени файла.\n");
            result = false;
        }
        return result;
    }
}
