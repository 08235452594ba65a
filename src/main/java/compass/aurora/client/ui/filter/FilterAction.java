/*
 * Passes the filters from the active FiltrableForm to a FilteredBulkBusinessObject. That object is
 * fetched from the application's object storage under the form's BO class name. The filters are
 * applied to it, and the form is resumed so it redraws.
 */
package compass.aurora.client.ui.filter;

import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.actions.AuAction;

import core.aurora.service.AuException;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

public class FilterAction extends AuAction {

  public FilterAction() {
    putValue(SHORT_DESCRIPTION, "Фильтровать");
    putIcon("filter_off.gif");
    setActionCode(0);
  }

  @Override
  protected void doSomething(ActionEvent e) throws Exception {
    // Errors are logged and swallowed. If any step before resume fails, the form is simply not
    // refreshed.
    try {
      FilteredBulkBusinessObject bo = getBO();
      bo.setFilters(getForm().getFilters());
      bo.applyFilter();
      AuForm f = getActiveForm();
      f.resume();

    } catch (Exception ex) {
      LoggerContainer.registerEvent(0, this, ex);
    }
  }

  /**
   * Subclasses reuse this same cast.
   */
  protected FiltrableForm getForm() {
    return (FiltrableForm) getActiveForm();
  }

  private FilteredBulkBusinessObject getBO() throws AuException {
    return (FilteredBulkBusinessObject) getApplication().getObjectStorage().get(getForm().getBOClassName());
  }
}
