/*
 * Checks FileLogger.getPastFileName with a subclass that fixes its settings: a 24-hour interval,
 * the prefix aurora_ and the suffix .log.
 */
package core.aurora.service.log;

import core.aurora.service.datatypes.AuDate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;

public class FileLoggerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void pastFileNameStepsBackWholeIntervals() throws Exception {
        FileLogger logger = new FileLogger(folder.getRoot().getPath(), AuLogger.DEBUG) {
            protected int getOldLogSearchDepth() { return 1; }
            protected int getLogDivisionInterval() { return 24; }
            protected String getFileSuffix() { return ".log"; }
            protected String getFilePreffix() { return "aurora_"; }
            protected String getHeader() { return "header"; }
            protected String getFooter() { return "footer"; }
        };

        String yesterday = AuDate.getCurrentDate().addDays(-1).formatByDelimeter("-");
        // Stepping back one whole 24-hour interval lands on yesterday. The name joins the prefix,
        // yesterday's date with "-" delimiters, _00 and the suffix.
        assertEquals("aurora_" + yesterday + "_00.log", logger.getPastFileName(1));
    }
}
