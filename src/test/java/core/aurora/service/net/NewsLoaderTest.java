/*
 * Has NewsLoader fetch a file from a local HTTP server into a temporary folder. Each reply carries
 * a known body, and the saved file must hold exactly those bytes. Two reply shapes are tried: a
 * file name without quotes in Content-Disposition, and a chunked body with no Content-Length.
 */
package core.aurora.service.net;

import static org.junit.Assert.assertArrayEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class NewsLoaderTest {

    /**
     * A file named in Content-Disposition without quotes is still loaded, under the name built as
     * without the header.
     */
    @Test
    public void loadsAFileWhoseNameIsNotQuoted() throws Exception {
        final byte[] body = "договор".getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/FileManager", exchange -> {
            // The file name is not in quotes.
            exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=doc41.pdf");
            exchange.getResponseHeaders().add("Content-Type", "application/pdf");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            File dir = Files.createTempDirectory("news").toFile();
            NewsLoader loader = new NewsLoader(new URL("http://localhost:" + server.getAddress().getPort() + "/FileManager"), dir);
            // The file is then read through getFile, so the check does not depend on which name
            // was chosen.
            loader.setIdFile("41");
            loader.load();
            assertArrayEquals(body, Files.readAllBytes(loader.getFile().toPath()));
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            server.stop(0);
        }
    }

    /** A chunked reply has no Content-Length; its whole body is still saved. */
    @Test
    public void loadsAChunkedReplyWithoutContentLength() throws Exception {
        // 5000 bytes, all x.
        final byte[] body = new byte[5000];
        Arrays.fill(body, (byte) 'x');
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/FileManager", exchange -> {
            exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"news.txt\"");
            // A length of 0 makes this server send the body chunked, with no Content-Length
            // header.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            File dir = Files.createTempDirectory("news").toFile();
            NewsLoader loader = new NewsLoader(new URL("http://localhost:" + server.getAddress().getPort() + "/FileManager"), dir);
            loader.load();
            // The whole body must be saved, even though its length was never announced.
            assertArrayEquals(body, Files.readAllBytes(loader.getFile().toPath()));
        } finally {
            server.stop(0);
        }
    }
}
