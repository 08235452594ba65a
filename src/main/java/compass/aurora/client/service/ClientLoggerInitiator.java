/*
 * Sets up client logging once per process: it reads the configured level, adds a console logger
 * and a business logger under a fixed local path, then marks itself done.
 */
package compass.aurora.client.service;

import core.aurora.service.ParamStorage;
import core.aurora.service.log.BusinessLogger;
import core.aurora.service.log.DefaultLogger;
import core.aurora.service.log.LoggerContainer;
import core.aurora.service.log.StreamPlainLogger;

public class ClientLoggerInitiator {
    private static boolean inited = false;

    private ClientLoggerInitiator() {
    }

    /**
     * Synchronized so that concurrent first calls cannot both register loggers.
     */
    public synchronized static void init()  {
        if (inited)
            return;
        try {
            int traceLevel = DefaultLogger.getLogLevelByName(ParamStorage.getParam("aurora.client.loglevel"));
            System.out.println("ClientLoggerInitiator: creating new console logger with traceLevel = " + traceLevel);
            LoggerContainer.addLogger(new StreamPlainLogger(traceLevel));
            LoggerContainer.getBusinessLoggerContainer().addLogger(new BusinessLogger("c:\\localstore", traceLevel));
            // Set only after both loggers are added, so if any step throws, a later call tries
            // again.
            inited = true;
        } catch (Exception e) {
            System.err.println("Error in ClientLoggerInitiator:" + e.getMessage());
            e.printStackTrace();
        }
    }
}
