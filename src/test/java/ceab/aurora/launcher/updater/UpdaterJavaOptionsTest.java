package ceab.aurora.launcher.updater;

import static org.junit.Assert.assertEquals;

import java.io.PrintStream;

import org.junit.Test;

/**
 * The Updater's command line: java options given in the form its usage text shows.
 */
public class UpdaterJavaOptionsTest {

    @Test
    public void javaOptionsInTheUsageFormAreRead() throws Exception {
        // The standard streams are saved and put back in finally, whatever main does with them.
        PrintStream out = System.out;
        PrintStream err = System.err;
        try {
            // headless, the updater's window does not open; the command line is read before
            Updater.main(new String[] {"manager4", "https://localhost:1/", "javaoptions{-Xms256m -Xmx2048m}"});
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        // The braces are dropped and the options keep their inner space.
        assertEquals("-Xms256m -Xmx2048m", Updater.javaOptions);
    }
}
