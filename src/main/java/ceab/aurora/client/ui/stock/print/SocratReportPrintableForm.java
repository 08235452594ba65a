/*
 * Builds a print preview of one stored SocratReport in two steps. placeComponents creates the
 * title, address, totals and report views and lays them out in the preview pane. resume later
 * loads the report by the OID form parameter and binds it to each view, so it depends on the
 * fields that placeComponents creates and must run after it. The report table and its header go
 * into bulkView only in resume, after the totals table has been aligned with the report's etalon
 * table and attached to the report view.
 */
package ceab.aurora.client.ui.stock.print;

import ceab.aurora.business.stock.SocratReport;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.UiUtils;
import ceab.aurora.client.ui.stock.SocratReportAddressView;
import ceab.aurora.client.ui.stock.SocratReportTitleView;
import ceab.aurora.client.ui.stock.SocratReportTotalsView;
import ceab.aurora.client.ui.stock.SocratReportView;
import ceab.aurora.service.ObjectStorage;
import ceab.aurora.service.print.AuPrintableForm;

import core.aurora.business.BusinessObject;
import core.aurora.service.OID;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Печатная форма отчета по собственному складу
 */
public class SocratReportPrintableForm extends AuPrintableForm {

    private SocratReportTitleView title = null;

    private SocratReportView view = null;

    private SocratReportTotalsView totals = null;

    private SocratReportAddressView address;

    //
    // контейнер для представления
    //
    private JPanel bulkView = new JPanel();

    /**
     * 
     * @param pane
     *            AuPane
     */
    public SocratReportPrintableForm(AuPane pane) {
        super(pane);
    }

    public void resume() throws Exception {

        ObjectStorage storage = getPane().getApplication().getObjectStorage();

        // The OID form parameter must be a decimal integer; a missing or non-numeric value makes
        // parseInt throw, and the exception leaves resume before any view is bound.
        int reportId = Integer.parseInt(getFormParameter("OID"));

        BusinessObject report = storage.get(SocratReport.class.getName(), new OID(Integer.valueOf(reportId)));

        title.setBusinessObject(report);
        address.setBusinessObject(report);
        totals.setBusinessObject(report);
        view.setBusinessObject(report);

        // Any NullPointerException raised while aligning or attaching the tables shows the no-data
        // warning dialog. bulkView is then left without the report, or with whatever was added
        // before the failure.
        try {
            UiUtils.alignTables(view.getEtalonTable(), totals.getMainTable());
            view.addTable(totals.getMainTable());
            bulkView.add(view.getTitleTableHeader(), "North");
            bulkView.add(view, "Center");
        } 
        catch (NullPointerException e) {
            JOptionPane.showMessageDialog(getPane(), "Нет данных для печати", "Предупреждение",
                    JOptionPane.WARNING_MESSAGE);
        }

    }

    protected void placeComponents() throws Exception {

        view = new SocratReportView(this, false, true);

        JLabel name = new JLabel("Отчет по собственному складу");
        name.setFont(new Font("Dialog", Font.BOLD, 12));
        name.setHorizontalAlignment(JLabel.CENTER);
        address = new SocratReportAddressView(true);
        title = new SocratReportTitleView(true);

        JPanel titlePanel = new JPanel();
        titlePanel.setLayout(new BorderLayout());
        titlePanel.setBackground(AuColor.COLOR_PRINT_BACK);
        titlePanel.add(name, "North");
        titlePanel.add(title, "Center");
        titlePanel.add(address, "South");

        totals = new SocratReportTotalsView();
        // bulkView gets its BorderLayout here, before resume adds the table header at North and
        // the report view at Center.
        bulkView.setLayout(new BorderLayout());

        getPreviewPane().add(titlePanel, "North");
        getPreviewPane().add(bulkView, "Center");
        getPreviewPane().add(totals, "South");

    }
}
