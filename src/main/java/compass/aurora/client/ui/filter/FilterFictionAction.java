/*
 * Skips filtering entirely and only resumes the active form.
 */
package compass.aurora.client.ui.filter;

import java.awt.event.ActionEvent;

public class FilterFictionAction extends FilterAction {

  @Override
  protected void doSomething(ActionEvent e) throws Exception {
    getActiveForm().resume();
  }
}
