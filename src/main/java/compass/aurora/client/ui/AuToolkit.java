package compass.aurora.client.ui;

/**
 * AuToolkit.java
 */

public class AuToolkit
{
	/**
	 * Shared static state for the whole client, with no synchronization, so it is meant to be read
	 * and written from one thread.
	 */
	private static Application application;

	private AuToolkit()
	{
	}

	/**
	 * Both timestamps start at zero until a setter is called, so callers should treat zero as
	 * "never set".
	 */
	private static long lastInputEventWhen = 0;
	private static long lastActionFinishTime = 0;

	/**
	 * Returns the application.
	 * @return Application
	 */
	public static Application getApplication()
	{
		return application;
	}

	/**
	 * Sets the application.
	 * @param application The application to set
	 */
	public static void setApplication(Application application)
	{
		AuToolkit.application = application;
	}

	/**
	 * Returns the lastInputEventWhen.
	 * @return long
	 */
	public static long getLastInputEventWhen()
	{
		return lastInputEventWhen;
	}

	/**
	 * Sets the lastInputEventWhen.
	 * @param lastInputEventWhen The lastInputEventWhen to set
	 */
	public static void setLastInputEventWhen(long lastInputEventWhen)
	{
		AuToolkit.lastInputEventWhen = lastInputEventWhen;
	}

	/**
	 * Returns the lastActionFinishTime.
	 * @return long
	 */
	public static long getLastActionFinishTime()
	{
		return lastActionFinishTime;
	}

	/**
	 * Sets the lastActionFinishTime.
	 * @param lastActionFinishTime The lastActionFinishTime to set
	 */
	public static void setLastActionFinishTime(long lastActionFinishTime)
	{
		AuToolkit.lastActionFinishTime = lastActionFinishTime;
	}

}
