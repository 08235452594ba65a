/*
 * Loads the current period and the selected distributor's push-event list from object storage,
 * then stamps the list with that period and the signed-in user's full name before the parent
 * action switches view. Each storage call takes the next progress step, so the steps built in
 * createProgressStepList must follow the fetch order.
 */
package compass.aurora.client.ui.reporting.actions;

import compass.aurora.business.Period;
import compass.aurora.business.reporting.PushEventList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public abstract class GetPushEventsAction extends GetVMIObjectAction implements ThreadableAction {

  public GetPushEventsAction(String name) {
    super(name);
  }

  @Override
  public ProgressStepList createProgressStepList() {
    // The order here must match the order of the getNextProgressStep calls in doSomething: the
    // period is fetched first, then the events.
    ProgressStepList list = new ProgressStepList();
    list.add(new ProgressStep("Получение периода"));
    list.add(new ProgressStep("Получение данных Push Events"));
    return list;
  }

  @Override
  protected void doSomething(ActionEvent e) throws Exception {
    // done is set by the subclass's makeObjects during beforeDoing; when it is false, nothing is
    // loaded and no switch happens.
    if (!done) {
      return;
    }
    ObjectStorage storage = getApplication().getObjectStorage();
    Period period = (Period) storage.get(Period.class.getName(), new OID(0), getApplication().getProgressWatcher().getNextProgressStep());
    AuCriteria criteria = new AuCriteria();
    // The list is filtered by distributor OID plus the period's number and year, so it covers only
    // the current period.
    criteria.setCriterion("DistributorId", getDistributor().getOid().toString());
    criteria.setCriterion("PeriodNumber", String.valueOf(period.getNumber()));
    criteria.setCriterion("PeriodYear", String.valueOf(period.getYear()));
    PushEventList result=(PushEventList) storage.get(PushEventList.class.getName(), criteria, getApplication().getProgressWatcher().getNextProgressStep());
    result.setPeriod(period);
    result.setCreatorName(storage.getAuthorizedUser().getUserAccount().getFullName());
    // The parent runs switchIt, and only after the data has been loaded.
    super.doSomething(e);
  }
}
