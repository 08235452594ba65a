/*
 * Read-only form that shows an STAReport: a header grid with client, period, elapsed time and
 * currency above the report table. prepare places the title, header and table in one panel at the
 * top of the form. resume takes the report from the application's object storage under its class
 * name and binds both views to it.
 */
package compass.aurora.client.ui.reporting;

import compass.aurora.business.reporting.STAReport;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.View;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class STAReportForm extends AuForm {
    
    private AuGridView headerView = new AuGridView(5, 1) {
	@Override
	public void init() {
	    descriptor.addColumn("Код клиента", "DistributorCode", false, 200);
	    descriptor.addColumn("Клиент", "DistributorName", false, 200);
	    descriptor.addColumn("Период", "PeriodName", false, 200);
	    descriptor.addColumn("Прошло от периода", "DaysPassedAsString", false, 200);
	    descriptor.addColumn("Валюта", "CurrencySAPCode", false, 200);
	    setLabelSize(200);
	}
    };
    /**
     * Built with false, and the form registers no change listener on the report.
     */
    protected STAReportView view = new STAReportView(false);
    
    public STAReportForm(AuPane pane) {
	super(pane);
	resumeForm = false;
    }
    
    /**
     * Empty, so this form adds no toolbar buttons unless a subclass overrides it.
     */
    protected void makeToolBar() throws Exception {
    }

    @Override
    public void prepare() throws Exception {
	makeToolBar();
	String NAME = "Выполнение Плана Отгрузки";
	JLabel nameLabel = new JLabel(NAME);
	nameLabel.setForeground(AuColor.COLOR_FORE);
	nameLabel.setBackground(AuColor.COLOR_BACK);
	nameLabel.setFont(new Font("Arial", Font.BOLD, 14));
	nameLabel.setHorizontalAlignment(SwingConstants.CENTER);
	JPanel topPane = new JPanel(new BorderLayout());
	topPane.setBackground(AuColor.COLOR_BACK);
	topPane.add(nameLabel, BorderLayout.NORTH);
	topPane.add(headerView, BorderLayout.CENTER);
	topPane.add(view, BorderLayout.SOUTH);
	this.getForm().add(topPane, BorderLayout.NORTH);
    }

    @Override
    public void resume() throws Exception {
	// Both views get the same report object, so it supplies the header properties as well as the
	// table rows.
	STAReport report = (STAReport)this.getPane().getApplication().getObjectStorage().get(STAReport.class.getName());
	headerView.setBusinessObject(report);
	view.setBusinessObject(report);
    }

    @Override
    public View getMainView() throws Exception {
	return view;
    }
}
