/*
 * Starts a client applet from the command line. The arguments name either a full applet class or
 * an app name ending in 4. For an app name, updater.jar is first unpacked from a zip beside the
 * launcher, unless nozipcheck is given, and the applet is loaded from a jar in that same folder.
 * For https server URLs a connection carrying encoded credentials is then prepared. Finally the
 * applet is shown in a frame and started. Output streams are redirected to log files before the
 * arguments are logged.
 */
package ceab.aurora.launcher.launcher;

import ceab.aurora.launcher.updater.CredentialsEncoder;
import ceab.aurora.launcher.updater.HttpsClient;
import ceab.aurora.launcher.updater.Logger;

import java.applet.Applet;
import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JFrame;

import org.apache.commons.lang3.StringUtils;

public class Launcher {

    /**
     * Optional flags, matched ignoring case.
     */
    private static final String noZipCheckParam = "nozipcheck";
    private static final String sslTrustParam = "ssltrust";

    private static final String UI_PACKAGE_ROOT_NEW = "ceab.aurora.client.newui.";
    private static final String UI_PACKAGE_ROOT = "ceab.aurora.client.ui.";

    private static void printNotification() {
        Logger.log("USAGE:\njava -jar launcher.jar app|appletclass url [nozipcheck] [ssltrust]\n\n" +
                "EXAMPLES:\njava -jar launcher.jar manager4 https://test.server.example/\n" +
                "OR WITH ARCHIVE CHECKING FOR NEW UPDATER.JAR" +
                "java -jar launcher.jar manager4 https://test.server.example/ nozipcheck\n");
    }

