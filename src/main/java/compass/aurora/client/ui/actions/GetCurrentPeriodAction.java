/*
 * Fetches a period object by replacing any existing criteria with fixed year and number values,
 * and declares two progress steps for the threaded run. The fetch itself is done by the inherited
 * action.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.Period;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

public class GetCurrentPeriodAction extends GetObjectAction implements ThreadableAction {
  public GetCurrentPeriodAction(String actionName) {
    super(actionName, Period.class.getName());
  }

  /**
   * A new criteria object is built on every run, so nothing carries over from earlier criteria.
   * Both criteria are passed as the string "0".
   */
  @Override
  protected void beforeDoing(ActionEvent e) throws Exception {
    getApplication().getObjectStorage();
    criteria = new AuCriteria();
    criteria.setCriterion("PeriodYear", "0");
    criteria.setCriterion("PeriodNumber", "0");
  }

  /**
   * Two labelled steps are returned, in the order they are shown.
   */
  @Override
  public ProgressStepList createProgressStepList() {
    ProgressStepList stepList = new ProgressStepList();

    stepList.add(new ProgressStep("Определение периода"));
    stepList.add(new ProgressStep("Получение списка операций дистрибьютора в этом периоде"));
    
    return stepList;
  }
}
