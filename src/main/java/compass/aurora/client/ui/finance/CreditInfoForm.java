/*
 * Credit screen for a distributor: the report header, the incoming balance summary and a table of
 * credit lines, stacked vertically. The constructor wires a double-click on a credit row to
 * CheckPaymentsAction, which the tooltip describes as showing that credit's payments. resume reads
 * the distributor, report and debt list from object storage and limits the debt list to the report
 * period. It then fills the views and points the bill-to and sold-to buttons at finishing-credit
 * or starting-credit actions, depending on the debt list type. Only the button for the other
 * filter mode is enabled.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.business.DebtList;
import compass.aurora.business.Distributor;
import compass.aurora.business.FinanceReport;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.FinanceActionContainer;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuErrorException;
import core.aurora.service.log.LoggerContainer;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ListSelectionModel;

public class CreditInfoForm extends FinanceForm {
	//general info panel for current credit
	private CreditInfoView info1 = new CreditInfoView(true);
	//list of credits
	private CreditLinesView credits = new CreditLinesView();

	//button to get credit info for billTo customers
	private AbstractButton billToBtn = new AuButton();

	//button to get credit info for soldTo customers
	private AbstractButton soldToBtn = new AuButton();

	public CreditInfoForm(AuPane pane) {
		super(pane);
		getForm().setLayout(new BoxLayout(getForm(), BoxLayout.Y_AXIS));

		CheckPaymentsAction viewPayments = new CheckPaymentsAction();
		viewPayments.setApplication(getPane().getApplication());
		viewPayments.setCreditsView(credits);
		credits.setDoubleClickAction(viewPayments);

		//adding tool bar buttons
		try {
			createToolBarButton(SystemActions.BACK);
			getToolBar().add(billToBtn);
			getToolBar().add(soldToBtn);
		} catch (Exception e) {
			// A toolbar failure shows an error and returns to the previous form.
			getPane().alert(
					new AuErrorException(
							"Не удается инициализировать форму кредита",
							e), true);
			getPane().getPaneContainer().back();
		}
		// The order of these adds sets the top-to-bottom order: header, balance summary, credit
		// table.
		getForm().add(view);
		getForm().add(info1);
		getForm().add(credits);
	}

	public void resume() {
		ObjectStorage storage = getPane().getApplication().getObjectStorage();
		try {
			distributor = (Distributor) storage.get(Distributor.class.
													getName());
			report = (FinanceReport) storage.get(FinanceReport.class.getName());
			view.setDistributor(distributor);
			view.setShortMode(true);
			view.setBusinessObject(report);
			info1.setBusinessObject(report);
			setFilterByBillTo(getReport().isBillToReport());
			//getting credit list
			DebtList debts = (DebtList) storage.get(DebtList.class.getName());
			// The pay date is the report's end date and the interval is the report's own from–to
			// range.
			debts.setPayDate(report.getDateTo());
			debts.setDateInterval(report.getDateFrom(),
								  report.getDateTo());
			credits.setBusinessObjectList(debts);
			// The inherited details view gets the debt list's total to pay.
			details.setDebtSum(debts.getTotalToPay());
			details.setBusinessObject(report);
			credits.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// The custom renderer is placed on table column 4, so the credit table must have at
			// least five columns.
			credits.getTable().getColumnModel().getColumn(4).setCellRenderer(new
					CreditLineRenderer(
							debts, distributor));
			credits.getTable().setToolTipText(" Двойной щелчок (double click) левой кнопкой мыши на этом кредите покажет его оплату ");
			// A debt list of type 3 switches the buttons to finishing credits; every other type
			// uses starting credits.
			if( debts.getType()==3) {
				//now get the finishing credits
				billToBtn.setAction(getActionContainer().get(FinanceActionContainer.GET_BILLTO_FINISHING_CREDITS));
				soldToBtn.setAction(getActionContainer().get(FinanceActionContainer.GET_SOLDTO_FINISHING_CREDITS));
			}
			else {
				//now get the starting credits
				billToBtn.setAction(getActionContainer().get(FinanceActionContainer.GET_BILLTO_STARTING_CREDITS));
				soldToBtn.setAction(getActionContainer().get(FinanceActionContainer.GET_SOLDTO_STARTING_CREDITS));
			}

			// For a bill-to report only the sold-to button is enabled, and the other way round.
			billToBtn.setEnabled(!getFilterByBillTo());
			soldToBtn.setEnabled(getFilterByBillTo());

		} catch (Exception ex) {
			LoggerContainer.debug("BalanceDetailsForm.resume(): проблема получения данных");
			ex.printStackTrace();
		}
	}
}
