/*
 * Imports a stock estimation report file, checking its name first and wrapping the import in a
 * filter swap. beforeDoing applies the active form's pane filters to the report and afterDoing
 * restores the form's own filters, through the form and report fields the first call sets. When
 * the import result is 1, the form switches to its detailed view and SAVE_DSE_PRODUCT is chained
 * as the next action.
 */
package compass.aurora.client.ui.reporting.actions;

import compass.aurora.business.reporting.DetailedStockEstimationReport;
import compass.aurora.client.ui.actions.ImportAction;
import compass.aurora.client.ui.reporting.DSEReportListForm;

import java.awt.event.ActionEvent;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DSEReportImportAction extends ImportAction {
    private DSEReportListForm form;
    DetailedStockEstimationReport report;

    /**
     * Expects an optional path ending in a backslash, then the client code (digits, a hyphen, two
     * or three word characters), the address digits, the object type, a hyphen and a timestamp of
     * four digits followed by four two-digit groups joined by underscores, and finally any
     * extension. For 12-AB-345-DSE followed by such a timestamp and .xls, group 1 is 12-AB, group
     * 2 is 345 and group 3 is DSE.
     */
    private final static Pattern IMPORT_FILENAME_PATTERN_EXCEL = Pattern.compile(
            "(?:.*\\\\)?(\\d+-\\w{2,3})-?(\\d+)-?(\\w+)(?:-\\d{4}_\\d{2}_\\d{2}_\\d{2}_\\d{2}).*\\..*",
            Pattern.CASE_INSENSITIVE
    );

    @Override
    protected void beforeDoing(ActionEvent e) throws Exception {
        form = (DSEReportListForm) getApplication().getPaneContainer().getActivePane().getActiveForm();
        report = (DetailedStockEstimationReport) getApplication().getObjectStorage().get(form.getBOClassName());

        report.setFilters(form.getPaneFilters());
        report.applyFilter();
    }

    @Override
    protected void afterDoing(ActionEvent e) throws Exception {
        report.setFilters(form.getFilters());
        report.applyFilter();

        // The form and report fields set in beforeDoing are reused here, so filters are restored
        // before the result is checked.
        if (getImportResult() == 1) {
            form.setDetailedView(true);
            setNextActionDinamically(DSEReportActions.SAVE_DSE_PRODUCT);
        }
    }

    @Override
    protected boolean checkFileName( StringBuilder errLog) {
        String fileName = (String) getApplication().getProperty("import-filename");
        Matcher m = IMPORT_FILENAME_PATTERN_EXCEL.matcher(fileName);

        boolean result = true;

        if (m.matches()){
            // Spaces are stripped from the distributor code before the case-insensitive comparison
            // with group 1.
            String distrCode = ((DetailedStockEstimationReport)bo).getDistributorCode().replace(" ","");
            String className = "DSE";
            // Group 2 must equal this SAP code of the stock address, ignoring case.
            String address = getStockAddress().getSapCode();


            if (!m.group(1).equalsIgnoreCase(distrCode)){
                //кривой код клиента
                errLog.append("<li>Неверный код клиента (<b>").append(m.group(1)).append("</b>)");
                result = false;
            }

            if (!m.group(2).equalsIgnoreCase(address)){
                //кривой адрес
                errLog.append("<li>Неверный адресс объекта (<b>").append(m.group(2)).append("</b>),<br>");
                errLog.append(" имя файла должно содержать <b>").append(address).append("</b>");
                result = false;
            }
            if (!m.group(3).equalsIgnoreCase(className)){
                //кривой класс объекта
                errLog.append("<li>Неверный тип объекта (<b>").append(m.group(3)).append("</b>),<br>");
                errLog.append(" имя файла должно содержать <b>").append("DSE").append("</b>");
                result = false;
            }


        }else{
            // A name not matching the pattern at all yields this single error and no per-group
            // checks.
            errLog.append("<li>Неверный формат имени файла.\n");
            result = false;
        }
        return result;
    }

}
