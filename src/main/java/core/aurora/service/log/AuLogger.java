package core.aurora.service.log;

import java.util.Map;

public interface AuLogger {

    /**
     * All the event types below are SEPARATE EXCLUSIVE EVENT TYPES!!!<br>
     * NEVER use ({@link AuLogger#ERROR} | {@link AuLogger#WARNING}),
     * it makes no sense.
     *
     * if processing stops due to the failure,
     * the event is an {@link AuLogger#ERROR}
     */
    public static final int ERROR = 0,
    /*
     *   if it is a failure in some special case,
     * which is more or less frequent,
     *   and requires additional data collection to fix the problem,
     * the event is an {@link AuLogger#WARNING}
     */
        WARNING = 10,
    /*
     *   if neither of the above types is appropriate,
     * the event is {@link AuLogger#INFO} event
     */
        INFO = 20, 
    /*
     *   very detailed info, collected while debugging,
     * about the exact operations, done by the application
     */
        DEBUG = 30;

    /**
     * eventType should be one of the four levels below; implementations decide filtering.
     */
    public abstract void registerEvent(
            int eventType, Object sender, String message, String SID, Map extraParams);

    public abstract void registerEvent(
            int eventType, Object sender, Throwable t, String SID, Map extraParams);
}
