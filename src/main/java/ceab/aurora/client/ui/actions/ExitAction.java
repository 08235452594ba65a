/*
 * Runs the inherited logoff, replaces its follow-up with nothing, and reports rights as never
 * granted.
 */
package ceab.aurora.client.ui.actions;

import java.awt.event.ActionEvent;

public class ExitAction extends LogoffAction{

  public ExitAction(String name) {
    super(name);
  }

  protected void afterDoing(ActionEvent e) throws Exception
  {
  }

  public boolean checkRights() throws Exception {
    return false;
  }

}
