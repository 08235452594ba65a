/*
 * Keeps process-wide static state for the client: the current application and two timestamps, the
 * last input event and the last finished action. Both timestamps are 0 until a caller sets them,
 * and their units are whatever callers pass.
 */
package russia.aurora.client.ui;

public class AuToolkit {
    private AuToolkit() {
    }

    private static Application application;

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application application) {
        AuToolkit.application = application;
    }

    private static long lastInputEventWhen = 0;

    private static long lastActionFinishTime = 0;

    public static long getLastInputEventWhen() {
        return lastInputEventWhen;
    }

    public static void setLastInputEventWhen(long lastInputEventWhen) {
        AuToolkit.lastInputEventWhen = lastInputEventWhen;
    }

    public static long getLastActionFinishTime() {
        return lastActionFinishTime;
    }

    public static void setLastActionFinishTime(long lastActionFinishTime) {
        AuToolkit.lastActionFinishTime = lastActionFinishTime;
    }
}
