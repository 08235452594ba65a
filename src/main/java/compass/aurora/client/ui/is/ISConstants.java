/*
 * Holds string key constants; the private constructor throws, so the class cannot be instantiated.
 */
package compass.aurora.client.ui.is;

public class ISConstants
{
  public final static String GROUP_LIST = "IS.GroupList";
  public final static String GROUP = "IS.Group";
  public final static String USER_LIST = "IS.UserList";
  public static final String LAST_CRITERIA = "is.last_criteria";

  private ISConstants()
  {
    throw new AssertionError();
  }
}
