/*
 * Checks and prepares the criteria for fetching a finance report from the active form. It makes
 * sure distributor data is on the client before the inherited fetch runs. Either check failing
 * throws and stops the action.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.Distributor;
import compass.aurora.business.FinanceReport;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.CriteriaMaker;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

public class GetFinanceReportAction extends GetObjectAction implements ThreadableAction {
  public GetFinanceReportAction(String actionName) {
    super(actionName, FinanceReport.class.getName());
  }

  /**
   * The active form must supply the criteria. A null result means no distributor was chosen.
   */
  @Override
  protected void beforeDoing(ActionEvent e) throws Exception {
    ObjectStorage storage = getApplication().getObjectStorage();
    CriteriaMaker activeForm = (CriteriaMaker)getApplication().getPaneContainer().getActivePane().getActiveForm();
    criteria = activeForm.getCriteria(10);

    if (null == criteria) {
      throw new AuErrorException("Не выбран ни один из дистрибьюторов");
    }

    // A missing DateFrom or DateTo stops the action here.
    if (null == criteria.getCriterion("DateFrom") || null == criteria.getCriterion("DateTo")) {
      throw new AuErrorException("Начальная дата должна быть меньше конечной");
    }

    // If the distributor lookup without criteria throws, it is retried with only the OID from the
    // form's criteria. A failure in the retry is not caught and stops the action.
    try {
      LoggerContainer.debug("GetFinanceReportAction.beforeDoing(): Проверим наличие дистрибьютров на клиенте");
      storage.get(Distributor.class.getName());
    } catch (Exception exception) {
      AuCriteria crt = new AuCriteria();

      crt.setCriterion("OID", criteria.getCriterion("OID"));
      LoggerContainer.debug("GetFinanceReportAction.beforeDoing(): Лезем в БД за дистрибьютором");
      storage.get(Distributor.class.getName(), crt);
    }
    // Logs the distributor OID and date range that the fetch will use.
    LoggerContainer.debug(
          "GetFinanceReportAction.beforeDoing(): distributor " + criteria.getCriterion("OID") + " ; " + criteria.getCriterion("DateFrom") + " - " + criteria.getCriterion("DateTo")
    );
  }

  /**
   * A single step matches the one inherited fetch.
   */
  @Override
  public ProgressStepList createProgressStepList() {
    ProgressStepList stepList = new ProgressStepList();

    stepList.add(new ProgressStep("Получение финансового отчета"));
    
    return stepList;
  }
}
