/*
 * Registers the client's loggers once per JVM. These are a console logger, whose trace level comes
 * from the aurora.client.loglevel parameter, and a business logger that writes under a fixed local
 * directory. init is synchronized and guarded by a flag, so calls after a successful one do
 * nothing.
 */
package russia.aurora.client.service;

import core.aurora.service.ParamStorage;
import core.aurora.service.log.BusinessLogger;
import core.aurora.service.log.DefaultLogger;
import core.aurora.service.log.LoggerContainer;
import core.aurora.service.log.StreamPlainLogger;

public class ClientLoggerInitiator {
    /**
     * Set only after both loggers have been added, so a failed attempt leaves it false and the
     * next init call runs the sequence again.
     */
    private static boolean inited = false;

    private ClientLoggerInitiator() {
    }

    public synchronized static void init() {
        if (inited) return;
        
        try {
            int traceLevel = DefaultLogger.getLogLevelByName(ParamStorage.getParam("aurora.client.loglevel"));
            System.out.println("ClientLoggerInitiator: creating new console logger with traceLevel = " + traceLevel);
            LoggerContainer.addLogger(new StreamPlainLogger(traceLevel));

            LoggerContainer.getBusinessLoggerContainer().addLogger(new BusinessLogger("c:\\localstore", traceLevel));
            inited = true;
        } catch (Exception e) {
            System.err.println("Error in ClientLoggerInitiator:"+e.getMessage());
            e.printStackTrace();
        }
    }
}
