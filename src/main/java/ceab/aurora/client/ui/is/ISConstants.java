/*
 * String keys shared by these views; the private constructor throws, so the class is never
 * instantiated.
 */
package ceab.aurora.client.ui.is;

public class ISConstants
{
	private ISConstants()
	{
        throw new AssertionError();
    }

	public static final String GROUP_LIST = "IS.GroupList";
	public static final String GROUP = "IS.Group";
	public static final String USER_LIST = "IS.UserList";
	public static final String LAST_CRITERIA = "is.last_criteria";
}
