/*
 * Filters a plain BusinessObjectList taken from object storage into a separate list. It shows that
 * list in the active form's main view and does not apply the filters to the stored list.
 */
package compass.aurora.client.ui.filter;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuException;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

public class FilterBOListAction extends FilterAction {

  @Override
  protected void doSomething(ActionEvent e) throws Exception {
    try {
      ArrayList<Filter> filters = getForm().getFilters();
      // With no filters, or with a missing or empty list, the main view is left unchanged.
      if (filters == null || filters.isEmpty()) {
        return;
      }
      BusinessObjectList list = getBOList();
      if (list == null || list.isEmpty()) {
        return;
      }
      // The matches are collected in an emptied clone of the stored list.
      BusinessObjectList clone = (BusinessObjectList) list.clone();
      clone.clear();
      boolean fit;
      for (BusinessObject bo : list.getItems()) {
        fit = true;
        // An item fits only if every filter matches, and the loop stops at the first mismatch. A
        // filter that is not a OneItemFilter throws, which aborts the whole run; the catch below
        // only logs it.
        for (Filter f : filters) {
          if (f instanceof OneItemFilter) {
            if (!((OneItemFilter) f).match(bo)) {
              fit = false;
              break;
            }
          } else {
            throw new UnsupportedOperationException("Unknown filter type: " + f.getClass().getName());
          }
        }
        if (fit) {
          clone.add(bo);
        }
      }
      getActiveForm().getMainView().setBusinessObject(clone);
    } catch (Exception ex) {
      LoggerContainer.registerEvent(0, this, ex);
    }
  }

  private BusinessObjectList getBOList() throws AuException {
    return (BusinessObjectList) getApplication().getObjectStorage().get(getForm().getBOClassName());
  }


}
