/*
 * Checks the updater's version check against a local HTTPS back end. A jar in a temporary client
 * folder carries version4.properties with 4.0.0, and a file at the server-side path in the served
 * folder holds the server version. keytool makes a self-signed key store for the HTTPS endpoint.
 * Updater's static fields are set as the command line would set them, ParamStorage's cached
 * settings are cleared and the CheckClientVersion singleton is reset before the check. The same
 * check is then run after the server version changes from 4.0.0 to 4.0.1. The back end is stopped
 * after each test.
 */
package ceab.aurora.launcher.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import core.aurora.service.ParamStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.backend.BackEnd;

/**
 * The Updater's version check (LauncherNewUi.VersionChecker) against the stand-in back end over
 * https: the client jar's version against the server's version4.properties, then the core
 * classes' version through a message of the business connector.
 */
public class CheckClientVersionTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackEnd backEnd;

    @After
    public void stopBackEnd() {
        backEnd.stop();
    }

    @Test
    public void aCurrentClientIsCurrentAndAnOlderOneOutdated() throws Exception {
        File clientDir = folder.newFolder("client");
        // The jar name and its "newclient.version" entry give the client version the check reads.
        JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(clientDir, "atlas_manager4.jar")));
        jar.putNextEntry(new ZipEntry("version4.properties"));
        jar.write("newclient.version=4.0.0\n".getBytes(StandardCharsets.UTF_8));
        jar.close();
        File updates = folder.newFolder("updates");
        // The server's version file sits at this path under the served "updates" folder.
        File serverVersion = new File(updates, "aurora3belarus/manager4/launcher/version4.properties");
        serverVersion.getParentFile().mkdirs();
        Files.write(serverVersion.toPath(), "4.0.0\n".getBytes(StandardCharsets.UTF_8));
        File keyStore = new File(folder.getRoot(), "stand-in.p12");
        // Runs keytool from the running JDK to make an RSA key pair for CN=localhost in a PKCS12
        // store. The store password must match the one later given to startHttps.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "backend", "-keyalg", "RSA", "-dname", "CN=localhost", "-storetype", "PKCS12",
                "-keystore", keyStore.getPath(), "-storepass", "changeit").inheritIO().start();
        // A keytool failure stops the test here, before a server is started without a key store.
        assertEquals(0, keytool.waitFor());
        backEnd = new BackEnd();
        // Port 0 lets the system pick a free port. getHttpsPort then gives the port actually
        // chosen.
        backEnd.start(0);
        backEnd.startHttps(0, keyStore, "changeit".toCharArray(), updates);

        // the Updater as started with "manager4 https://localhost:PORT/ ssltrust" from clientDir
        Updater.appName = "manager4";
        Updater.serverUrl = "https://localhost:" + backEnd.getHttpsPort() + "/";
        Updater.baseDirName = clientDir.getPath();
        // Matches the "ssltrust" argument. The key store's certificate is self-signed.
        Updater.sslTrustAllCerts = true;
        // a fresh start: no settings read yet
        Field storage = ParamStorage.class.getDeclaredField("storage");
        storage.setAccessible(true);
        ((Map<?, ?>) storage.get(null)).clear();
        // With no instance left, getInstance builds a checker that reads the fields set above.
        CheckClientVersion.instance = null;

        // Client 4.0.0 equals server 4.0.0, so the client is not outdated.
        assertFalse(CheckClientVersion.getInstance().checkIfOutdatedNewClient());
        Files.write(serverVersion.toPath(), "4.0.1\n".getBytes(StandardCharsets.UTF_8));
        // Only the server file changed, and 4.0.1 is newer than the jar's 4.0.0, so the client is
        // now outdated.
        assertTrue(CheckClientVersion.getInstance().checkIfOutdatedNewClient());
    }
}
