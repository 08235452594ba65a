/*
 * Writes timestamped lines to standard output. It can also point standard output and error at
 * files in a log folder under the working directory, after which log calls and printed stack
 * traces go to those files.
 */
package ceab.aurora.launcher.updater;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Logger {

    private static final SimpleDateFormat logDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
    private static final String logDirName = "log";

    public static void log(String msg) {
        Calendar dateTime = Calendar.getInstance();
        String currentDateTime = logDateFormat.format(dateTime.getTime());
        System.out.println(currentDateTime + ": " + msg);
    }

    private static PrintStream setupLogOutput(String fileName) {
        PrintStream ps = null;

        File logFolder = new File(logDirName);
        // The result is ignored, so an already existing folder is fine.
        logFolder.mkdir();

        try {
            // Autoflush makes each println reach the file despite the buffer. If the file cannot
            // be opened, null is returned.
            ps = new PrintStream(new BufferedOutputStream(new FileOutputStream(logDirName + File.separator + fileName)), true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return ps;
    }

    /**
     * For manager4 this truncates and writes log/manager4.log and log/manager4.err; a stream that
     * fails to open leaves the current one in place.
     */
    public static void redirectOutAndErr(String appName) {
        if (appName == null) {
            return;
        }

        PrintStream out = setupLogOutput(appName + ".log");
        if (out != null) {
            System.setOut(out);
        }

        PrintStream err = setupLogOutput(appName + ".err");
        if (err != null) {
            System.setErr(err);
        }
    }
}
