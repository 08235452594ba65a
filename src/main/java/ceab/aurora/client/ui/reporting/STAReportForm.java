/*
 * Read-only form showing how a shipping plan was fulfilled. A header grid shows distributor,
 * period, days passed and currency above an STAReportView table. prepare stacks both in the top
 * area of the form, and resume binds the STAReport taken from the application's object storage to
 * each of them. Unlike PushEventsForm, it registers no listener, so it shows the values as they
 * were when resume bound them.
 */
package ceab.aurora.client.ui.reporting;

import ceab.aurora.business.reporting.STAReport;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.View;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class STAReportForm extends AuForm {
	/**
	 * Five rows in one column, each read from a property of the STAReport bound in resume.
	 */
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
	
	protected STAReportView view = new STAReportView(false);	
	
	public STAReportForm(AuPane pane) {
		super(pane);
		resumeForm = false;
	}

	/**
	 * Empty here; prepare calls it before building the layout.
	 */
	protected void makeToolBar() throws Exception {
	}
	
	public void prepare()  throws Exception {
		makeToolBar();
		String NAME = "Выполнение Плана Отгрузки";
		JLabel nameLabel = new JLabel(NAME);
		nameLabel.setForeground(AuColor.COLOR_FORE);
		nameLabel.setBackground(AuColor.COLOR_BACK);
		nameLabel.setFont(new java.awt.Font("Arial", Font.BOLD, 14));
		nameLabel.setHorizontalAlignment(SwingConstants.CENTER);
		
		// The label, header and table share one panel placed at NORTH, so the table takes its
		// preferred height.
		JPanel topPane = new JPanel(new BorderLayout());		
		topPane.setBackground(AuColor.COLOR_BACK);		
		topPane.add(nameLabel, BorderLayout.NORTH);
		topPane.add(headerView, BorderLayout.CENTER);
		topPane.add(view, BorderLayout.SOUTH);
		
		getForm().add(topPane, BorderLayout.NORTH);
	}
	
	public void resume()  throws Exception {
		// The report is looked up by class name, and the cast fails if storage holds another type
		// under that key.
		STAReport report = (STAReport) getPane().getApplication().getObjectStorage().
			get(STAReport.class.getName());
		
		headerView.setBusinessObject(report);
		view.setBusinessObject(report);
	}
	
	/**
	 * The table is returned as the form's main view.
	 */
	public View getMainView() throws Exception {
		return view;
	}
}
