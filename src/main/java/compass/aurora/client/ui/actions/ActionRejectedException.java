package compass.aurora.client.ui.actions;

import core.aurora.service.AuErrorException;

/** Класс-исключение для прекращения выполнения действия
    если подтверждение не получено */
public class ActionRejectedException extends AuErrorException {
  /**
   * The action that was not confirmed; it stays null when the no-argument constructor is used.
   */
  private ConfirmableAction action;

  public ActionRejectedException(ConfirmableAction action) {
    this();
    this.action = action;
    }
  public ActionRejectedException(){super("Action rejected");}
}
