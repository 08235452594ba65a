/*
 * Toolbar action that clears the active form's filters and resumes the form. The active form must
 * be a FiltrableForm.
 */
package compass.aurora.client.ui.filter;

import compass.aurora.client.ui.actions.AuAction;

import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

public class ClearFilterAction extends AuAction {

  public ClearFilterAction() {
    putValue(SHORT_DESCRIPTION, "Очистить фильтр");
    putIcon("delete.gif");
    setActionCode(0);
  }

  private FiltrableForm getForm() {
    return (FiltrableForm) getActiveForm();
  }

  @Override
  protected void doSomething(ActionEvent e) throws Exception {
    // Any failure is logged rather than rethrown, including a ClassCastException from a form that
    // is not filterable.
    try {
      getForm().resetFilters();
      getActiveForm().resume();
    } catch (Exception ex) {
      LoggerContainer.registerEvent(0, this, ex);
    }
  }
}
