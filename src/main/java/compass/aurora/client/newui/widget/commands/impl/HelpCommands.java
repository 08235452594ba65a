/*
 * Builds the help menu actions for the client: a keyed registry of three background actions that
 * open a user guide, a support page and a product site. Each action gets the current Application
 * through the director, then reads a URL from an AppSetting record in the object storage; the
 * guide and support actions pick the setting name from the user type code. The guide action
 * downloads its file over HTTPS with credentials from the SuperUserRole record for that user type,
 * caches it in the temp directory keyed by the server's Last-Modified date, and opens it with
 * explorer. The two site actions launch a browser on Windows only.
 */
package compass.aurora.client.newui.widget.commands.impl;

import compass.aurora.business.AppSetting;
import compass.aurora.business.SuperUserRole;
import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.commands.BackgroundAction;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.Application;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.DateUtils;
import core.aurora.service.log.LoggerContainer;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.swing.KeyStroke;

import jiconfont.icons.FontAwesome;

public class HelpCommands {
    public static final String REDIRECT_TO_USER_GUIDE = "REDIRECT_TO_USER_GUIDE";
    public static final String REDIRECT_TO_SUPPORT = "REDIRECT_TO_SUPPORT";
    public static final String REDIRECT_TO_MARS_SITE = "REDIRECT_TO_MARS_SITE";

    /**
     * Raw map from command name constant to its action, filled once in the constructor, so
     * getCommand returns null for any other name.
     */
    private Map commands = new HashMap();

    /**
     * getCommand rejects calls while this is null; the constructor sets it before building the
     * actions.
     */
    private Director director;

    /**
     * Constructor: takes the director object, creates all commands and puts them into commands collection
     *
     * @param director
     */
    public HelpCommands(Director director) {
        this.director = director;

        // Each action gets the same director, and its label, tooltip and icon are resolved now, at
        // construction time.
        commands.put(REDIRECT_TO_USER_GUIDE, new RedirectToUserGuide(director));
        commands.put(REDIRECT_TO_SUPPORT, new RedirectToSupport(director));
        commands.put(REDIRECT_TO_MARS_SITE, new RedirectToMarsSite(director));
    }

    /**
     * Searches command by its name in the commands collection and returns it
     *
     * @param commandName name of the command to search
     * @return instance of BackgroundAction if exists, else null
     */
    public BackgroundAction getCommand(String commandName) {
        // Since the field is private and set only in the constructor, this fails only if the
        // constructor received null.
        if (director == null) {
            throw new UnsupportedOperationException("Command array must be initialized before using!");
        }

        // The cast is unchecked because the map is raw; a name other than the three constants
        // yields null.
        return (BackgroundAction) commands.get(commandName);
    }

    /**
     * Redirects to user guide
     */
    public class RedirectToUserGuide extends BackgroundAction {
        public RedirectToUserGuide(Director director) {
            // Bound to F1 with no modifiers, and F1 is also passed as the mnemonic; label and
            // tooltip use the same glossary text.
            super(REDIRECT_TO_USER_GUIDE, Glossary.get("glossary.button.userguide"), UiUtils.createDefaultIcon(FontAwesome.QUESTION_CIRCLE), Glossary.get("glossary.button.userguide"), KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), KeyEvent.VK_F1, director);
        }

