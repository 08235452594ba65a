/*
 * Closes the active dialog of the active pane. The no-argument constructor takes its caption from
 * the glossary key for the close button.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.client.service.Glossary;

import java.awt.event.ActionEvent;

/** Команда используется для закрытия диалога
 */
public class CloseDialogAction extends SimpleAction
{
  public CloseDialogAction()
  {
    this(Glossary.get("glossary.button.close"));
  }
  
  public CloseDialogAction(String name)
  {
    super(name);

    setActionCode(0);
    checkActionType = 2;
  }

  protected void doSomething(ActionEvent e) throws Exception
  {
    getPaneContainer().getActivePane().closeActiveDialog();
  }
}
