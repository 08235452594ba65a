/*
 * Shows a finance report's future incoming or outgoing debts: a top panel with the report view and
 * its details, and below it a table of credit lines that can be hidden. Each resume reads the
 * distributor, report and debt list from the application's object storage, keeps the debts that
 * finish on or after the pay date, and passes that list to the table and a non-negative total to
 * the details. The bill-to and sold-to toolbar buttons get actions that match the list's
 * direction. MoreLessAction swaps the form's second component between the table and an empty
 * panel, driven by the static more flag that pause resets.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.business.Debt;
import compass.aurora.business.DebtList;
import compass.aurora.business.Distributor;
import compass.aurora.business.FinanceReport;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.actions.FinanceActionContainer;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.service.ObjectStorage;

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

/**
 * Форма для детального отображения для будущих дебиторок и кредиторок.
 */
public class BalanceDetailsForm extends FinanceForm {
    /** кредиты либо оплаты  */
    private CreditLinesView credits = new CreditLinesView();
    /**
     * Filtered copy built in resume; it is rebuilt on every resume, so the table never shows the
     * stored list directly.
     */
    private DebtList debts;

    /** признак скрытия списка кредитов */
    private static boolean more = false;

    /**
     * Actions are assigned in resume, not here, because they depend on whether the debt list is
     * incoming or outgoing.
     */
    private AbstractButton billToBtn = new AuButton();
    private AbstractButton soldToBtn = new AuButton();

    public BalanceDetailsForm(AuPane pane) {
        super(pane);
        resumeForm = false;
        // Double-clicking a row in the credits table runs this action, which was given the same
        // credits view so it can read the selected line.
        CheckPaymentsAction viewPayments = new CheckPaymentsAction();
        viewPayments.setApplication(getPane().getApplication());
        viewPayments.setCreditsView(credits);
        credits.setDoubleClickAction(viewPayments);

        try {
            createToolBarButton(SystemActions.BACK);
            getToolBar().add(billToBtn);
            getToolBar().add(soldToBtn);
        } catch (Exception e) {
            // If the toolbar cannot be built, the user is alerted and the pane steps back instead
            // of showing a half-built form.
            getPane().alert(new AuErrorException("Не удается инициализировать детального баланса", e), true);
            getPane().getPaneContainer().back();
        }

        AuPanelView panel = new AuPanelView();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(view);
        panel.add(details);
        getForm().setLayout(new GridBagLayout());
        getForm().setBackground(AuColor.COLOR_BACK);
        getForm().add(panel, new GridBagConstraints(0, 0, 1, 1, 0, 0,
                GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));
        // Placeholder at component index 1; MoreLessAction.drawCredits removes index 1 and adds
        // its own component, so the form must keep exactly this order.
        getForm().add(new AuPanelView(), new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 0, 1, 1,
                GridBagConstraints.NORTH, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * more is static and shared by every instance, so leaving the form resets it and the credits
     * table is shown again on the next resume.
     */
    public void pause() {
        more = false;
    }

    public void resume() {
        ObjectStorage storage = getPane().getApplication().getObjectStorage();
        try {
            distributor = (Distributor) storage.get(Distributor.class.getName());
            report = (FinanceReport) storage.get(FinanceReport.class.getName());
            view.setDistributor(distributor);
            view.setShortMode(true);
            view.setBusinessObject(report);
            setFilterByBillTo(getReport().isBillToReport());
            DebtList dd = (DebtList) storage.get(DebtList.class.getName());
            dd.setDateInterval(report.getDateFrom(), report.getDateTo());
            // тип 2 - входящие задолженности
            dd.setPayDate( dd.getType() == DebtList.DEBTS_INCOMING ? report.getDateFrom(): report.getDateTo());
            debts = new DebtList();
            for (int i=0; i < dd.size(); i++) {
                Debt d = (Debt)dd.getBO(i);
                // Debts ending before the pay date are dropped; for example, with a pay date on
                // the report's start date, a debt finishing on that same day is kept and one
                // finishing a day earlier is not.
                if (d.getFinishDate().equals(dd.getPayDate()) || d.getFinishDate().later( dd.getPayDate() ))
                    debts.addBO(d);
            }
            // Copies the period, pay date and type onto the new list and marks it unchanged, since
            // only its contents were copied over.
            debts.setDateInterval(dd.getDateFrom(), dd.getDateTo());
            debts.setPayDate(dd.getPayDate());
            debts.setChanged(false);
            debts.setType(dd.getType());


            MoreLessAction action = new MoreLessAction(getForm());
            // The total starts from the closed future amount; for incoming lists plus is also
            // called with the closed-today amount.
            AuMoney sum = new AuMoney(debts.getTotalClosedFuture());
            if (debts.getType() == DebtList.DEBTS_INCOMING){
                sum.plus(debts.getTotalClosedToday());
                billToBtn.setAction(getActionContainer().get(FinanceActionContainer.GET_BILLTO_INCOMING_DETAILS));
                soldToBtn.setAction(getActionContainer().get(FinanceActionContainer.GET_SOLDTO_INCOMING_DETAILS));
            }else{
                billToBtn.setAction(getActionContainer().get(FinanceActionContainer.GET_BILLTO_OUTGOING_DETAILS));
                soldToBtn.setAction(getActionContainer().get(FinanceActionContainer.GET_SOLDTO_OUTGOING_DETAILS));
            }
            // A negative total is shown as zero.
            details.setDebtSum( sum.lt(AuMoney.ZERO) ? AuMoney.ZERO : sum);
            details.setMoreListener(action);
            details.setIncoming( debts.getType() == DebtList.DEBTS_INCOMING);
            details.setBusinessObject(report);
            credits.setBusinessObjectList(debts);
            credits.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            // Column 4 is rendered with access to the debt list and distributor.
            credits.getTable().getColumnModel().getColumn(4).setCellRenderer(
                    new CreditLineRenderer(debts, distributor));
            credits.getTable().setToolTipText(" Двойной щелчок (double click) левой кнопкой мыши на этом кредите покажет его оплату ");
            // Only the button for the view not currently shown is enabled, so when the report
            // filters by bill-to only the sold-to button can be pressed.
            billToBtn.setEnabled( !getFilterByBillTo());
            soldToBtn.setEnabled( getFilterByBillTo());
            // Applies the current more state to the form so the table shows or hides consistently
            // with the button.
            action.drawCredits();
        } catch (Exception ex) {
            // Any failure while loading leaves the form with whatever it showed before; the error
            // is only logged and printed.
            LoggerContainer.debug("BalanceDetailsForm.resume(): проблема получения данных");
            ex.printStackTrace();
        }
    }

    class MoreLessAction implements ActionListener {
        private JPanel form;

        public MoreLessAction(JPanel form) {
            this.form = form;
        }

        public void actionPerformed(ActionEvent event) {
            if (event.getSource() instanceof JButton) {
                // True means the credits table is hidden, so the button then offers to show more.
                more = !more;
                ((JButton)event.getSource())
                        .setText(more ? "Больше >>" : "<< Меньше");
                drawCredits();
            }
        }

        /**
         * Relies on the form holding the top panel at index 0 and the swappable component at index
         * 1.
         */
        private void drawCredits() {
            if (more) {
                form.remove(1);
                form.add( new AuPanelView(), 
                        new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 0, 1, 1,
                        GridBagConstraints.NORTH, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0) );
            } else {
                form.remove(1);
                form.add(credits,
                        new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 0, 1, 1,
                        GridBagConstraints.NORTH, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
            }
            // Component changes need revalidate and repaint to update the layout on screen.
            form.revalidate();
            form.repaint();
        }
    }

}