    public static void main(String[] args) {
        if (args.length < 2) {
            Logger.log("ERROR: Too few parameters!\n");
            printNotification();
            return;
        }

        /* get input params */
        String appName = args[0];
        String serverUrl = args[1];
        boolean zipCheck = true;
        boolean sslTrust = false;

        // Every argument, including the app name and URL, is checked, so the flags may appear in
        // any position; a match sets zipCheck to false or sslTrust to true.
        for (String arg : args) {
            if (arg.equalsIgnoreCase(noZipCheckParam)) {
                zipCheck = !arg.equalsIgnoreCase(noZipCheckParam);
            } else if (arg.equalsIgnoreCase(sslTrustParam)) {
                sslTrust = arg.equalsIgnoreCase(sslTrustParam);
            }
        }

        /* redirect strams and print args */
        Logger.redirectOutAndErr(appName);
        printArgs(args);
        Logger.log("Server url: " + serverUrl);

        /* app name check */
        String uiPackageRoot = "";
        // A dot marks a full class name such as a.b.MyApplet; otherwise a name like manager4 picks
        // the new UI package root.
        boolean appletClassGiven = appName.indexOf('.') != -1;
        if (appletClassGiven) {
            Logger.log("Applet class: " + appName);
        } else if (appName.endsWith("4")) {
            uiPackageRoot = UI_PACKAGE_ROOT_NEW;
        } else {
            Logger.log("Old client isn't supported!\n");
            printNotification();
            return;
        }

        /* creating applet */
        Object applet = null;
        try {
          if (appletClassGiven) {
            /* a full applet class name: that class, from the class path */
            applet = Class.forName(appName).getConstructor().newInstance();
          } else {
            // Location of the launcher's own jar; cutting at the last slash turns
            // /opt/app/launcher.jar into /opt/app, where the zip and app jar are expected.
            String path = Launcher.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath();
            int lastPathDelim = path.lastIndexOf('/');
            if (lastPathDelim != -1) {
                path = path.substring(0, lastPathDelim);
            }

            if (zipCheck) {
                // For manager4 this rewrites updater.jar from manager4.zip.
                extractFileFromArchive(path, appName + ".zip", "updater.jar");
            }

            // For manager4 this is atlas_manager4.jar in the launcher's folder.
            URL newuicoreJarFile = new File(path + File.separator + "atlas_" + appName + ".jar").toURI().toURL();
            URL[] urlArray = {newuicoreJarFile};

            // The loader's parent is the system class loader, so classes missing from that jar
            // still come from the launcher's class path.
            ClassLoader childLoader = new URLClassLoader(urlArray);

            /* Using new classes for applet creation */
            appName = appName.substring(0, appName.length() - 1);

            Logger.log("Launching new client!");
            // With the trailing 4 dropped, manager4 resolves to
            // ceab.aurora.client.newui.manager.ManagerApplet.
            String appletPath = uiPackageRoot + appName + "." + StringUtils.capitalize(appName) + "Applet";
            final Class<?> appletClazz = childLoader.loadClass(appletPath);

            applet = appletClazz.getConstructor().newInstance();
          }

        } catch (Exception e) {
            // Any loading failure is only printed, and applet then stays null when passed on
            // below.
            e.printStackTrace();
        }

        /* set up https connection to server; the client's messages carry the same credentials */
        if (serverUrl.startsWith("https://")) {
            // With ssltrust, this also replaces the default SSL socket factory and hostname
            // verifier for the whole JVM before the applet starts.
            HttpsClient httpsClient = new HttpsClient(serverUrl, sslTrust);
            try {
                // args[0] keeps the untrimmed name, e.g. manager4, because appName lost its
                // trailing 4 above.
                httpsClient.createConnection(CredentialsEncoder.getInstance(args[0]).publishEncoding());
            } catch (IOException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }

        startApplet((Applet) applet, serverUrl);
    }

    /**
     * Shows the applet in a frame and runs it: stub, init, then start in a thread of its own.
     */
    public static void startApplet(Applet applet, String serverUrl) {
        /* AWT Init */
        JFrame awtFrame = new JFrame("Aurora Launcher");
        // Closing disposes only this frame.
        awtFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        awtFrame.add((Component) applet);

        // Sizes the frame to the applet's preferred size.
        awtFrame.pack();
        awtFrame.setVisible(true);

        /* Applet Init */
        try {
            // The stub is set before init so that the applet can already read its document base,
            // the server URL, during init. Any exception from setStub or init is dropped without
            // logging, and the start thread is then never created.
            applet.setStub(new AppletStubImpl(serverUrl));
            applet.init();

            /* starting applet in a separate thread */
            final Applet finalApplet = applet;
            // start runs off the calling thread, so main returns once init has finished.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    finalApplet.start();
                }
            }).start();
        } catch (Exception e) {

        }

    }

    /**
     * Copies each entry whose name equals filename, ignoring case, from the archive to a file of
     * that name in targetFolderPath, overwriting any existing file; a missing archive or read
     * error is printed and the method returns.
     */
    public static void extractFileFromArchive(final String targetFolderPath,
                                              final String zipArchiveName,
                                              final String filename) {
        final String zipArchivePath = targetFolderPath + File.separator + zipArchiveName;

        Logger.log("Opening archive: " + zipArchivePath);

        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(zipArchivePath);
            Enumeration entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String zipFilename = entry.getName();
                long originalFileSize = entry.getSize();
                long compressedFileSize = entry.getCompressedSize();
                // The whole entry name is compared, so an entry inside a folder, such as
                // lib/updater.jar, does not match.
                if (zipFilename.equalsIgnoreCase(filename)) {
                    Logger.log("Updater found! File name: " + zipFilename + " | size: " + originalFileSize + " | compressed size: " + compressedFileSize);
                    String fullZipFilename = targetFolderPath + File.separator + zipFilename;
                    final File fullZipFilenameFile = new File(fullZipFilename);
                    Logger.log("Destination file name: " + fullZipFilename);
                    InputStream is = zipFile.getInputStream(entry);
                    FileOutputStream fos = new FileOutputStream(fullZipFilenameFile);
                    byte[] bytes = new byte[1024];
                    int length;
                    // Copies in 1 KB chunks until read returns -1 at the end of the entry.
                    while ((length = is.read(bytes)) >= 0) {
                        fos.write(bytes, 0, length);
                    }
                    is.close();
                    fos.close();
                }
            }
            zipFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs each argument with its index, e.g. Param 0: manager4.
     */
    private static void printArgs(String[] args) {
        if (args == null) {
            return;
        }

        Logger.log("Running with parameters:");
        for (int i = 0; i < args.length; ++i) {
            Logger.log("Param " + i + ": " + args[i]);
        }
    }
}
