/*
 * An AuErrorException with the fixed message "Action rejected" that can carry the
 * ConfirmableAction the user declined.
 */
package ceab.aurora.client.ui.actions;

import core.aurora.service.AuErrorException;

public class ActionRejectedException extends AuErrorException
{
     private ConfirmableAction action;
     public ActionRejectedException()
     {
          super("Action rejected");
     }
     public ActionRejectedException(ConfirmableAction aAction)
     {
          this();
          action = aAction;
     }
}
