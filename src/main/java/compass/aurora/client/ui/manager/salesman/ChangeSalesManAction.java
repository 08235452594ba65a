/*
 * Opens the salesman edit dialog for the salesman selected in the active SalesManForm. Before the
 * dialog is shown, it checks the form and the selection, and stores the result of
 * ObjectUtil.makeSerializableClone on that salesman in SalesManProperties. It also passes the
 * salesman's id as the SalesManId form parameter. The parent's beforeDoing runs last.
 */
package compass.aurora.client.ui.manager.salesman;

import compass.aurora.business.SalesMan;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.actions.ShowDialogAction;

import core.aurora.service.AuErrorException;
import core.aurora.service.AuWarningException;
import core.aurora.service.ObjectUtil;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

class ChangeSalesManAction extends ShowDialogAction
{
  public ChangeSalesManAction()
  {
    super("Изменить");
    setActionCode(96);
    setDialogClassName(EditSalesManDialog.class.getName());
  }

  protected void beforeDoing(ActionEvent e) throws Exception
  {
    AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();
    // Any other active form raises an error rather than a warning, since there is nothing to read
    // a selection from.
    if (!(form instanceof SalesManForm))
    {
      throw new AuErrorException("Use this action only for getting data from form SalesManForm");
    }
    SalesMan salesMan = SalesManForm.class.cast(form).getSelectedSalesMan();
    if (salesMan == null) throw new AuWarningException(
        "Необходимо выбрать менеджера из списка");
    LoggerContainer.debug("ChangeSalesManAction: setting paramethers");
    SalesManProperties.getInstance().setSalesMan(
        (SalesMan)ObjectUtil.makeSerializableClone(salesMan));
    addFormParameter("SalesManId", salesMan.getOid().toString());
    // The parent step runs only after both checks pass and SalesManId has been added.
    super.beforeDoing(e);
  }
}
