/*
 * Opens SalesManDistributorDialog for the salesman selected in the form. It sets the "SalesManId"
 * parameter and stores the salesman, which SaveSalesManDistributorListAction later reads back. A
 * blocked salesman is refused before super.beforeDoing runs.
 */
package compass.aurora.client.ui.manager.salesman;

import compass.aurora.business.SalesMan;
import compass.aurora.client.ui.actions.ShowDialogAction;

import core.aurora.service.AuErrorException;

import java.awt.event.ActionEvent;

public class ShowSalesManDistributorDialogAction extends ShowDialogAction
{

    public ShowSalesManDistributorDialogAction()
    {

        super("Изменить список");
        setActionCode(98);

        setDialogClassName(SalesManDistributorDialog.class.getName());
    }

    @Override
    protected void beforeDoing(ActionEvent e) throws Exception
    {


        SalesMan salesMan =
            (SalesMan) ((SalesManForm) getApplication().getPaneContainer().getActivePane()
                .getActiveForm()).getSalesManView().getSelectedObject();
        if (salesMan == null)
        {
            throw new AuErrorException("Выберите пользователя из списка");
        }

        // These are set before the active check, so they remain even when a blocked salesman makes
        // the action throw.
        addFormParameter("SalesManId", salesMan.getOid().toString());
        getApplication().getObjectStorage().add(salesMan);

        // check if SM is active 
        if (!salesMan.isActive())
        {
            throw new AuErrorException("Пользователь заблокирован");
        }
        super.beforeDoing(e);
    }
}
