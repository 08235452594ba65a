/*
 * Daily log: with a 24-hour interval each file is business_log_, the date, _00 and .txt. The
 * header holds the current date, and the footer goes to the newest file found up to five days
 * back.
 */
package core.aurora.service.log;

import core.aurora.service.datatypes.AuDate;

import java.util.Map;

public class BusinessLogger extends FileLogger {

    public BusinessLogger(String logDir, int logLevel) throws AuLoggingException {
        super(logDir, logLevel);
    }

    protected String getHeader() {
        AuDate currDate = AuDate.getCurrentDateByDelimeter("-");
        return "--== Начало файла лога " + currDate.toString() + " ==--";
    }

    protected String getFooter() {
        return "--== Конец файла лога ==--";
    }

    protected int getLogDivisionInterval() { return 24; }

    protected String getFileSuffix() { return ".txt"; }

    protected String getFilePreffix() {
        return "business_log_";
    }

    protected int getOldLogSearchDepth() { return 5; }

    /**
     * Only the message is kept; type, sender, SID and extraParams are dropped, and the line is the
     * bracketed event time followed by the message.
     */
    public void outputEvent(int eventType, Object sender, String message, String SID, Map extraParams) {
        outputEvent(new AuBusinessLogEvent(message));
    }

}
