/*
 * Logs off like LogoffAction but shows nothing afterwards, and checkRights always reports false.
 */
package compass.aurora.client.ui.actions;

import java.awt.event.ActionEvent;

public class ExitAction extends LogoffAction {

  public ExitAction(String name) {
    super(name);
  }

  protected void afterDoing(ActionEvent e) throws Exception {
    // stay quiet  
  }

	public boolean checkRights() throws Exception {
		return false;
	}
  
}
