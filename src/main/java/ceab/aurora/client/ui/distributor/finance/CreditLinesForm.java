/*
 * Lets the distributor view and edit the credit lines available today while showing how they
 * change the finance report. The constructor lays out three areas: a report summary on top, the
 * credit table in the centre and a second credit summary below, plus a save button. prepare loads
 * the distributor, and resume loads the finance report and the debt list and wires them into the
 * views. When the credit table changes, tableChanged writes the new credit total into the report,
 * recalculates its outgoing balance and refreshes the lower summary.
 */
package ceab.aurora.client.ui.distributor.finance;

import ceab.aurora.business.DebtList;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.FinanceReport;
import ceab.aurora.business.stock.StockReport;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.UiUtils;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.FinanceActionContainer;
import ceab.aurora.client.ui.actions.SaveAction;
import ceab.aurora.client.ui.finance.CreditInfoView;
import ceab.aurora.client.ui.finance.CreditLinesView;
import ceab.aurora.client.ui.finance.FinanceForm;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuErrorException;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;

import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;

public class CreditLinesForm extends FinanceForm
{
  private CreditLinesView credits = new CreditLinesView(true);
  private CreditInfoView info1;
  private CreditInfoView info2;
  private DebtList debts;
  private StockReport stock;

  /**
   * The sales sum and credit base amount are copied from the report on each resume and handed to
   * the credit view; the sales sum also caps the debt list's allowed total.
   */
  private double salesSum = 0;
  private double creditBaseAmount = 0;
  private AuPanelView pane1 = new AuPanelView();
  private AuPanelView pane2 = new AuPanelView();
  private AuButton bShow;

  public CreditLinesForm(AuPane pane)
  {
    super(pane);
    resumeForm = false;
    SaveAction saveAction = new SaveAction("Сохранить");
    saveAction.setApplication(pane.getApplication());
    saveAction.setNotification("Сохранить данные о кредитах?");
    saveAction.setNotification("Данные о кредитах успешно сохранены");
    saveAction.setActionCode(30);
    
    AuButton bSave = new AuButton(saveAction);
       
    pane2.setLayout(new BorderLayout());
    pane1.setLayout(new BorderLayout());
    credits.setLeadingPane(new AuPanelView("Доступные на сегодня кредитные линии"));
    getForm().add(pane1, BorderLayout.NORTH);
    getForm().add(credits, BorderLayout.CENTER);
    getForm().add(pane2, BorderLayout.SOUTH);
    getToolBar().add(bSave);
  }

  /**
   * Any failure while loading the distributor is rethrown as an AuErrorException with a fixed
   * message, so the original cause is not passed on.
   */
  public void prepare() throws Exception
  {
    bShow = new AuButton(getPane()
            .getApplication().getActionContainer()
            .get(FinanceActionContainer.SHOW_CREDIT_INFO));
    getToolBar().add(bShow);

    ObjectStorage storage = getPane().getApplication().getObjectStorage();    
    try
    {
      distributor = (Distributor)storage.get(Distributor.class.getName());
      view.setDistributor(distributor);
      view.setShortMode(true);
    }
    catch (Exception ex)
    {
      LoggerContainer.debug("CreditLinesForm.prepare(): ");
      throw new AuErrorException("Ошибка при получении дистрибьютора в CreditLinesForm");
    }
  }

  public void resume() throws Exception
  {
    ObjectStorage storage = getPane().getApplication().getObjectStorage();    
    try
    {
      report = (FinanceReport)storage.get(FinanceReport.class.getName());
      // Both outgoing balances are computed before the report is bound to the views, so the
      // summaries show current totals.
      report.calculateOutgoingSapBalance();
      report.calculateOutgoingAuroraBalance();
      LoggerContainer.debug(" Report " + report.getReportPeriod());
      LoggerContainer.debug(" Сумма к платежу " + report.getToPayAmount());
      
      view.setBusinessObject(report);
     
      salesSum = report.getSalesSum().doubleValue();
      creditBaseAmount = report.getCreditBaseAmount().doubleValue();
      info1 = new CreditInfoView(true);
      info1.setBusinessObject(report);
      // The panes are emptied before the new info views are added, so repeated resume calls
      // replace the summaries rather than adding more.
      pane1.removeAll();
      pane1.add(view, BorderLayout.NORTH);
      pane1.add(info1, BorderLayout.SOUTH);
      info2 = new CreditInfoView(false);
      info2.setBusinessObject(report);
      pane2.removeAll();
      pane2.add(info2, BorderLayout.SOUTH);
      
      debts = (DebtList)storage.get(DebtList.class.getName());
      debts.setDelimited("TotalAmount", false);
      debts.setMaxAllowedSum(salesSum);
      // An empty debt list only produces an information message; the credit view is still bound to
      // it.
      if (debts.size() == 0)
        UiUtils.showMessageDialog(this, "Нет доступных кредитов", "Информация");
      credits.setSalesSum(salesSum);
      credits.setCreditBaseAmount(creditBaseAmount);
      credits.setListener(this);
      credits.setBusinessObjectList(debts);      
      credits.getTable().setCellSelectionEnabled(true);
      credits.getTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
    catch (Exception ex)
    {
      throw new AuErrorException("resume error");
    }
  }
  
  public View getMainView()
  {
    return credits;
  }

  /**
   * Relies on report, debts and info2, which are set only in resume, so it must not run before
   * resume has completed.
   */
  public void tableChanged(TableModelEvent event) 
  {
    report.setAuroraOperationSum("AuroraCreditDebt", debts.getTotalCredits());
    report.calculateOutgoingAuroraBalance();
    LoggerContainer.debug(" Report " + report.getReportPeriod());
    LoggerContainer.debug(" Сумма к платежу " + report.getToPayAmount());
    info2.setBusinessObject(report);
  }
}
