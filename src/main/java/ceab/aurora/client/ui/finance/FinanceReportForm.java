/*
 * Shows a finance report for one distributor. prepare builds the layout, with the inherited
 * distributor view above a report view inside a scroll pane. resume then takes the current
 * Distributor and FinanceReport from the application's object storage, links them, computes the
 * outgoing balances and binds both views. prepare must run before resume, because resume uses the
 * report view that prepare creates.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.FinanceReport;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.FinanceActionContainer;
import ceab.aurora.client.ui.actions.SystemActions;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

public class FinanceReportForm extends FinanceForm {
    /**
     * Панель для отображения отчета.
     */
    protected FinanceReportView finance;

    /**
     * Конструктор.
     *
     * @param pane AuPane
     */
    public FinanceReportForm(final AuPane pane) {
        super(pane);
    }

    /**
     * Подготовить представление формы.
     *
     * @throws Exception в случае ошибки
     */
    public void prepare() throws Exception {
        // Created here rather than in the constructor, so calling resume before prepare throws a
        // NullPointerException at the final binding step.
        finance = new FinanceReportView(getPane());

        createToolBarButton(SystemActions.BACK);

        getForm().setLayout(new BorderLayout());

        AuPanelView p = new AuPanelView();

        p.setLayout(new BorderLayout());
        p.add(view, BorderLayout.NORTH);
        p.add(finance, BorderLayout.CENTER);

        p.setBackground(AuColor.COLOR_BACK);

        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setViewportView(p);
        getForm().add(scrollPane);
    }

    /**
     * Активация.
     *
     * @throws Exception в случае ошибки
     */
    public void resume() throws Exception {
        // Both objects are looked up by fully qualified class name, so the caller must store them
        // under those keys first; a missing report makes the next steps throw.
        distributor = (Distributor) getPane().getApplication().getObjectStorage()
                                             .get(Distributor.class.getName());
        report = (FinanceReport) getPane().getApplication().getObjectStorage()
                                              .get(FinanceReport.class.getName());
        // Attaching the distributor and calculating balances happen before the views are bound, so
        // the views receive the report with its outgoing balances already computed.
        report.setDistributor(distributor);
        report.calculateOutgoingSapBalance();
        report.calculateOutgoingAuroraBalance();
        view.setCursListener(getPane().getApplication().getActionContainer()
                                        .get(FinanceActionContainer.GET_CURRENCY_RATES));

        view.setBalanceListener(getPane().getApplication().getActionContainer()
                                          .get(FinanceActionContainer.GET_INCOMING_DETAILS));
        view.setDistributor(distributor);
        view.setBusinessObject(report);
        finance.setBusinessObject(report);
    }

    /**
     * Вернуть содержимое окна.
     *
     * @return View
     *
     * @throws Exception в случае ошибки
     */
    public View getMainView() throws Exception {
        // Returns the header view, not the scroll pane or the report panel.
        return view;
    }
}
