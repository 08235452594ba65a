/*
 * Opens EditSalesManDialog to create a sales manager. It stores a new SalesMan with OID -1 and
 * passes that id as SalesManId. It sets SalesManProperties to null, so unlike ChangeSalesManAction
 * no existing record is handed to the dialog.
 */
package ceab.aurora.client.ui.manager.salesman;

import ceab.aurora.business.SalesMan;
import ceab.aurora.client.ui.actions.ShowDialogAction;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class CreateSalesManAction
    extends ShowDialogAction {

  public CreateSalesManAction() {
    super("Создать");

    setActionCode(95);
    setDialogClassName(EditSalesManDialog.class.getName());
  }

  protected void beforeDoing(ActionEvent e) throws Exception {
    SalesMan salesMan = new SalesMan(new OID(-1));
    getApplication().getObjectStorage().add(salesMan);
    addFormParameter("SalesManId", salesMan.getOid().toString());
    SalesManProperties.getInstance().setSalesMan(null);
    super.beforeDoing(e);
  }
}
