/*
 * Opens the salesman edit dialog for a new salesman. A SalesMan with OID -1 is added to object
 * storage and its id is passed as SalesManId. SalesManProperties is then set to null so that no
 * earlier selection carries over.
 */
package compass.aurora.client.ui.manager.salesman;

import compass.aurora.business.SalesMan;
import compass.aurora.client.ui.actions.ShowDialogAction;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class CreateSalesManAction extends ShowDialogAction
{
  public CreateSalesManAction()
  {
    super("Создать");
    setActionCode(95);
    setDialogClassName(EditSalesManDialog.class.getName());
  }

  protected void beforeDoing(ActionEvent e) throws Exception
  {
    SalesMan salesMan = new SalesMan(new OID( -1));
    getApplication().getObjectStorage().add(salesMan);
    addFormParameter( "SalesManId", salesMan.getOid().toString());
    SalesManProperties.getInstance().setSalesMan(null);
    super.beforeDoing(e);
  }
}
