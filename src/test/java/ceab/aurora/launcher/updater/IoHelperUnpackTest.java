/*
 * Checks IoHelper.unpackFile, which unpacks a zip into the client folder. A complete zip is
 * unpacked with its files under their own subfolders and unpackFile returns true. A zip cut to
 * half its bytes makes unpackFile return false. Each test writes its zip into a temporary client
 * folder that the TemporaryFolder rule removes.
 */
package ceab.aurora.launcher.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The update's unpacking as the updater's "Обновить!" does it (LauncherNewUi.Downloader): the
 * zip's files land in the client folder, under the zip's own subfolders.
 */
public class IoHelperUnpackTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theUpdateLandsInTheClientFolder() throws Exception {
        File clientDir = folder.newFolder("client");
        File zip = new File(clientDir, "manager4.zip");
        // The zip is written inside the same folder it is unpacked into.
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        out.putNextEntry(new ZipEntry("atlas_manager4.jar"));
        out.write("new client".getBytes(StandardCharsets.UTF_8));
        // An entry in nested folders, with no separate folder entries, checks that missing parent
        // folders get created.
        out.putNextEntry(new ZipEntry("sub/dir/readme.txt"));
        out.write("readme".getBytes(StandardCharsets.UTF_8));
        out.close();

        // The callback ignores progress and messages; only the returned flag and the written files
        // are checked.
        assertTrue(IoHelper.unpackFile(zip.getPath(), clientDir.getPath(), 50, 100, new IoHelper.Callback() {
            public void setProgress(double value) {
            }

            public void postMessage(String value) {
            }
        }));

        // The jar's bytes are compared as UTF-8 text against what was zipped.
        assertEquals("new client", new String(Files.readAllBytes(new File(clientDir, "atlas_manager4.jar").toPath()), StandardCharsets.UTF_8));
        assertTrue(new File(clientDir, "sub/dir/readme.txt").isFile());
    }

    @Test
    public void aTruncatedUpdateIsNotInstalled() throws Exception {
        File clientDir = folder.newFolder("client");
        File zip = new File(clientDir, "manager4.zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        out.putNextEntry(new ZipEntry("atlas_manager4.jar"));
        out.write("new client".getBytes(StandardCharsets.UTF_8));
        out.close();
        // the download broke off halfway
        byte[] bytes = Files.readAllBytes(zip.toPath());
        // Keeping only the first half drops the end of the zip, where its central directory is
        // stored.
        Files.write(zip.toPath(), Arrays.copyOf(bytes, bytes.length / 2));

        // For the broken zip, the same call must return false.
        assertFalse(IoHelper.unpackFile(zip.getPath(), clientDir.getPath(), 50, 100, new IoHelper.Callback() {
            public void setProgress(double value) {
            }

            public void postMessage(String value) {
            }
        }));
    }
}
