/*
 * Installs a file-system logger once per JVM, reading the log directory and trace level from
 * ParamStorage.
 */
package core.aurora.server.service;

import core.aurora.service.ParamStorage;
import core.aurora.service.Util;
import core.aurora.service.log.DefaultLogger;
import core.aurora.service.log.FileSystemLogger;
import core.aurora.service.log.LoggerContainer;

import java.io.File;

public class ServerLoggerInitiator
{

    /**
     * Set only after the logger is added, so a failed attempt leaves it false and a later call
     * tries again.
     */
    private static boolean inited = false;

    private ServerLoggerInitiator()
    {
    }

    /**
     * Synchronized with the flag check, so concurrent callers cannot add two loggers.
     */
    public synchronized static void init(String webAppRoot)
    {
        if (inited)
        {
            return;
        }
        try
        {
            File logDir = new File(ParamStorage.getParam("aurora.rel_log_dir"));
            int traceLevel = DefaultLogger.getLogLevelByName(ParamStorage.getParam("aurora.server.loglevel"));
            LoggerContainer.debug("ServerLoggerInitiator: creating new logger with logDir=" + logDir.getPath() + ", traceLevel=" + traceLevel);
            LoggerContainer.addLogger(new FileSystemLogger(logDir.getPath(), traceLevel));
            inited = true;
        }
        catch (Exception e)
        {
            Util.toErr("Error in ServerLoggerInitiator:" + e.getMessage());
            e.printStackTrace();
        }
    }
}
