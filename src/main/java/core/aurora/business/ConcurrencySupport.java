/*
 * Version contract. setIgnoreVersion stores the VERSION_IGNORE value of -2 through setVersion.
 */
package core.aurora.business;

public interface ConcurrencySupport
{
    public static final int VERSION_IGNORE = -2;
    public static final int VERSION_ERROR = -1;
    public static final int VERSION_INIT = 0;
    public void setVersion(int value);
    public int getVersion();
    public default void setIgnoreVersion(){
        setVersion(VERSION_IGNORE);
    }
}
