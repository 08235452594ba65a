/*
 * Holds static state shared across the client UI: the current Application and two timestamps, the
 * last input event and the last finished action. Both timestamps start at zero until a caller sets
 * them. The private constructor means the class is only used through its static getters and
 * setters.
 */
package ceab.aurora.client.ui;

public class AuToolkit
{
  private AuToolkit()
  {
  }

  public static Application getApplication()
  {
    return application;
  }

  public static void setApplication(Application application)
  {
      AuToolkit.application = application;
  }
  private static Application application;

  public static long getLastInputEventWhen()
  {
    return lastInputEventWhen;
  }

  public static void setLastInputEventWhen(long lastInputEventWhen)
  {
      AuToolkit.lastInputEventWhen = lastInputEventWhen;
  }
  private static long lastInputEventWhen = 0;
  public static long getLastActionFinishTime()
  {
    return lastActionFinishTime;
  }

  public static void setLastActionFinishTime(long lastActionFinishTime)
  {
      AuToolkit.lastActionFinishTime = lastActionFinishTime;
  }
  private static long lastActionFinishTime = 0;
}
