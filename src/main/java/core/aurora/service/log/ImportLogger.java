/*
 * Writes import events as lines to one text file per day, in a fixed directory, named from the
 * prefix, "-log-" and the yyyy_MM_dd date. prepareLogFile deletes today's file and writes a start
 * marker, outputEvent appends lines, and finishLogFile writes the end marker. needBoundMessages,
 * true by default, turns the markers off. Failures are printed, not thrown.
 */
package core.aurora.service.log;

import core.aurora.service.DateFormatterFactory;
import core.aurora.service.DateUtil;
import core.aurora.service.Util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImportLogger {

    private final String fileNamePrefix;

    private boolean needBoundMessages = true;

    public boolean needBoundMessages() {
        return needBoundMessages;
    }

    public void setNeedBoundMessages(boolean needBoundMessages) {
        this.needBoundMessages = needBoundMessages;
    }

    public ImportLogger(String fileNamePrefix) {
        this.fileNamePrefix = fileNamePrefix;
    }

    /**
     * Opens the file in append mode for each event and ends each line with \r\n. The name is
     * recomputed on every call, so writes after midnight go to the next day's file.
     */
    public void outputEvent(AuLogEvent message) {
        BufferedWriter outFile = null;
        try {
            outFile = new BufferedWriter(new FileWriter(getFileName(), true));
            outFile.write(message.toString() + "\r\n");
            outFile.close();
        } catch (IOException e) {
            processException(e);
        } finally {
            try {
                if (outFile != null) outFile.close();
            } catch (IOException e) {
                processException(e);
            }
        }
    }

    public void prepareLogFile() {
        // Deleting first means a second import on the same day replaces the earlier log instead of
        // appending to it.
        deleteOldLogFiles();
        if (needBoundMessages()) {
            outputEvent(new AuLogEvent("--== Лог начат " + getCurrentDateTime() + " ==--"));
        }
    }

    public void finishLogFile() {
        if (needBoundMessages()) {
            outputEvent(new AuLogEvent("--== Лог окончен " + getCurrentDateTime() + " ==--"));
        }
    }

    private static String getCurrentDateTime() {
        SimpleDateFormat formatter = DateFormatterFactory.getFormatter("dd.MM.yyyy HH:mm:ss");
        return formatter.format(new Date());
    }

    protected void processException(Exception e) {
        Util.toErr("Error in ImportLogger:" + e.getMessage());
        e.printStackTrace();
    }

    private void deleteOldLogFiles() {
        File oldLogFile = new File(getFileName());
        if (oldLogFile.exists() && oldLogFile.isFile()) oldLogFile.delete();
    }

    //by default not synchronized - synchronize and don't forget to change outputEvent
    public String getFileName() {
        String yyyy_mm_dd = DateUtil.format(new Date(), "yyyy_MM_dd");
        // The directory and the file name are joined with a backslash.
        return getLogDir() + "\\" + getFileNamePrefix() + "-log-" + yyyy_mm_dd + ".txt";
    }

    private static String getLogDir() {
        return "c:\\localstore";
    }

    public String getFileNamePrefix() {
        return fileNamePrefix;
    }
}
