/*
 * A switch action that calls back on the application's pane container, captioned with the glossary
 * back label and given action code 0.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.Application;

public class BackSwitchAction extends SwitchAction {
  public BackSwitchAction() {
    super(Glossary.get("glossary.button.back"));
    setActionCode(0);
  }

  public BackSwitchAction(Application application) {
    this();
    setApplication(application);
  }

  @Override
  protected void switchIt() {
    getApplication().getPaneContainer().back();
  }
}
