package ceab.aurora.client.ui;

import core.aurora.business.BusinessObjectList;

/**
 * Enables the view to set the value of multiple instances at a time.
 * For instance: array, BusinessObjectList.
 * Unlike BusinessObject, which is an atomic instance.
 *
 */
public interface BusinessObjectListView extends View
{
  /**
   * Set the instance list to this view.
   */
  void setBusinessObjectList(BusinessObjectList list);

  /**
   * Update the instance list from the view.
   */
  void updateBusinessObjectList();
}
