/*
 * Shows a distributor's finance report under the finance header view. prepare builds the layout
 * once and creates the report view. resume then loads the distributor and report from the
 * application's object storage, links them and binds them to both views. prepare must run before
 * resume, because resume uses the report view that prepare creates.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.business.Distributor;
import compass.aurora.business.FinanceReport;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.FinanceActionContainer;
import compass.aurora.client.ui.actions.SystemActions;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

public class FinanceReportForm extends FinanceForm {

	protected FinanceReportView finance;

	public FinanceReportForm(AuPane pane) {
		super(pane);

	}

	public void prepare() throws Exception {

		finance = new FinanceReportView(getPane());

		createToolBarButton(SystemActions.BACK);

		getForm().setLayout(new BorderLayout());
		AuPanelView panel = new AuPanelView();
		panel.setLayout(new BorderLayout());
		// The header view sits at the top and the report fills the center, and both are wrapped in
		// one scroll pane so they scroll together.
		panel.add(view, BorderLayout.NORTH);
		panel.add(finance, BorderLayout.CENTER);
		panel.setBackground(AuColor.COLOR_BACK);
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setViewportView(panel);
		getForm().add(scrollPane);

	}

	public void resume() throws Exception {

		// Objects are looked up under their class names. The report is given this distributor so
		// that it and the criteria refer to the same one.
		distributor = (Distributor) getPane().getApplication().getObjectStorage().get(Distributor.class.getName());
    report = (FinanceReport) getPane().getApplication().getObjectStorage().get(FinanceReport.class.getName());
    report.setDistributor(distributor);
	
    // Header listeners come from the shared action container and fetch currency rates and incoming
    // balance details.
    view.setCursListener(getPane().getApplication().getActionContainer().get(FinanceActionContainer.GET_CURRENCY_RATES));
    view.setBalanceListener(getPane().getApplication().getActionContainer().get(FinanceActionContainer.GET_INCOMING_DETAILS));

    view.setDistributor(distributor);
		view.setBusinessObject(report);
		finance.setBusinessObject(report);

	}

	public View getMainView() throws Exception {
		return view;
	}

}