        @Override
        protected void doIt() throws Exception {
            InputStream connectionInputStream = null;
            FileOutputStream fos = null;
            HttpsURLConnection con = null;
            // Requires the director's node to be a MainApplet; any other node fails the cast with
            // ClassCastException before the cursor changes.
            Application application = ((MainApplet) director.getNode()).getApplication();
            Component component = application.getComponent();

            try {
                // The wait cursor is restored in the finally block whether the download succeeds
                // or throws.
                component.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                installTrustManagerToAllCerts();

                // Loads the SuperUserRole whose UserTypeCode matches the current user; its login
                // and password feed the authenticator below.
                AuCriteria c = new AuCriteria();
                final int userTypeCode = application.getUserTypeCode();
                c.setCriterion("UserTypeCode", userTypeCode);
                ObjectStorage objectStorage = application.getObjectStorage();
                SuperUserRole superUserRole = (SuperUserRole) objectStorage.get(SuperUserRole.class.getName(), c);

                // The URL comes from an AppSetting chosen by user type, so an unknown type code
                // throws IllegalArgumentException here.
                URL url = new URL(getHelpFileUrl(application));
                InnerAuthenticator authenticator = new InnerAuthenticator(superUserRole);
                // The host is recorded so the authenticator answers only challenges from this same
                // host, compared case-insensitively.
                authenticator.host = url.getHost();
                // Installs the authenticator process-wide; it stays in place after this action
                // finishes.
                Authenticator.setDefault(authenticator);
                LoggerContainer.debug("connecting to " + url);

                con = (HttpsURLConnection) url.openConnection();
                // Only the connect phase is limited, to 3000 ms; no read timeout is set here.
                con.setConnectTimeout(3000);

                // Opening the input stream sends the request; the status line is then read as the
                // header with a null key.
                connectionInputStream = con.getInputStream();
                String headerField = con.getHeaderField(null);
                // A status line in exactly this 401 form aborts with IllegalStateException before
                // any file is touched.
                if (headerField.equals("HTTP/1.1 401 Authorization Required")) {
                    throw new IllegalStateException("Authorization error");
                }

                // The server's Last-Modified value is the version stamp compared with the local
                // file's timestamp.
                String lastModified = con.getHeaderField("Last-Modified");
                Date d = DateUtils.parseDate(lastModified);

                // Prefers the TEMP environment variable and falls back to java.io.tmpdir when it
                // is unset.
                String dirName = Objects.toString(System.getenv("TEMP"), System.getProperty("java.io.tmpdir"));
                // The name is the URL's last path segment including its leading slash; for a path
                // ending in /docs/guide.pdf and dir C:\Tmp this gives C:\Tmp//guide.pdf.
                String fileName = dirName + "/" + url.toString().substring(url.toString().lastIndexOf("/"));
                LoggerContainer.debug("temp fileName=" + fileName);

                File existingFile = new File(fileName);
                // lastModified returns 0 for a missing file, so the date is the epoch and the
                // exists check below decides.
                Date date = new Date(existingFile.lastModified());

                LoggerContainer.debug("last modified date from server = " + d);
                LoggerContainer.debug("last modified date local file = " + date);

                // Reuses the cached copy only when it exists and its timestamp equals the server's
                // date to the millisecond; otherwise it is downloaded again.
                if (existingFile.exists() && date.equals(d)) {
                    LoggerContainer.debug("NOT need to copy from server");
                } else {
                    LoggerContainer.debug("need to copy from server");

                    // Overwrites any older copy; the stream is closed in the finally block.
                    fos = new FileOutputStream(existingFile);

                    copy(connectionInputStream, fos);

                    fos.flush();

                    // Stamping the file with the server date makes the next run's comparison match
                    // and skip the download.
                    long time = d.getTime();
                    existingFile.setLastModified(time);
                }

                // Reached on both branches, so the file is shown whether or not it was refreshed.
                open(existingFile);
            } finally {
                // Cleanup runs even when the download throws; each resource is closed only if it
                // was created.
                component.setCursor(Cursor.getDefaultCursor());

                if (connectionInputStream != null) {
                    connectionInputStream.close();
                }

                if (fos != null) {
                    fos.close();
                }

                if (con != null) {
                    con.disconnect();
                }
            }
        }
    }

    /**
     * Redirects to support site
     */
    public class RedirectToSupport extends BackgroundAction {
        public RedirectToSupport(Director director) {
            // Passes no accelerator or mnemonic, unlike the user guide action.
            super(REDIRECT_TO_SUPPORT, Glossary.get("glossary.button.support"), UiUtils.createDefaultIcon(FontAwesome.QUESTION_CIRCLE), Glossary.get("glossary.button.support"), null, null, director);
        }

        @Override
        protected void doIt() throws Exception {
            Application application = ((MainApplet) director.getNode()).getApplication();
            // The support URL setting depends on user type; a launch failure surfaces as an
            // Exception whose message carries the URL.
            redirectToUrlInBrowser(getSupportUrl(application));
        }
    }

    /**
     * Redirects to MARS site
     */
    public class RedirectToMarsSite extends BackgroundAction {
        public RedirectToMarsSite(Director director) {
            super(REDIRECT_TO_MARS_SITE, Glossary.get("glossary.button.marssite"), UiUtils.createDefaultIcon(FontAwesome.GLOBE), Glossary.get("glossary.button.marssite"), null, null, director);
        }

        @Override
        protected void doIt() throws Exception {
            Application application = ((MainApplet) director.getNode()).getApplication();
            // Uses one fixed setting name, so unlike the other two actions it does not depend on
            // user type.
            redirectToUrlInBrowser(getMarsSiteUrl(application));
        }
    }

    /**
     * Requires the OS variable to start with "Windows"; tries Internet Explorer under ProgramFiles
     * first, then the rundll32 URL handler. exec throws only if a process cannot start, and any
     * other system gets an Exception whose message includes the URL for the user.
     */
    private void redirectToUrlInBrowser(String url) throws Exception {
        String os = System.getenv("OS");
        if (os != null && os.startsWith("Windows")) {
            try {
                Runtime.getRuntime().exec(System.getenv("ProgramFiles") + "\\Internet Explorer\\iexplore.exe " + url);
            } catch (Exception ex) {
                try {
                    Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + url);
                } catch (Exception ex2) {
                    throw new Exception("Failed to open the page.\nFor more information, follow the link: " + url);
                }
            }
        } else {
            throw new Exception("Your operating system is not Windows.\nFor more information, follow the link: " + url);
        }
    }

    /**
     * Maps user type codes 1 to 5 onto setting names; for example code 4 selects the administrator
     * guide setting, and any other code throws IllegalArgumentException.
     */
    public String getHelpFileUrlStringByUserType(Application application) {
        final int userTypeCode = application.getUserTypeCode();
        switch (userTypeCode) {
            case 1:
                return "RU_HELP_USER_GUIDE_DISTRIBUTOR_URL";
            case 2:
                return "RU_HELP_USER_GUIDE_MANAGER_URL";
            case 3:
                return "RU_HELP_USER_GUIDE_TRANSPORT_URL";
            case 4:
                return "RU_HELP_USER_GUIDE_ADMINISTRATOR_URL";
            case 5:
                return "RU_HELP_USER_GUIDE_ASM_URL";

            default: {
                String formatted = String.format("unknown user type code %d", application.getUserTypeCode());
                throw new IllegalArgumentException(formatted);
            }
        }
    }

    /**
     * Looks up the AppSetting whose SettingName is the user-type key and returns its value, which
     * the guide action opens as an HTTPS URL.
     */
    public String getHelpFileUrl(Application application) throws AuException {
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("SettingName", getHelpFileUrlStringByUserType(application));

        AppSetting appSetting = (AppSetting) application.getObjectStorage().get(AppSetting.class.getName(), criteria);
        return appSetting.getValue();
    }

    /**
     * Same lookup as getHelpFileUrl, but keyed by the support setting names.
     */
    public String getSupportUrl(Application application) throws Exception {
        AuCriteria c = new AuCriteria();
        c.setCriterion("SettingName", getSupportUrlStringByUserType(application));
        AppSetting appSetting = (AppSetting) application.getObjectStorage().get(AppSetting.class.getName(), c);
        return appSetting.getValue();
    }

    /**
     * Parallel to getHelpFileUrlStringByUserType, with the same five codes and the same failure
     * for any other code.
     */
    public String getSupportUrlStringByUserType(Application application) {
        final int userTypeCode = application.getUserTypeCode();
        switch (userTypeCode) {
            case 1:
                return "RU_HELP_SUPPORT_DISTRIBUTOR_URL";
            case 2:
                return "RU_HELP_SUPPORT_MANAGER_URL";
            case 3:
                return "RU_HELP_SUPPORT_TRANSPORT_URL";
            case 4:
                return "RU_HELP_SUPPORT_ADMINISTRATOR_URL";
            case 5:
                return "RU_HELP_SUPPORT_ASM_URL";

            default:
                throw new IllegalArgumentException("unknown user type code " + application.getUserTypeCode());
        }
    }

    /**
     * Reads the single HELP_ABOUT_MARS setting, whatever the user type.
     */
    public String getMarsSiteUrl(Application application) throws Exception {
        AuCriteria c = new AuCriteria();
        c.setCriterion("SettingName", "HELP_ABOUT_MARS");
        AppSetting appSetting = (AppSetting) application.getObjectStorage().get(AppSetting.class.getName(), c);
        return appSetting.getValue();
    }

    /**
     * Trust every server - don't check for any certificate
     */
    private static void installTrustManagerToAllCerts() {
        final TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
            @Override
            public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                return null;
            }

            @Override
            public void checkClientTrusted(X509Certificate[] certs, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] certs, String authType) {
            }
        }};

        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, trustAllCerts, new java.security.SecureRandom());
            final SSLSocketFactory socketFactory = sc.getSocketFactory();
            HttpsURLConnection.setDefaultSSLSocketFactory(socketFactory);
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    return true;
                }
            });
        } catch (Exception e1) {
            LoggerContainer.error(e1);
        }
    }

    /**
     * A 4 KB buffer for copy; its size changes only how many reads a copy takes.
     */
    private static final int IO_BUFFER_SIZE = 4 * 1024;

    /**
     * Copy the content of the input stream into the output stream, using a
     * temporary byte array buffer whose size is defined by
     * {@link #IO_BUFFER_SIZE}.
     *
     * @param is   The input stream to copy from.
     * @param os   The output stream to copy to.
     * @throws IllegalArgumentException if either argument is <code>null</code>.
     * @throws IOException              If an error occurs during the copy.
     */
    private static void copy(InputStream is, OutputStream os) throws IOException {
        if (is == null || os == null) {
            throw new IllegalArgumentException("Streams must not be null");
        }

        // Writes exactly the count each read returns, so a short final chunk is not padded; the
        // loop ends when read returns -1 at end of stream.
        byte[] b = new byte[IO_BUFFER_SIZE];
        int read;
        while ((read = is.read(b)) != -1) {
            os.write(b, 0, read);
        }
    }

    /**
     * Hands the absolute path to explorer so the shell opens it with its associated program; a
     * start failure is logged, not thrown, so the action still completes.
     */
    private void open(File file) {
        Runtime r = Runtime.getRuntime();
        final String cmd = "explorer " + file.getAbsolutePath();
        try {
            LoggerContainer.info("Opening file : " + cmd);
            r.exec(cmd);

        } catch (IOException ignored) {
            LoggerContainer.error("Can not open file " + file.getAbsolutePath());
        }
    }

    /**
     * Supplies credentials when the connection meets an authentication challenge; doIt sets host
     * after construction.
     */
    private class InnerAuthenticator extends Authenticator {
        private final SuperUserRole superUserRole;
        /**
         * Set by doIt before the authenticator is installed; while it is null, every request is
         * declined.
         */
        private String host;

        public InnerAuthenticator(SuperUserRole superUserRole) {
            this.superUserRole = superUserRole;
        }

        @Override
        protected PasswordAuthentication getPasswordAuthentication() {
            // Returning null declines the challenge, so credentials go only to the recorded host.
            if (host == null || !host.equalsIgnoreCase(getRequestingHost())) {
                return null;
            }
            LoggerContainer.debug("Connecting to HTTPS Site...");
            // Login and password are read from the role record each time a challenge arrives.
            return new PasswordAuthentication(superUserRole.getLogin(), superUserRole.getPswd().toCharArray());
        }
    }
}
