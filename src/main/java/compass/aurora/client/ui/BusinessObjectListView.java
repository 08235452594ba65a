/*
 * A view that can be given a BusinessObjectList and asked to update it.
 */
package compass.aurora.client.ui;

import core.aurora.business.BusinessObjectList;

public interface BusinessObjectListView extends View {
  public void setBusinessObjectList(BusinessObjectList list);
  public void updateBusinessObjectList();
}
