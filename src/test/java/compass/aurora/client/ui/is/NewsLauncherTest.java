/*
 * Runs each of the three news launchers against a local HTTP server that answers like the file
 * manager. Each run checks that the file lands in the folder java.io.tmpdir names. The shared
 * download helper starts the server, points java.io.tmpdir at a fresh folder and launches. It then
 * waits for the file and restores all JVM-wide state it changed.
 */
package compass.aurora.client.ui.is;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assume.assumeTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Consumer;

import org.junit.Test;

/**
 * Viewing a document or news file downloads it from the file manager into the temporary folder:
 * the one TEMP names, else the system's one (TEMP is not set on Linux or macOS). The same for the
 * ceab and russia launchers.
 */
public class NewsLauncherTest {

    @Test
    public void theFileIsDownloadedWhereTempIsNotSet() throws Exception {
        download(url -> new NewsLauncher(url, null).launch());
    }

    @Test
    public void theCeabFileIsDownloadedWhereTempIsNotSet() throws Exception {
        download(url -> new ceab.aurora.client.ui.is.NewsLauncher(url, null).launch());
    }

    @Test
    public void theRussiaFileIsDownloadedWhereTempIsNotSet() throws Exception {
        download(url -> new russia.aurora.client.ui.is.NewsLauncher(url, null).launch());
    }

    private static void download(Consumer<URL> launch) throws Exception {
        // Where TEMP is set, the test is skipped rather than failed. The download would then go to
        // the TEMP folder, not the one checked below.
        assumeTrue(System.getenv("TEMP") == null);
        final byte[] body = "прайс-лист".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        HttpServer fileManager = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        fileManager.createContext("/FileManager", exchange -> {
            // The name in this header decides the file name that is looked for in the temporary
            // folder.
            exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"price.txt\"");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        fileManager.start();
        File temp = Files.createTempDirectory("news").toFile();
        String tmpdir = System.getProperty("java.io.tmpdir");
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // the open-or-save dialog that follows the download cannot be shown headless
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
        // java.io.tmpdir is a JVM-wide property, so it is pointed at a fresh folder only for this
        // run and restored in the finally block.
        System.setProperty("java.io.tmpdir", temp.getPath());
        try {
            launch.accept(new URL("http://localhost:" + fileManager.getAddress().getPort() + "/FileManager?sid=1&ref=&get_doc_id=7"));
            File file = new File(temp, "price.txt");
            // Waits at most 100 times 50 ms, about five seconds, for the file to reach the body's
            // length. The download is not assumed to be over when launch returns.
            for (int i = 0; i < 100 && file.length() < body.length; i++) {
                Thread.sleep(50);
            }
            // A missing file is compared as an empty array, so the assertion reports a content
            // mismatch instead of throwing an IOException.
            assertArrayEquals(body, file.exists() ? Files.readAllBytes(file.toPath()) : new byte[0]);
        } finally {
            System.setProperty("java.io.tmpdir", tmpdir);
            Thread.setDefaultUncaughtExceptionHandler(handler);
            // Stopping with delay 0 closes the server at once, and deleting the file first lets
            // the now empty folder be deleted.
            fileManager.stop(0);
            new File(temp, "price.txt").delete();
            temp.delete();
        }
    }
}
