/*
 * Loads the invoice selected on the active form. beforeDoing takes the selected business object
 * from the form's main view, reads its distributor through a cast to Invoice, and builds criteria
 * from the invoice OID and the distributor OID for the parent GetObjectAction.
 * createProgressStepList supplies one loading step.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.Distributor;
import compass.aurora.business.Invoice;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.UiUtils;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

public class GetInvoiceAction
        extends GetObjectAction
        implements ThreadableAction
{
  public GetInvoiceAction(String name)
  {
    super(name, Invoice.class.getName());
  }

  protected void beforeDoing(ActionEvent event)
          throws Exception
  {
    // The returned storage is not used.
    getApplication().getObjectStorage();

    AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();
    BusinessObject bo = UiUtils.getSelectedObjectFromForm(form, AuForm.MAIN_VIEW, "Не выбран ни один инвойс");
    LoggerContainer.debug("GetInvoiceAction.beforeDoing(): BO такой " + bo.getClassName());
    // The cast assumes the selected object is an Invoice; any other type throws
    // ClassCastException.
    Distributor distributor = ((Invoice)bo).getDistributor();

    criteria = new AuCriteria();
    criteria.setCriterion("OID", bo.getOid().toString());
    criteria.setCriterion("DistributorId", distributor.getOid().toString());
  }

  public ProgressStepList createProgressStepList()
  {
    ProgressStepList list = new ProgressStepList();
    list.add(new ProgressStep("Загрузка инвойса"));
    return list;
  }

}
