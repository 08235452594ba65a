/*
 * Opens EditSalesManDialog for the sales manager selected on the active SalesManForm. Before the
 * base step runs, it puts the result of ObjectUtil.makeSerializableClone on the selection into the
 * shared SalesManProperties singleton. It also passes the manager's OID as the SalesManId form
 * parameter. The dialog therefore gets the record from that singleton, not the list's own object.
 */
package ceab.aurora.client.ui.manager.salesman;

import ceab.aurora.business.SalesMan;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.actions.ShowDialogAction;

import core.aurora.service.AuErrorException;
import core.aurora.service.AuWarningException;
import core.aurora.service.ObjectUtil;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

class ChangeSalesManAction
    extends ShowDialogAction {

  public ChangeSalesManAction() {
    super("Изменить");

    setActionCode(96);
    setDialogClassName(EditSalesManDialog.class.getName());
  }

  protected void beforeDoing(ActionEvent e) throws Exception {
    AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();
    // Any other active form is reported as an error, while a missing selection on the right form
    // is only a warning.
    if (!(form instanceof SalesManForm))
      throw new AuErrorException("Use this action only for getting data from form SalesManForm");

    SalesMan salesMan = SalesManForm.class.cast(form).
        getSelectedSalesMan();
    if (salesMan == null)
      throw new AuWarningException("Необходимо выбрать менеджера из списка");

    LoggerContainer.debug("ChangeSalesManAction: setting paramethers");
    SalesManProperties.getInstance().setSalesMan(
        (SalesMan) ObjectUtil.makeSerializableClone(salesMan));
    addFormParameter("SalesManId", salesMan.getOid().toString());
    // The base step runs only after the singleton and the SalesManId parameter are set.
    super.beforeDoing(e);
  }

}
