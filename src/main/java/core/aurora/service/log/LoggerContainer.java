/*
 * Static facade over two CommonLoggerContainer instances that are created when the class loads and
 * never replaced. Every method forwards to the common container except businessInfo, which writes
 * to the business container. Loggers added through addLogger or addLoggerForced therefore reach
 * only the common container. To log business messages, callers must register loggers on the object
 * that getBusinessLoggerContainer returns.
 */
package core.aurora.service.log;

import java.util.List;
import java.util.Map;

public class LoggerContainer{

    /**
     * Throwing here blocks instances even when the private constructor is reached by reflection.
     */
    private LoggerContainer(){
      throw new AssertionError();
    }

    private static CommonLoggerContainer commonLoggerContainer =  new CommonLoggerContainer();
    private static CommonLoggerContainer businessLoggerContainer =  new CommonLoggerContainer();

    public static boolean addLogger(AuLogger logger){
         return getCommonLoggerContainer().addLogger(logger);
    }

    public static void addLoggerForced(AuLogger logger){
         getCommonLoggerContainer().addLoggerForced(logger);
    }

    protected static List getLoggerList(){
        return getCommonLoggerContainer().getLoggerList();
    }

    public static boolean removeLogger(AuLogger logger){
        return getCommonLoggerContainer().removeLogger(logger);
    }

    public static AuLogger[] getLoggers(){
        return getCommonLoggerContainer().getLoggers();
    }

    public static void setConfigurationComplited(boolean configurationComplited) {
        getCommonLoggerContainer().setConfigurationComplited(configurationComplited);
    }

    public static void registerEvent(int eventType,Object sender,Object message){
        getCommonLoggerContainer().registerEvent(eventType,sender,message);
    }
    
    /**
     * Same as the three-argument form, but also passes a SID and a map of extra parameters through
     * unchanged.
     */
    public static void registerEvent(int eventType,Object sender,Object message,String SID,Map extraParams){
        getCommonLoggerContainer().registerEvent(eventType,sender,message,SID,extraParams);
    }

    public static void debug(Object message){
        getCommonLoggerContainer().debug(message);
    }

    public static void info(Object message){
        getCommonLoggerContainer().info(message);
    }

    public static void warning(Object message){
        getCommonLoggerContainer().warning(message);
    }

    public static void error(Object message){
        getCommonLoggerContainer().error(message);
    }
    
    /**
     * This is the only path to the business container here; the common container never sees these
     * messages.
     */
    public static void businessInfo(String message){
        getBusinessLoggerContainer().info(message);
    }

    private static CommonLoggerContainer getCommonLoggerContainer(){
        return commonLoggerContainer;
    }

    /**
     * Public, unlike getCommonLoggerContainer, so callers can add loggers to the business
     * container directly.
     */
    public static CommonLoggerContainer getBusinessLoggerContainer() {
        return businessLoggerContainer;
    }

}
