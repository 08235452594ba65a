/*
 * Shows a detailed balance for one distributor and finance report: a short-mode report view and a
 * details panel above a list of credit lines, with toolbar buttons that switch between Bill To and
 * Sold To details. resume takes the distributor, the report and the debt list from the
 * application's object storage. It keeps only debts that finish on or after the balance date, sums
 * the debt for the details panel and fills the credits table. MoreLessAction swaps the form's
 * second child between the credits list and an empty pad panel, driven by the static more flag
 * that pause resets.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.business.Debt;
import ceab.aurora.business.DebtList;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.FinanceReport;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.actions.FinanceActionContainer;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuErrorException;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.log.LoggerContainer;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

public class BalanceDetailsForm extends FinanceForm {
	private CreditLinesView credits = new CreditLinesView();
	private DebtList debts;
	/**
	 * Static, so the expanded or collapsed state is shared by every instance of the form; pause
	 * clears it so that the next resume draws the credits list.
	 */
	private static boolean more = false;
	private AbstractButton billToBtn = new AuButton(), soldToBtn = new AuButton();
	
	public BalanceDetailsForm(AuPane pane){
		super(pane);
		resumeForm = false;
		// действие при double-click на строке таблицы
		CheckPaymentsAction viewPayments = new CheckPaymentsAction();
		viewPayments.setApplication(getPane().getApplication());
		viewPayments.setCreditsView(credits);
		// Double-clicking a credit row runs CheckPaymentsAction, which is given this form's
		// credits view.
		credits.setDoubleClickAction(viewPayments);
		
		// инициализируем настройки вида the pane
		try{
			// установим toolbar
			createToolBarButton(SystemActions.BACK);			
			getToolBar().add(billToBtn);
			getToolBar().add(soldToBtn);
			
		}catch (Exception e){
			// If the toolbar cannot be built, the error is shown and the pane goes back, but the
			// layout below is still built.
			getPane().alert(new AuErrorException("Не удается инициализировать детального баланса", e), true);
			getPane().getPaneContainer().back();
		}
		
		AuPanelView panel = new AuPanelView();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(view);
		panel.add(details);
								
		// Child 0 of the form is the stacked view/details panel and child 1 is a filler that takes
		// the remaining space; drawCredits later replaces child 1 by index, so this order must be
		// kept.
		getForm().setLayout(new GridBagLayout());
		getForm().setBackground(AuColor.COLOR_BACK);
		// панель отчета и деталей
		getForm().add(panel, 
			new GridBagConstraints(0, 0, 1, 1, 0, 0,GridBagConstraints.NORTH, 
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),0, 0));
																
		// pad panel
		getForm().add(new AuPanelView(), 
			new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 0, 1, 1,
				GridBagConstraints.NORTH, GridBagConstraints.BOTH, 
				new Insets(0, 0, 0, 0),0, 0));
		
	}
	
	@Override
	public void pause(){
		more = false;
	}
	
	@Override
	public void resume(){
		// Report parameters and the debt list are looked up in storage by class name, so they must
		// be stored before this form resumes; any failure in this block is caught at the end and
		// only logged.
		ObjectStorage storage = getPane().getApplication().getObjectStorage();
		
		try{
			// получим параметры отчета
			distributor = (Distributor)storage.get(Distributor.class.getName());
			report = (FinanceReport)storage.get(FinanceReport.class.getName());
			// установим report
			view.setDistributor(distributor);
			view.setShortMode(true);
			view.setBusinessObject(report);
			setFilterByBillTo(getReport().isBillToReport());
			// получим данные
			DebtList dd = (DebtList)storage.get(DebtList.class.getName());
			dd.setDateInterval(report.getDateFrom(), report.getDateTo());				
			// дата расчета баланса - для входящего списка (тип 2) это дата "С", для всех прочих дата "ПО"
			dd.setPayDate((dd.getType() == DebtList.DEBTS_INCOMING) ? report.getDateFrom() : report.getDateTo());
			// оставим только необходимые записи
			debts = new DebtList();
			for (int i = 0; i < dd.size(); i ++){
				Debt d = (Debt) dd.getBO(i);
				// Keeps debts finishing on or after the pay date: with a pay date of the 10th, a
				// debt ending on the 9th is dropped and ones ending on the 10th or 11th are kept.
				if (d.getFinishDate().equals(dd.getPayDate()) || d.getFinishDate().later(dd.getPayDate()))
					debts.addBO(d);
			}
			// The filtered list copies the source's interval, pay date and type; setChanged(false)
			// marks the newly built list as unmodified.
			debts.setDateInterval(dd.getDateFrom(), dd.getDateTo());
			debts.setPayDate(dd.getPayDate());			
			debts.setChanged(false);
			debts.setType(dd.getType());
			
			// разворачиваем или сворачиваем
			MoreLessAction action = new MoreLessAction(getForm());
					
			// узнаем суммарный дебет
			AuMoney sum = new AuMoney(debts.getTotalClosedFuture());
			// Incoming lists also count the total closed today in the debt sum and get the
			// incoming Bill To and Sold To actions; any other type gets the outgoing ones.
			if (debts.getType() == DebtList.DEBTS_INCOMING){
				sum.plus(debts.getTotalClosedToday());
				billToBtn.setAction(getActionContainer().get(FinanceActionContainer.GET_BILLTO_INCOMING_DETAILS));
				soldToBtn.setAction(getActionContainer().get(FinanceActionContainer.GET_SOLDTO_INCOMING_DETAILS));				
			}
			else{
				billToBtn.setAction(getActionContainer().get(FinanceActionContainer.GET_BILLTO_OUTGOING_DETAILS));
				soldToBtn.setAction(getActionContainer().get(FinanceActionContainer.GET_SOLDTO_OUTGOING_DETAILS));
			}

			// A negative sum is shown as zero.
			details.setDebtSum((sum.lt(AuMoney.ZERO)) ? AuMoney.ZERO : sum);
			details.setMoreListener(action);
			details.setIncoming(debts.getType() == DebtList.DEBTS_INCOMING);
			details.setBusinessObject(report);
			
			// устанавливаем уточненный список задолженностей на рассмотрение
			credits.setBusinessObjectList(debts);
			// установим единичный выбор строки
			credits.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// рендерер для столбца с суммой
			credits.getTable().getColumnModel().getColumn(4).
				setCellRenderer(new CreditLineRenderer(debts, distributor));
			credits.getTable().setToolTipText(" Двойной щелчок (double click) левой кнопкой мыши на этом кредите покажет его оплату ");
			
			// установим состояние фильтра: отчет по Bill To или по Sold To
			billToBtn.setEnabled(!getFilterByBillTo());
			// The button for the currently active mode is disabled, so only the other mode can be
			// chosen.
			soldToBtn.setEnabled(getFilterByBillTo());
						
			// кредиты
			action.drawCredits();			
		}catch (Exception ex){
			LoggerContainer.debug("BalanceDetailsForm.resume(): проблема получения данных");
			ex.printStackTrace();
		}		
	}
	
	/**
	 * Расширение формы
	 */
	class MoreLessAction implements ActionListener{
		private JPanel form;
		
		public MoreLessAction(JPanel form){
			super();
			this.form = form;
		}
		
		/**
		 * Изменение состояния
		 */
		@Override
		public void actionPerformed(ActionEvent event){
			// Only button events toggle the state; the button label and the drawn content both
			// follow the new value of more.
			if (event.getSource() instanceof JButton){
				more = !more;
				// изменим заголовок
				((JButton)event.getSource()).setText((more) ? "Больше >>" : "<< Меньше");
				
				drawCredits();
			}
		}
		
		/**
		 * Рисуем кредиты
		 */
		private void drawCredits(){
			if (more){
				// When more is true, the credits list at index 1 is replaced with an empty pad
				// panel; otherwise the pad is replaced with the credits list.
				form.remove(1);
				// pad panel
				form.add(new AuPanelView(), 
					new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 0, 1, 1,
					GridBagConstraints.NORTH, GridBagConstraints.BOTH, 
					new Insets(0, 0, 0, 0),0, 0));
			}
			else{
				form.remove(1);
				// список кредитов
				form.add(credits, new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 0, 1, 1,
					GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0),0, 0));								
			}
			// Revalidate and then repaint so that the swapped child is laid out and shown.
			form.revalidate();
			form.repaint();
		}
	}	
	
}
