/*
 * Builds a print preview for one stored report object. placeComponents creates the heading, title,
 * address, main and totals views and lays them into the preview pane. resume must run after it,
 * because it fills those same fields: it loads the object named by the "OID" form parameter and
 * gives it to every view. It then lines the totals table up with the main view and puts the view
 * into the central panel.
 */
package compass.aurora.client.ui.stock.print;

import compass.aurora.business.stock.SocratReport;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.UiUtils;
import compass.aurora.client.ui.stock.SocratReportAddressView;
import compass.aurora.client.ui.stock.SocratReportTitleView;
import compass.aurora.client.ui.stock.SocratReportTotalsView;
import compass.aurora.client.ui.stock.SocratReportView;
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

public class SocratReportPrintableForm extends AuPrintableForm
{
    private SocratReportTitleView title=null;
    private SocratReportView view=null;
    private SocratReportTotalsView totals=null;
    private SocratReportAddressView address;
    private final JPanel bulkView = new JPanel();

    public SocratReportPrintableForm(AuPane parent)
    {
      super(parent);
    }

    public void resume() throws Exception
    {
        ObjectStorage storage = getPane().getApplication().getObjectStorage();
        // Integer.parseInt throws NumberFormatException for a missing or non-numeric parameter,
        // and that exception leaves resume before any view is touched.
        int reportId =Integer.parseInt(getFormParameter("OID"));

        BusinessObject socratReport = storage.get(SocratReport
                .class.getName(), new OID(Integer.valueOf(reportId)));
        // Every view gets the same loaded instance, so they all show one report.
        title.setBusinessObject(socratReport);
		address.setBusinessObject(socratReport);
        totals.setBusinessObject(socratReport);
        view.setBusinessObject(socratReport);
		// Any NullPointerException thrown while aligning or adding tables becomes a warning
		// dialog, so resume still returns normally.
		try {
		    // The totals table is matched against the view's reference table first and only then
		    // appended to it.
		    UiUtils.alignTables(view.getEtalonTable(), totals .getMainTable());

		    view.addTable(totals.getMainTable());

			bulkView.add(view.getTitleTableHeader(), BorderLayout.NORTH);
			bulkView.add(view, BorderLayout.CENTER);
		} catch (NullPointerException e) { // если нет записей, то на данный момент выскакивает ошибка NullPointerException
			JOptionPane.showMessageDialog(this.getPane(), "Нет данных для печати",
                    "Предупреждение", JOptionPane.WARNING_MESSAGE);
		}
    }

    protected void placeComponents() throws Exception
    {
		view = new SocratReportView(this, false, true);

        JLabel name=new JLabel("Отчет по собственному складу");
        name.setFont(new Font("Dialog",Font.BOLD | Font.PLAIN, 12));
        name.setHorizontalAlignment(SwingConstants.CENTER);

		address = new SocratReportAddressView(true);

        title=new SocratReportTitleView(true);
        JPanel titlePanel = new JPanel();
        titlePanel.setLayout(new BorderLayout());
        titlePanel.setBackground(AuColor.COLOR_PRINT_BACK);
        titlePanel.add(name, BorderLayout.NORTH);
        titlePanel.add(title, BorderLayout.CENTER);
        titlePanel.add(address, BorderLayout.SOUTH);

        totals=new SocratReportTotalsView();

		// bulkView needs BorderLayout set here, because resume adds to it with NORTH and CENTER
		// constraints.
		bulkView.setLayout(new BorderLayout());

        // The preview pane stacks three parts: heading block on top, report body in the middle,
        // totals panel at the bottom.
        getPreviewPane().add(titlePanel, BorderLayout.NORTH);
        getPreviewPane().add(bulkView, BorderLayout.CENTER);
        getPreviewPane().add(totals, BorderLayout.SOUTH);
    }
}
