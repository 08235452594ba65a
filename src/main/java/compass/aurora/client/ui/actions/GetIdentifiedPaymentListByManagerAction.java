/*
 * Loads identified payments for one or more distributors chosen on the active form. It publishes
 * the date range as application properties and then passes control to the inherited switch action.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.IdentifiedPaymentList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;

import core.aurora.service.AuCriteria;
import core.aurora.service.DistributorNotSelectedException;

import java.awt.event.ActionEvent;

import org.apache.commons.lang3.StringUtils;

public class GetIdentifiedPaymentListByManagerAction extends SwitchAction implements ThreadableAction {
  public GetIdentifiedPaymentListByManagerAction(String name) {
    super(name);
  }

  /**
   * Three steps are declared, and only the first is used directly here.
   */
  @Override
  public ProgressStepList createProgressStepList() {
    ProgressStepList stepList = new ProgressStepList();

    stepList.add(new ProgressStep("Получение информации о финансовом состоянии дистрибьютора"));
    stepList.add(new ProgressStep("Получение списка идентифицированных платежей по интервалу дат"));
    stepList.add(new ProgressStep("Получение данных дистрибьютора"));
    
    return stepList;
  }

  /**
   * The criteria come from the active form, and "Identified" is set to "yes" before the check.
   */
  @Override
  protected void doSomething(ActionEvent e) throws Exception {
    AuCriteria criteria = getApplication().getPaneContainer().getActivePane().getActiveForm().getCriteria(50);

    criteria.setCriterion("Identified", "yes");
    // `StringUtils.isBlank` treats null, empty and whitespace-only as blank. The action fails only
    // when both keys are blank.
    if (StringUtils.isBlank(criteria.getCriterion("DistributorIds")) && StringUtils.isBlank(criteria.getCriterion("DistributorId"))) {
      throw DistributorNotSelectedException.newMultiple();
    }

    // The dates are stored after the load, so a failed load leaves the previous date properties
    // unchanged.
    getApplication().getObjectStorage().get(IdentifiedPaymentList.class.getName(), criteria, getApplication().getProgressWatcher().getNextProgressStep());

    getApplication().putProperty("DateFrom", criteria.getCriterion("DateFrom"));
    getApplication().putProperty("DateTo", criteria.getCriterion("DateTo"));
    super.doSomething(e);
  }
}
