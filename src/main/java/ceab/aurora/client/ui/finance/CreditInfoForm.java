/*
 * Shows a distributor's credits (debts) for a report period as three views stacked vertically: the
 * header, incoming balances (CreditInfoView) and the credit list. resume() loads the distributor,
 * report and DebtList from object storage and limits the list to the report's dates. It then
 * passes the total to pay to the details view and sets up the table. It also picks which credit
 * actions the two filter buttons run, based on the list's type. Double-clicking a credit runs
 * CheckPaymentsAction, which is bound to the credits view.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.business.DebtList;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.FinanceReport;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.FinanceActionContainer;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuErrorException;
import core.aurora.service.log.LoggerContainer;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ListSelectionModel;

public class CreditInfoForm extends FinanceForm {

	private CreditInfoView info1 = new CreditInfoView(true);
	private CreditLinesView credits = new CreditLinesView();

	private AbstractButton billToBtn;
	private AbstractButton soldToBtn;

	public CreditInfoForm(AuPane pane) {
		super(pane);

		getForm().setLayout(new BoxLayout(getForm(), BoxLayout.Y_AXIS));
		// The buttons are created empty here. Their actions are assigned in resume() because they
		// depend on the type of the loaded debt list.
		billToBtn = new AuButton();
		soldToBtn = new AuButton();

		CheckPaymentsAction viewPayments = new CheckPaymentsAction();
		viewPayments.setApplication(getPane().getApplication());
		viewPayments.setCreditsView(credits);

		credits.setDoubleClickAction(viewPayments);

		try {
			createToolBarButton(SystemActions.BACK);
			getToolBar().add(billToBtn);
			getToolBar().add(soldToBtn);
		} catch (Exception e) {
			getPane().alert(
					new AuErrorException(
							"Не удается инициализировать форму кредита", e),
					true);
			getPane().getPaneContainer().back();
		}

		// With the Y_AXIS BoxLayout, the order of these adds is the top-to-bottom order on screen.
		getForm().add(view);
		getForm().add(info1);
		getForm().add(credits);
	}// CreditInfoForm

	@Override
	public void resume() {
		ObjectStorage storage = getPane().getApplication()
				.getObjectStorage();
		try {
			distributor = (Distributor) storage
					.get(Distributor.class.getName());
			report = (FinanceReport) storage
					.get(FinanceReport.class.getName());
			view.setDistributor(distributor);
			view.setShortMode(true);
			view.setBusinessObject(report);
			info1.setBusinessObject(report);

			setFilterByBillTo(getReport().isBillToReport());

			// The storage entry under the DebtList class name must be a DebtList, because it is
			// cast to one in the next lines.
			BusinessObjectList debts = (BusinessObjectList) storage
					.get(DebtList.class.getName());
			((DebtList) debts).setPayDate(report.getDateTo());
			((DebtList) debts).setDateInterval(report.getDateFrom(),
					report.getDateTo());
			// The list is handed to the table only after its pay date and date interval have been
			// set from the report.
			credits.setBusinessObjectList(debts);

			// The debt total is set on the details view before its business object.
			details.setDebtSum(((DebtList) debts).getTotalToPay());
			details.setBusinessObject(report);

			// Only one credit can be selected at a time.
			credits.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			// The renderer for the fifth column is rebuilt on each resume from the current debt
			// list and distributor.
			credits.getTable().getColumnModel().getColumn(4).setCellRenderer(
					new CreditLineRenderer((DebtList) debts, distributor));

			credits.getTable().setToolTipText(" Двойной щелчок (double click) левой кнопкой мыши на этом кредите покажет его оплату ");

			// A list type of 3 switches both buttons to the finishing-credit actions. Any other
			// value gives the starting-credit actions.
			if (((DebtList) debts).getType() == 3) {
				billToBtn.setAction(getActionContainer().get(
						FinanceActionContainer.GET_BILLTO_FINISHING_CREDITS));
				soldToBtn.setAction(getActionContainer().get(
						FinanceActionContainer.GET_SOLDTO_FINISHING_CREDITS));
			} else {
				billToBtn.setAction(getActionContainer().get(
						FinanceActionContainer.GET_BILLTO_STARTING_CREDITS));
				soldToBtn.setAction(getActionContainer().get(
						FinanceActionContainer.GET_SOLDTO_STARTING_CREDITS));
			}

			// Same rule as the correction form: only the button for the filter not in use is
			// enabled.
			billToBtn.setEnabled(!getFilterByBillTo());
			soldToBtn.setEnabled(getFilterByBillTo());

		} catch (Exception ex) {
			LoggerContainer.debug("BalanceDetailsForm.resume(): проблема получения данных");
			ex.printStackTrace();
		}
	}// resume
}
