/*
 * Builds a print preview of one stored StockReport with the same two-step flow as the Socrat
 * report form: placeComponents creates and lays out the views, and resume loads the report by its
 * OID form parameter and binds it to them. Here the header holds two title views side by side,
 * both built with the current date of the Period object from object storage. The totals view
 * supplies a main table plus four VAT tables. Each of those five tables is aligned with the
 * report's etalon table and then attached to the report view, which resume places in bulkView
 * together with its header.
 */
package ceab.aurora.client.ui.stock.print;

import ceab.aurora.business.Period;
import ceab.aurora.business.stock.StockReport;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.UiUtils;
import ceab.aurora.client.ui.stock.StockReportAddressView;
import ceab.aurora.client.ui.stock.StockReportTitleRightView;
import ceab.aurora.client.ui.stock.StockReportTitleView;
import ceab.aurora.client.ui.stock.StockReportTotalsView;
import ceab.aurora.client.ui.stock.StockReportView;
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
 * Печатная форма собственного отчета
 */
public class StockReportPrintableForm extends AuPrintableForm {

    private StockReportTitleView title = null;

    private StockReportTitleRightView titleR = null;

    private StockReportView view = null;

    private StockReportTotalsView totals = null;

    private StockReportAddressView address;

    //
    // контейнер для представления
    //
    private JPanel bulkView = new JPanel();

    /**
     * 
     * @param pane
     *            AuPane
     */
    public StockReportPrintableForm(AuPane pane) {
        super(pane);
    }

    public void resume() throws Exception {

        ObjectStorage storage = getPane().getApplication().getObjectStorage();

        // A missing or non-numeric OID parameter makes parseInt throw out of resume before any
        // view is bound.
        int reportId = Integer.parseInt(getFormParameter("OID"));

        BusinessObject report = storage.get(StockReport.class.getName(), new OID(Integer.valueOf(reportId)));

        title.setBusinessObject(report);
        titleR.setBusinessObject(report);
        address.setBusinessObject(report);
        totals.setBusinessObject(report);
        view.setBusinessObject(report);

        // All five tables are aligned before any of them is added to the view, and they are added
        // in the order main, then Vat10, Vat12, Vat18 and Vat20. A NullPointerException at any
        // step skips the remaining steps and only shows the no-data warning.
        try {
            UiUtils.alignTables(view.getEtalonTable(), totals.getMainTable());
            UiUtils.alignTables(view.getEtalonTable(), totals.getVat10Table());
            UiUtils.alignTables(view.getEtalonTable(), totals.getVat12Table());
            UiUtils.alignTables(view.getEtalonTable(), totals.getVat18Table());
            UiUtils.alignTables(view.getEtalonTable(), totals.getVat20Table());

            view.addTable(totals.getMainTable());
            view.addTable(totals.getVat10Table());
            view.addTable(totals.getVat12Table());
            view.addTable(totals.getVat18Table());
            view.addTable(totals.getVat20Table());

            bulkView.add(view.getTitleTableHeader(), "North");
            bulkView.add(view, "Center");
        } 
        catch (NullPointerException e) {
            JOptionPane.showMessageDialog(getPane(), "Нет данных для печати", "Предупреждение",
                    JOptionPane.WARNING_MESSAGE);
        }

    }

    protected void placeComponents() throws Exception {

        view = new StockReportView(this, false, true);

        JLabel name = new JLabel("Отчет о движении товара");
        name.setFont(new Font("Dialog", Font.BOLD, 12));
        name.setHorizontalAlignment(JLabel.CENTER);
        address = new StockReportAddressView(true);
        // Period is fetched from storage by class name alone, without an OID, and each of the two
        // title views reads getCurrentDate from it separately.
        title = new StockReportTitleView(((Period) getPane().getApplication().getObjectStorage().get(Period.class.getName()))
                .getCurrentDate(), true);
        titleR = new StockReportTitleRightView(((Period) getPane().getApplication().getObjectStorage().get(
                Period.class.getName())).getCurrentDate(), true);

        JPanel titlePanel = new JPanel();
        // A horizontal gap of 10 pixels separates the left title at West from the right one at
        // Center.
        titlePanel.setLayout(new BorderLayout(10, 0));
        titlePanel.setBackground(AuColor.COLOR_PRINT_BACK);
        titlePanel.add(name, "North");
        titlePanel.add(title, "West");
        titlePanel.add(titleR, "Center");
        titlePanel.add(address, "South");

        totals = new StockReportTotalsView();
        bulkView.setLayout(new BorderLayout());

        getPreviewPane().add(titlePanel, "North");
        getPreviewPane().add(bulkView, "Center");
        getPreviewPane().add(totals, "South");

    }

}
