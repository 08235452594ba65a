/*
 * Selection form for distributors that keeps all behaviour of the VMI selection form except
 * getDistributorList. That method hands back a separate DistributorList built from the entries of
 * the one passed in, in the same order.
 */
package ceab.aurora.client.ui.manager.reporting;

import ceab.aurora.business.DistributorList;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.employee.reporting.VMIDistributorSelectionForm;

public class ManagerDistributorSelectionForm
    extends VMIDistributorSelectionForm {

  public ManagerDistributorSelectionForm(AuPane owner) {
    super(owner);
  }

  public ManagerDistributorSelectionForm(AuPane _owner, String _caption) {
    super(_owner, _caption);
  }

  /**
   * Creates a new list object and adds each entry of dl by index from 0 to size-1. An empty dl
   * gives an empty list, and a null dl throws NullPointerException at dl.size().
   */
  public DistributorList getDistributorList(DistributorList dl) {
    DistributorList newDl = new DistributorList();
    for (int i=0; i< dl.size(); i++)
      newDl.addBO(dl.getBO(i));
    return newDl;
  }
}
