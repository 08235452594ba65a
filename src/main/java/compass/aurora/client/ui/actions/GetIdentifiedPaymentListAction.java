/*
 * Asks for a date range in a dialog, then loads the distributor's financial info and its
 * identified payments for that range. The inherited dialog code sets `continued`. When the dialog
 * does not go ahead, both the criteria additions and the loads are skipped. The dialog title,
 * prompt and target class are set once in the constructor.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.Distributor;
import compass.aurora.business.FinanceInfo;
import compass.aurora.business.IdentifiedPaymentList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;

import core.aurora.business.BusinessObject;

import java.awt.event.ActionEvent;

public class GetIdentifiedPaymentListAction extends OpenDatesSelectionDialogAction {
  public GetIdentifiedPaymentListAction(String name) {
    super(name);
    setDialogTitle("Идентификация платежей");
    setPleasePhraze("Укажите интервал дат (период) для выбора платежей");
    setObjectClassName(IdentifiedPaymentList.class.getName());
  }

  @Override
  public ProgressStepList createProgressStepList() {
    ProgressStepList stepList = new ProgressStepList();

    stepList.add(new ProgressStep("Получение информации о финансовом состоянии дистрибьютора"));
    stepList.add(new ProgressStep("Получени списка идентифицированных платежей по интервалу дат"));
    
    return stepList;
  }

  /**
   * The super call must run first, because it sets `continued` and the criteria this method adds
   * to.
   */
  @Override
  protected void beforeDoing(ActionEvent e) throws Exception {
    super.beforeDoing(e);
    if (!continued) {
      return;
    }
    // The distributor is read from object storage, and its OID limits the payments to that
    // distributor. Only identified payments are asked for.
    BusinessObject bo = getApplication().getObjectStorage().get(Distributor.class.getName());

    getCriteria().setCriterion("DistributorId", bo.getOid().toString());
    getCriteria().setCriterion("Identified", "yes");
  }

  /**
   * Finance info is loaded with the same criteria under the first progress step. The inherited
   * load then runs under the next step.
   */
  @Override
  protected void doSomething(ActionEvent e) throws Exception {
    if (!continued) {
      return;
    }
    getApplication().getObjectStorage().get(FinanceInfo.class.getName(), getCriteria(), getApplication().getProgressWatcher().getNextProgressStep());
    super.doSomething(e);
  }
}
