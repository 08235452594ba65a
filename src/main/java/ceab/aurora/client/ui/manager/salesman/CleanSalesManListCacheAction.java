/*
 * Clears the client's cached sales-manager data from the application's ObjectStorage. Seven list
 * types are each removed by class name under the fixed OID 1. DeleteSalesManAction also stores
 * SalesManList under that same key, so both actions must agree on it. It runs as a threadable
 * action with an empty progress list.
 */
package ceab.aurora.client.ui.manager.salesman;

import ceab.aurora.business.DistributorList;
import ceab.aurora.business.RegionList;
import ceab.aurora.business.ReportList;
import ceab.aurora.business.SalesManDistributorList;
import ceab.aurora.business.SalesManList;
import ceab.aurora.business.SalesManReportBlockList;
import ceab.aurora.business.SalesManTypeList;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class CleanSalesManListCacheAction
    extends SimpleAction
    implements ThreadableAction {

  public CleanSalesManListCacheAction() {
    super("Список отчетов");
    // Inherited field set to 2; the base action decides what that value means.
    checkActionType = 2;

    setActionCode(53);
  }

  /**
   * Each call is keyed only by class name plus OID 1. A list stored under any other id is left
   * untouched.
   */
  protected void doSomething(ActionEvent event) throws Exception {
    ObjectStorage stor = getApplication().getObjectStorage();
    stor.remove(SalesManList.class.getName(), new OID(1));
    stor.remove(SalesManDistributorList.class.getName(), new OID(1));
    stor.remove(DistributorList.class.getName(), new OID(1));
    stor.remove(RegionList.class.getName(), new OID(1));
    stor.remove(ReportList.class.getName(), new OID(1));
    stor.remove(SalesManReportBlockList.class.getName(), new OID(1));
    stor.remove(SalesManTypeList.class.getName(), new OID(1));
  }

  /**
   * No steps are added because doSomething never asks for a progress step, unlike the delete
   * actions, which add one step for their storage call.
   */
  public ProgressStepList createProgressStepList() {
    return new ProgressStepList();
  }
}
