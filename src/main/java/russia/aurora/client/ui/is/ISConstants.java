/*
 * Holds string keys shared by the information-support screens; the private constructor throws, so
 * no instance is ever made.
 */
package russia.aurora.client.ui.is;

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
