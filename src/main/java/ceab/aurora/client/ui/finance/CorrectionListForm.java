/*
 * Shows a distributor's balance corrections, with the inherited header view above a table of
 * corrections. The constructor lays out the two views and builds the toolbar. If building the
 * toolbar throws, the pane shows an alert and navigates back. resume() reads the distributor, the
 * finance report and the correction list from the application's object storage, passes them to the
 * views, and enables one of the two filter buttons.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.business.CorrectionList;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.FinanceReport;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.FinanceActionContainer;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuErrorException;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;

import javax.swing.AbstractButton;

public class CorrectionListForm extends FinanceForm {

	/**
	 * Main view of the form; resume() fills it with the stored CorrectionList.
	 */
	protected CorrectionListView corrections = new CorrectionListView();
	private CorrectionList list;

	private AbstractButton billToBtn;
	private AbstractButton soldToBtn;

	public CorrectionListForm(AuPane pane) {
		super(pane);
		corrections.setLeadingPane(new AuPanelView(
				"Корректировки баланса"));
		getForm().add(view, BorderLayout.NORTH);
		getForm().add(corrections, BorderLayout.CENTER);

		// Pressing this button runs the GET_CORRECTION_LIST action, which is chained as the next
		// action, so the list is fetched again.
		SimpleAction refresh = new SimpleAction("Обновить");
		refresh.setApplication(pane.getApplication());
		refresh.setNextAction(pane.getApplication().getActionContainer().get(
				FinanceActionContainer.GET_CORRECTION_LIST));
		refresh.setActionCode(26);

		try {
			createToolBarButton(SystemActions.BACK);
			getToolBar().add(new AuButton(refresh));
			// The two filter buttons are kept in fields because resume() switches which of them is
			// enabled.
			billToBtn = createToolBarButton(FinanceActionContainer.GET_BILLTO_CORRECTION_LIST);
			soldToBtn = createToolBarButton(FinanceActionContainer.GET_SOLDTO_CORRECTION_LIST);
			createToolBarButton(SystemActions.EXPORT);

		} catch (Exception e) {
			getPane().alert(
					new AuErrorException(
							"Не удается инициализировать форму списка коррекций",
							e), true);
			getPane().getPaneContainer().back();
		}
	}

	@Override
	public void resume() throws Exception {
		ObjectStorage storage = getPane().getApplication()
				.getObjectStorage();
		try {
			distributor = (Distributor) storage
					.get(Distributor.class.getName());
			report = (FinanceReport) storage.get(FinanceReport.class.getName());
			view.setDistributor(distributor);
			// The filter flag must be set from the report before the buttons are toggled below,
			// because their enabled state is read from it.
			setFilterByBillTo(getReport().isBillToReport());
			view.setShortMode(true);
			view.setBusinessObject(report);

			list = (CorrectionList) storage.get(CorrectionList.class.getName());
			corrections.setBusinessObject(list);

			// Only the button for the other filter is enabled. With bill-to filtering on, the
			// bill-to button is disabled and the sold-to button is enabled.
			billToBtn.setEnabled(!getFilterByBillTo());
			soldToBtn.setEnabled(getFilterByBillTo());

		} catch (Exception ex) {
			LoggerContainer.debug("CorrectionListForm.resume(): не были получены данные о корректировках");
			ex.printStackTrace();
		}
	}

	@Override
	public View getMainView() {
		// The correction table, not the header, is reported as the form's main view.
		return corrections;
	}

}
