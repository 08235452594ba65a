/*
 * Filters events by level before handing them to the subclass outputEvent methods, and maps the
 * four levels to names and back. Lower numbers are more severe, so a logger keeps each event whose
 * level is at or below its maxLevel.
 */
package core.aurora.service.log;

import core.aurora.service.MapUtil;

import java.util.Map;

import org.apache.commons.collections4.BidiMap;

public abstract class DefaultLogger implements AuLogger {

    private int maxLevel;

    public DefaultLogger(int maxLevel) {
        // Only 0 through 30 are accepted; values in between, such as 15, pass here even though
        // they have no name.
        if (maxLevel > DEBUG || maxLevel < ERROR) {
            throw new IllegalArgumentException("incorrect log level value: " + maxLevel);
        }
        this.maxLevel = maxLevel;
    }

    public final void registerEvent(
            int logLevel, Object sender, String message,  
                String SID, Map extraParams) {
        // Example with maxLevel INFO (20): ERROR 0, WARNING 10 and INFO 20 are output, and DEBUG
        // 30 is dropped. Both overloads are final, so subclasses can change only the output.
        if (logLevel <= maxLevel) {
            outputEvent(logLevel, sender, message, SID, extraParams);
        }
    }

    public final void registerEvent(
            int logLevel, Object sender, Throwable t, 
                String SID, Map extraParams) {
        if (logLevel <= maxLevel) {
            outputEvent(logLevel, sender, t, SID, extraParams);
        }
    }

    abstract public void outputEvent(
            int eventType, Object sender, String message,  
                String SID, Map extraParams);

    abstract public void outputEvent(
            int eventType, Object sender, Throwable t, 
                String SID, Map extraParams);

    private static final BidiMap LOG_LEVEL_NAMES_MAP = MapUtil.createDualHashBidiMap(new Object[][]{
                                                     {AuLogger.DEBUG, "DEBUG"},
                                                     {AuLogger.INFO, "INFO"},
                                                     {AuLogger.WARNING, "WARNING"},
                                                     {AuLogger.ERROR, "ERROR"},
                                                 });

    public static String getLogLevelName(int logLevel) {
        // Any value other than the four levels, e.g. 15, throws IllegalArgumentException.
        if (!LOG_LEVEL_NAMES_MAP.containsKey(logLevel)) {
            throw new IllegalArgumentException();
        }
        return (String) LOG_LEVEL_NAMES_MAP.get(logLevel);
    }
    
    public static int getLogLevelByName(String name) {
        if (name == null) {
            throw new NullPointerException();
        }
        // Trimming and upper-casing make " info " match INFO and return 20; unknown names throw
        // IllegalArgumentException.
        name = name.trim().toUpperCase();
        if (!LOG_LEVEL_NAMES_MAP.containsValue(name)) {
            throw new IllegalArgumentException();
        }
        return (Integer) LOG_LEVEL_NAMES_MAP.getKey(name);
    }
}
