/*
 * Sets up client logging once: it reads the log level parameter, then registers a console logger
 * and a business logger that writes to a local directory. The flag is set only after both
 * registrations succeed, so a failure is printed and a later call tries again. synchronized keeps
 * concurrent callers from initialising twice.
 */
package ceab.aurora.client.service;

import core.aurora.service.ParamStorage;
import core.aurora.service.log.BusinessLogger;
import core.aurora.service.log.DefaultLogger;
import core.aurora.service.log.LoggerContainer;
import core.aurora.service.log.StreamPlainLogger;

public class ClientLoggerInitiator {

    private static boolean inited = false;

    private ClientLoggerInitiator() {
    }

    public static synchronized void init() {
        if (inited)
            return;

        try {
            int traceLevel = DefaultLogger.getLogLevelByName(ParamStorage.getParam("aurora.client.loglevel"));
            System.out.println("ClientLoggerInitiator: creating new console logger with traceLevel = " + traceLevel);
            LoggerContainer.addLogger(new StreamPlainLogger(traceLevel));
            LoggerContainer.getBusinessLoggerContainer().addLogger(new BusinessLogger("c:\\localstore",traceLevel));
            inited = true;
        } catch (Exception e) {
            System.err.println("Error in ClientLoggerInitiator:" + e.getMessage());
            e.printStackTrace();
        }
    }
}
