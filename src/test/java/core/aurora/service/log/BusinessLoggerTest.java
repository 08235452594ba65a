/*
 * Checks that BusinessLogger writes an event to its current file in the given folder as a plain
 * line: the message follows a bracketed hh:mm:ss time, and there is no aurora_event element.
 */
package core.aurora.service.log;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BusinessLoggerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void businessEventIsWrittenAsPlainTimedLine() throws Exception {
        BusinessLogger logger = new BusinessLogger(folder.getRoot().getPath(), AuLogger.DEBUG);

        logger.registerEvent(AuLogger.INFO, this, "order 42 sent", null, null);

        String text = new String(Files.readAllBytes(new File(folder.getRoot(), logger.getCurrentFileName()).toPath()),
                Charset.defaultCharset());
        // The (?s) flag lets .* span line breaks, so the timed line may sit anywhere in the file.
        assertTrue(text, text.matches("(?s).*\\[\\d\\d:\\d\\d:\\d\\d\\] order 42 sent.*"));
        assertFalse(text, text.contains("<aurora_event"));
    }
}
