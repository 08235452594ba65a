/*
 * Console logging: each outputEvent overload wraps its arguments in an AuEventRecord and prints
 * that record's text, sending event type 0 to standard error and any other type to standard
 * output. Exceptions while building or printing the record are reported rather than rethrown.
 */
package core.aurora.service.log;

import core.aurora.service.Util;

import java.util.Map;

/**
 *         Консольный логгер. Пишет события в сисаут
 */
public class ConsoleLogger extends DefaultLogger {

    protected static final String TIME_FORMAT = "HH:mm:ss";

    /**
     * Constructor
     */
    public ConsoleLogger(int logLevel) {
        super(logLevel);
    }

    @Override
    public void outputEvent(int eventType, Object sender, String message, String SID, Map extraParams) {
        try {
            AuEventRecord eventRecord = new AuEventRecord(eventType, sender, message, SID, extraParams);

            // Only type 0 goes to System.err; a type of 1 or 2, for example, goes to System.out.
            if (eventType == 0)
                System.err.println(eventRecord.toString());
            else
                System.out.println(eventRecord.toString());
        } catch (Exception ex) {
            // The error is reported here instead of being rethrown, so a failed record does not
            // interrupt the caller.
            Util.toErr("Error in ConsoleLogger:" + ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Output logger event
     *
     * @param eventType - event type
     * @param sender    - event sender
     * @param t         - event excpetion
     * @param SID       - event user SID
     * @param extraParams
     */
    @Override
    public void outputEvent(int eventType, Object sender, Throwable t, String SID, Map extraParams) {
        try {
            // Same routing as the message overload, but the record is built from the Throwable
            // instead of a message string.
            AuEventRecord eventRecord = new AuEventRecord(eventType, sender, t, SID, extraParams);

            if (eventType == 0)
                System.err.println(eventRecord.toString());
            else
                System.out.println(eventRecord.toString());
        } catch (Exception ex) {
            Util.toErr("Error in ConsoleLogger:" + ex.getMessage());
            ex.printStackTrace();
        }
    }

}
