/*
 * Loads the selected distributor's STA report and the current period from object storage, then
 * attaches the period and the signed-in user's full name to the report before the parent switches
 * view. The fetch order is the reverse of the push-events action, and the progress steps are
 * listed to match.
 */
package compass.aurora.client.ui.reporting.actions;

import compass.aurora.business.Period;
import compass.aurora.business.reporting.STAReport;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public abstract class GetSTAReportAction extends GetVMIObjectAction implements ThreadableAction {

  public GetSTAReportAction(String name) {
    super(name);
  }

  @Override
  public ProgressStepList createProgressStepList() {
    ProgressStepList list = new ProgressStepList();
    // The report step comes first because the report is fetched before the period in doSomething.
    list.add(new ProgressStep("Получение данных STA Report"));
    list.add(new ProgressStep("Получение периода"));
    return list;
  }

  @Override
  protected void doSomething(ActionEvent e) throws Exception {
    if (!done) {
      return;
    }
    ObjectStorage storage = getApplication().getObjectStorage();
    AuCriteria criteria = new AuCriteria();
    // Only the distributor OID filters the report, so there is no period criterion, unlike the
    // push-events query.
    criteria.setCriterion("DistributorId", getDistributor().getOid().toString());

    STAReport result = (STAReport) storage.get(STAReport.class.getName(), criteria, getApplication().getProgressWatcher().getNextProgressStep());
    Period period = (Period) storage.get(Period.class.getName(), new OID(0), getApplication().getProgressWatcher().getNextProgressStep());
    result.setPeriod(period);
    // The user's full name is stored as the report editor, read from the same storage instance.
    result.setEditor(getApplication().getObjectStorage().getAuthorizedUser().getUserAccount().getFullName());
    super.doSomething(e);
  }
}
