package russia.aurora.client.ui.actions;

/**
 * Этот интерфейс должен реализовать всякий Action, желающий чтобы его оповестили о событиях.
 *  
 */

public interface NotifyAction
{
  /**
   * Message to report to the user about the action.
   */
  public void setNotification(String message);

  public String getNotification();

  public void setComplete(boolean value);

  public boolean isComplete();

  public boolean isDone();

  public void setDone(boolean value);
}
