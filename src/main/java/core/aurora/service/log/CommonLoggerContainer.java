/*
 * Fans one event out to a list of AuLogger instances in insertion order.
 * setConfigurationComplited(true) makes addLogger refuse, while addLoggerForced and removeLogger
 * still work. The debug, info, warning and error shortcuts pass no sender, SID or extraParams.
 */
package core.aurora.service.log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommonLoggerContainer {

    /**
     * Being a list, it lets the same logger be added twice, and that logger then receives each
     * event twice; removeLogger drops only the first match.
     */
    private List loggersList = new ArrayList();

    private boolean configurationComplited = false;

    /**
     * @return - set true if successfull, false if configurationComplited
     */
    public boolean addLogger(AuLogger logger) {
        if (configurationComplited) return false;
        addLoggerForced(logger);
        return true;
    }

    public void addLoggerForced(AuLogger logger) {
        getLoggerList().add(logger);
    }

    protected List getLoggerList() {
        return loggersList;
    }

    public boolean removeLogger(AuLogger logger) {
        return getLoggerList().remove(logger);
    }

    public AuLogger[] getLoggers() {
        // Copies into a new array, so changing the returned array does not alter the container's
        // list.
        AuLogger[] loggersArray = new AuLogger[getLoggerList().size()];  
        for (int i = 0; i < getLoggerList().size(); i++) {
            loggersArray[i] = (AuLogger)getLoggerList().get(i);
        }
        return loggersArray;
    }

    public void setConfigurationComplited(boolean configurationComplited) {
        this.configurationComplited = configurationComplited;
    }

    public void registerEvent(int eventType, Object sender, Object message) {
        registerEvent(eventType, sender, message, null, null);
    }

    public void registerEvent(int eventType, Object sender, Object message, String SID, Map extraParams) {
        for (Object o : getLoggerList()) {
            AuLogger logger = (AuLogger) o;
            try {
                // A Throwable goes to the Throwable overload; anything else is sent as text, with
                // null becoming "null message".
                if (message instanceof Throwable) {
                    logger.registerEvent(eventType, sender, (Throwable) message, SID, extraParams);
                } else {
                    logger.registerEvent(eventType, sender, message == null ? "null message" : message.toString(), SID, extraParams);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void debug(Object message) {
        registerEvent(AuLogger.DEBUG, null, message);
    }

    public void info(Object message) {
        registerEvent(AuLogger.INFO, null, message);
    }

    public void warning(Object message) {
        registerEvent(AuLogger.WARNING, null, message);
    }

    public void error(Object message) {
        registerEvent(AuLogger.ERROR, null, message);
    }

}
