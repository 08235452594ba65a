/*
 * Builds the print preview for a goods-movement report, in the same two steps as the other report
 * form. placeComponents runs first and creates the heading, two title views, the address view, the
 * main view and the totals view. The two title views are built from the current date of the stored
 * Period object. resume then loads the report chosen by the "OID" form parameter and gives it to
 * each view. It lines the main totals table and four VAT totals tables up with the view's
 * reference table, appends all five to the view, and puts the view into the central panel.
 */
package compass.aurora.client.ui.stock.print;

import compass.aurora.business.Period;
import compass.aurora.business.stock.StockReport;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.UiUtils;
import compass.aurora.client.ui.stock.StockReportAddressView;
import compass.aurora.client.ui.stock.StockReportTitleRightView;
import compass.aurora.client.ui.stock.StockReportTitleView;
import compass.aurora.client.ui.stock.StockReportTotalsView;
import compass.aurora.client.ui.stock.StockReportView;
import compass.aurora.service.ObjectStorage;
import compass.aurora.service.print.AuPrintableForm;

import core.aurora.business.BusinessObject;
import core.aurora.service.OID;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class StockReportPrintableForm extends AuPrintableForm
{
    private StockReportTitleView title=null;
    private StockReportTitleRightView titleR=null;
    private StockReportView view=null;
    private StockReportTotalsView totals=null;
    private StockReportAddressView address;
    private final JPanel bulkView = new JPanel();

    public StockReportPrintableForm(AuPane parent)
    {
      super(parent);
    }

    public void resume() throws Exception
    {
        ObjectStorage storage = getPane().getApplication().getObjectStorage();
        // A missing or non-numeric parameter makes parseInt throw, and the exception leaves resume
        // before any view is filled.
        int reportId =Integer.parseInt(getFormParameter("OID"));

        BusinessObject stockReport = storage.get(StockReport
                .class.getName(), new OID(Integer.valueOf(reportId)));
        title.setBusinessObject(stockReport);
		titleR.setBusinessObject(stockReport);
		address.setBusinessObject(stockReport);

        totals.setBusinessObject(stockReport);
        view.setBusinessObject(stockReport);
		// A NullPointerException from any alignment or addTable call jumps straight to the warning
		// dialog. Tables already appended before that point stay in the view, and the view is not
		// placed in bulkView.
		try {
		    // All five totals tables are aligned first and only then appended, in the order main,
		    // 10, 12, 18, 20. That order is the order in which they follow the view.
		    UiUtils.alignTables(view.getEtalonTable(), totals .getMainTable());
		    UiUtils.alignTables(view.getEtalonTable(), totals .getVat10Table());
		    UiUtils.alignTables(view.getEtalonTable(), totals .getVat12Table());
		    UiUtils.alignTables(view.getEtalonTable(), totals .getVat18Table());
		    UiUtils.alignTables(view.getEtalonTable(), totals .getVat20Table());

		    view.addTable(totals.getMainTable());
		    view.addTable(totals.getVat10Table());
		    view.addTable(totals.getVat12Table());
		    view.addTable(totals.getVat18Table());
		    view.addTable(totals.getVat20Table());

			bulkView.add(view.getTitleTableHeader(), BorderLayout.NORTH);
			bulkView.add(view, BorderLayout.CENTER);
		} catch (NullPointerException e) { // если нет записей, то на данный момент выскакивает ошибка NullPointerException
			JOptionPane.showMessageDialog(this.getPane(), "Нет данных для печати",
                    "Предупреждение", JOptionPane.WARNING_MESSAGE);
		}

    }

    protected void placeComponents() throws Exception
    {
		view = new StockReportView(this, false, true);

        JLabel name=new JLabel("Отчет о движении товара");
        // Font.PLAIN is zero, so OR-ing it with BOLD still gives a bold font.
        name.setFont(new Font("Dialog",Font.BOLD | Font.PLAIN, 12));
        name.setHorizontalAlignment(SwingConstants.CENTER);

		address = new StockReportAddressView(true);

        // The Period object is fetched from storage once for each title view. Both title views
        // therefore take the current date as it stands while the form is being built.
        title=new StockReportTitleView(((Period)getPane().getApplication().
                getObjectStorage().get(Period.class.getName())).getCurrentDate(), true);
		titleR=new StockReportTitleRightView(((Period)getPane().getApplication().
                getObjectStorage().get(Period.class.getName())).getCurrentDate(), true);
        JPanel titlePanel = new JPanel();
        // The 10-pixel horizontal gap separates the left title block (WEST) from the right one
        // (CENTER).
        titlePanel.setLayout(new BorderLayout(10,0));
        titlePanel.setBackground(AuColor.COLOR_PRINT_BACK);
        titlePanel.add(name, BorderLayout.NORTH);
        titlePanel.add(title, BorderLayout.WEST);
		titlePanel.add(titleR, BorderLayout.CENTER);
        titlePanel.add(address, BorderLayout.SOUTH);

        totals=new StockReportTotalsView();

		// The BorderLayout set here is what lets resume add to bulkView with NORTH and CENTER
		// constraints.
		bulkView.setLayout(new BorderLayout());

        getPreviewPane().add(titlePanel, BorderLayout.NORTH);
        getPreviewPane().add(bulkView, BorderLayout.CENTER);
        getPreviewPane().add(totals, BorderLayout.SOUTH);
    }
}
