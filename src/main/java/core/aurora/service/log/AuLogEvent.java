/*
 * Holds one log line as a time string and a message, both starting empty. The no-argument
 * constructor stamps the current time as HH:mm:ss. The String constructor stores the message
 * directly, skipping the checks and cutting done by setMessage, and leaves time empty.
 */
package core.aurora.service.log;

import core.aurora.service.DateFormatterFactory;
import core.aurora.service.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AuLogEvent {
    protected static final String TIME_FORMAT = "HH:mm:ss";

    /**
     * The field initializers for time and message run before this body, even though they are
     * declared below, so the stamped time is not reset to empty.
     */
    public AuLogEvent() {
        SimpleDateFormat formatter =
                DateFormatterFactory.getFormatter(TIME_FORMAT);
        this.time = formatter.format(new Date());
    }

    public AuLogEvent(String message) {
        this.message = message;
    }

    private String time = "";
    protected static final int MAX_MESSAGE_LENGTH = 4000;

    /**
     * Once the text parses with TIME_FORMAT, the caller's string is kept as given rather than
     * reformatted. Null, empty or unparsable input throws and leaves the old time in place.
     */
    public void setTime(String time) throws AuLoggingException {
        if (time == null || time.length() == 0) {
            throw new AuLoggingException(
                    "incorrect time format - null or empty");
        }

        SimpleDateFormat formatter =
                DateFormatterFactory.getFormatter(TIME_FORMAT);
        try {
            Date pt = formatter.parse(time);
            if (pt == null) {
                throw new AuLoggingException(
                        "incorrect time format (" + time + ") while " +
                        TIME_FORMAT + " is expected");
            } else {
                this.time = time;
            }
        }
        catch (ParseException e) {
            throw new AuLoggingException(
                    "incorrect time format (" + time + ") while " +
                    TIME_FORMAT + " is expected");
        }
    }

    private String message = "";
    /**
     * Null or empty input throws and keeps the old message. Longer input, e.g. 4500 chars, prints
     * a warning and keeps the first 4000.
     */
    public void setMessage(String message) throws AuLoggingException {
        if (message == null || message.length() == 0) {
            throw new AuLoggingException(
                    "incorrect usage - message = null or empty");
        }
        else if (message.length() > MAX_MESSAGE_LENGTH) {
            Util.toErr("WARNING: message too long for logging (" +
                    message.length() + ") while only " +
                    MAX_MESSAGE_LENGTH + " is allowed. Message was cut.");
            this.message = message.substring(0, MAX_MESSAGE_LENGTH);
        }
        else {
            this.message = message;
        }
    }

    public String getMessage() { return message; }
    public String getTime() { return time; }

    public String toString() { return getMessage(); }
}
