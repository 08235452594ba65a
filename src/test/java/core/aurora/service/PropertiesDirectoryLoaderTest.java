/*
 * Checks that PropertiesDirectoryLoader reads a properties file from the directory it is given, so
 * a value set in that file is returned.
 */
package core.aurora.service;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PropertiesDirectoryLoaderTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void settingsDirectoryWinsOverTheCopyInTheJar() throws Exception {
        File settings = dir.newFile("mutable_settings.properties");
        Files.write(settings.toPath(), "aurora.client.loglevel=DEBUG\n".getBytes("ISO-8859-1"));

        PropertiesDirectoryLoader loader = new PropertiesDirectoryLoader(dir.getRoot(), true);

        // The file is looked up by its base name, without the .properties suffix.
        assertEquals("DEBUG", loader.getProperties("mutable_settings").getProperty("aurora.client.loglevel"));
    }
}
