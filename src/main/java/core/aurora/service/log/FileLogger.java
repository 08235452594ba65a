/*
 * Appends each event as one line to a file in logDir, starting a new file every
 * getLogDivisionInterval hours, named as prefix, date, two-digit slice number and suffix. When the
 * current slice's file is missing, the newest earlier file within the search depth gets the
 * footer, then the new file is created with the header. Every write opens the file in append mode
 * and closes it again, and errors go to processException instead of being thrown.
 */
package core.aurora.service.log;

import core.aurora.service.Util;
import core.aurora.service.datatypes.AuDate;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Map;

public abstract class FileLogger extends DefaultLogger {
    
    protected File logDir;

    public FileLogger(String logDir, int maxLevel)
            throws AuLoggingException {
        super(maxLevel);
        if (logDir == null)
            throw new AuLoggingException("logDir is null");
        if (logDir.equals(""))
            throw new AuLoggingException("logDir is empty string");

        File f = new File(logDir);
        if (!f.exists()) {
            // mkdir creates only the last directory, so a missing parent makes the constructor
            // throw; an existing plain file fails the isDirectory check below.
            if (!f.mkdir()) {
                throw new AuLoggingException(
                        "logDir does not exist and can not be created: " +
                                logDir);
            }
        }

        if (!f.isDirectory())
            throw new AuLoggingException("logDir is not a directory: " + logDir);

        setLogDir(f);
    }

    protected void setLogDir(File f) {
        this.logDir = f;
    }

    public String getCurrentFileName() {
        return getPastFileName(0);
    }

    protected String getCurrentPart(Calendar calendar) {
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Example with interval 6 at 14:00: 14 / 6 = 2, padded to "02". With interval 24 every
        // hour gives "00". The interval must not be zero.
        int cp = hour / getLogDivisionInterval();
        String currentPart = String.valueOf(cp);
        if (currentPart.length() < 2)
            currentPart = "0" + currentPart;
        return currentPart;
    }

    protected File getLogDir() {
        return this.logDir;
    }

    protected String getPastFileName(int i) {
        // Steps back i whole intervals from now, and setDate writes the shifted time back so that
        // both the date text and the slice come from it; interval 24 with i = 1 gives yesterday's
        // file.
        int hours = getLogDivisionInterval()*i;
        AuDate date = AuDate.getCurrentDateByDelimeter("-");
        Calendar calendar = date.getCalendar();
        calendar.add(Calendar.HOUR_OF_DAY, -hours);
        date.setDate(calendar.getTime());
        return getFilePreffix() +
                date.toString() + "_" +
                getCurrentPart(date.getCalendar()) +
                getFileSuffix();
    }

    /**
     * Synchronized so that, for one logger, file lookup, creation with header and footer, and the
     * append run one event at a time. On an exception the event is not written, and finally still
     * closes the writer.
     */
    public synchronized void outputEvent(AuLogEvent eventRecord) {
        PrintWriter currentOut = null;
        try {
            File currentFile = prepareLogFile();
            FileOutputStream currentFos =
                    new FileOutputStream(currentFile.getPath(), true);
            currentOut = new PrintWriter(currentFos);
            currentOut.println(eventRecord.toString());
        }
        catch (Exception e) {
            processException(e);
            return;
        }
        finally {
            if (currentOut != null) currentOut.close();
        }
    }

    protected void processException(Exception e) {
        Util.toErr("Error in FileSystemLogger:" + e.getMessage());
        e.printStackTrace();
    }

    /**
     * An existing writable file is reused and an existing read-only one throws. A missing one
     * first gets the footer written to the old file, then is created.
     */
    protected File prepareLogFile() throws AuLoggingException, IOException
    {
        String currentFileName = getCurrentFileName();
        File currentFile = new File(getLogDir(), currentFileName);

        if (checkCurrentFile(currentFile)) return currentFile;

        createLogFile(currentFile);
        return currentFile;
    }

    private File findOldLogFile() {
        // Slices per day times depth: BusinessLogger gives (24 / 24) * 5 = 5 checks, newest first,
        // so the closest earlier file wins.
        int cycleLimit = (24/getLogDivisionInterval())*getOldLogSearchDepth();
        for (int i = 1; i <= cycleLimit; i++) {        
            String pastFileName = getPastFileName(i);
            File pastFile = new File(getLogDir(), pastFileName);
            if (pastFile.exists()) return pastFile;
        }
        return null;
    }

    private void createLogFile(File currentFile) throws AuLoggingException, IOException {
        completeOldLogFile();
        createNewFile(currentFile);
    }

    private void completeOldLogFile() throws AuLoggingException, FileNotFoundException {
        File pastFile = findOldLogFile();
        if (pastFile != null) {
            // The footer is written only while creating a new file; if no earlier file is found,
            // only a warning is printed.
            if (!pastFile.canWrite()) {
                throw new AuLoggingException("Logger has no rights to write to file " + pastFile.getPath());
            }
            PrintWriter pastOut = null;
            try {
                FileOutputStream out = new FileOutputStream(pastFile.getPath(), true);
                pastOut = new PrintWriter(out);
                pastOut.println(getFooter());
            }
            finally {
                if (pastOut != null) pastOut.close();
            }
        }
        else
        {
            Util.toErr("WARNING: previous log not found.");
        }
    }

    private static boolean checkCurrentFile(File currentFile) throws AuLoggingException {
        if (!currentFile.exists()) return false;
        if (!currentFile.canWrite()) {
            throw new AuLoggingException("Logger has no rights to write to file " + currentFile.getPath());
        }
        return true;
    }

    private void createNewFile(File currentFile) throws IOException, AuLoggingException {
        // The header goes in right after creation, before any event line, because outputEvent
        // appends only after prepareLogFile returns.
        currentFile.createNewFile();
        if (!currentFile.canWrite()) {
            throw new AuLoggingException("Logger has no rights to write to file " + currentFile.getPath());
        }
        PrintWriter currentOut = null;
        try {
            FileOutputStream fileOutputStream =
                    new FileOutputStream(currentFile.getPath(), true);
            currentOut =
                    new PrintWriter(fileOutputStream);
            currentOut.println(getHeader());
        }
        finally {
            if (currentOut != null) currentOut.close();
        }
    }

    public void outputEvent(int eventType, Object sender, String message, String SID, Map extraParams) {
        try {
            // Exceptions from building the AuEventRecord or from writing are reported here, so
            // they do not reach callers of registerEvent.
            outputEvent(new AuEventRecord(eventType, sender, message, SID, extraParams));
        }
        catch (Exception e) {
            processException(e);
        }
    }

    public void outputEvent(int eventType, Object sender, Throwable t, String SID, Map extraParams) {
        try {
            outputEvent(new AuEventRecord(eventType, sender, t, SID, extraParams));
        }
        catch (Exception e) {
            processException(e);
        }
    }

    /**
     * The interval is in hours and must be nonzero; the search depth counts days, since it is
     * multiplied by the 24 / interval slices per day.
     */
    abstract protected int getOldLogSearchDepth();
    abstract protected int getLogDivisionInterval();
    abstract protected String getFileSuffix();
    abstract protected String getFilePreffix();
    abstract protected String getHeader();
    abstract protected String getFooter();
}
