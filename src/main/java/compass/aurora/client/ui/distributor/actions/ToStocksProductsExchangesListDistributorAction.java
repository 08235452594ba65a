/*
 * Distributor variant of the stock product exchanges list action: it declares progress steps for
 * the reporting day and the product list, binds the logged-in distributor, and opens the prefilter
 * dialog.
 */
package compass.aurora.client.ui.distributor.actions;

import compass.aurora.business.Distributor;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.client.ui.stock.actions.ToStocksProductsExchangesListAbstractAction;

import java.awt.event.ActionEvent;

public class ToStocksProductsExchangesListDistributorAction extends ToStocksProductsExchangesListAbstractAction
{
  public ToStocksProductsExchangesListDistributorAction(String name)
  {
    super(name);
  }

  public ProgressStepList createProgressStepList()
  {
    ProgressStepList psList = new ProgressStepList();
    psList.add(new ProgressStep("Получение отчетного дня"));
    psList.add(new ProgressStep("Получение списка продуктов"));
    return psList;
  }

  protected void doSomething(ActionEvent e) throws Exception
  {
    prepareProgressWatcher();
    // The authorized user is cast to Distributor, so any other user type makes this throw
    // ClassCastException.
    this.setDistributor((Distributor)AuToolkit.getApplication().getObjectStorage().getAuthorizedUser());
    usePrefilterDialog();
  }
}
