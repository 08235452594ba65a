package ceab.aurora.client.ui.actions;

/**
 * <p>Description: <br>
 * Миксин используется для сообщений пользователю.
 * </p>
 */
public interface NotifyAction {
  /**
   * Text of the message to show the user.
   */
  public void setNotification(String notification);

  public String getNotification();

  public void setComplete(boolean complete);

  public boolean isComplete();

  public boolean isDone();

  public void setDone(boolean done);
}
