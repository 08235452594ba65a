/*
 * Removes seven cached lists from the application's object storage: salesmen, salesman-distributor
 * links, distributors, regions, reports, report blocks and salesman types. Each list is removed by
 * its class name together with OID 1, the id these lists are cached under. It runs as a threadable
 * action, and its progress step list is empty.
 */
package compass.aurora.client.ui.manager.salesman;

import compass.aurora.business.DistributorList;
import compass.aurora.business.RegionList;
import compass.aurora.business.ReportList;
import compass.aurora.business.SalesManDistributorList;
import compass.aurora.business.SalesManList;
import compass.aurora.business.SalesManReportBlockList;
import compass.aurora.business.SalesManTypeList;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class CleanSalesManListCacheAction extends SimpleAction implements
                                                              ThreadableAction
{
  public CleanSalesManListCacheAction()
  {
    super("Список отчетов");
    checkActionType = 2;
    setActionCode(53);
  }

  protected void doSomething(ActionEvent event) throws Exception
  {
    // cached lists are stored under OID 1
    ObjectStorage stor = getApplication().getObjectStorage();
    // A list that is added to the cache later must use OID 1 as well, or this action will not
    // remove it.
    stor.remove( SalesManList.class.getName(), new OID(1));
    stor.remove( SalesManDistributorList.class.getName(),  new OID(1));
    stor.remove( DistributorList.class.getName(), new OID(1));
    stor.remove( RegionList.class.getName(), new OID(1));
    stor.remove( ReportList.class.getName(), new OID(1));
    stor.remove( SalesManReportBlockList.class.getName(), new OID(1));
    stor.remove( SalesManTypeList.class.getName(), new OID(1));
  }

  /**
   * Returns an empty list, because doSomething takes no progress steps.
   */
  public ProgressStepList createProgressStepList()
  {
    return new ProgressStepList();
  }
}
