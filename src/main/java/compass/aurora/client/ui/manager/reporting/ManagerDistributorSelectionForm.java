/*
 * Provides the distributor selection form for the manager reporting screens. It keeps the parent
 * selection form as it is and changes only how the list of distributors on offer is built.
 */
package compass.aurora.client.ui.manager.reporting;

import compass.aurora.business.DistributorList;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.employee.reporting.VMIDistributorSelectionForm;

public class ManagerDistributorSelectionForm extends VMIDistributorSelectionForm
{
  public ManagerDistributorSelectionForm(AuPane pane)
  {
    super(pane);
  }

  public ManagerDistributorSelectionForm(AuPane pane, String title)
  {
    super(pane, title);
  }

  /**
   * Copies each distributor from the given list into a new list in the same order and returns that
   * new list. An empty input gives an empty list.
   */
  public DistributorList getDistributorList(DistributorList distributors)
  {
    DistributorList part = new DistributorList();
    for (int i = 0; i < distributors.size(); i++)
    {
      part.addBO(distributors.getBO(i));
    }
    return part;
  }
}
