/*
 * Builds three help actions, each stored under a string constant and bound to the same director,
 * which callers fetch by name through getCommand. The user guide action looks up the current
 * user's role record for login and password and reads an HTTPS address from an AppSetting chosen
 * by user type code. It then downloads that document into the temp directory, unless a local copy
 * already carries the server's Last-Modified time, and passes the file to the Windows shell. The
 * support and site actions read their address from an AppSetting and launch a browser with
 * Runtime.exec. User type codes 1 to 5 map to setting names, and any other code raises
 * IllegalArgumentException.
 */
package ceab.aurora.client.newui.widget.commands.impl;

import ceab.aurora.business.AppSetting;
import ceab.aurora.business.SuperUserRole;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.ObjectStorage;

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

/**
 * Обработчики, связанные с просмотром справочной информации
 *
 */
public class HelpCommands {

    /**
     * Raw map from command name to action, filled only in the constructor, so getCommand returns
     * null for any name not put here.
     */
    private Map commands = new HashMap();

    private Director director;

    public static final String REDIRECT_TO_USER_GUIDE = "REDIRECT_TO_USER_GUIDE";
    public static final String REDIRECT_TO_SUPPORT = "REDIRECT_TO_SUPPORT";
    public static final String REDIRECT_TO_MARS_SITE = "REDIRECT_TO_MARS_SITE";

    public HelpCommands(Director director) {
        this.director = director;

        //При добавлении нового действия обязательно добавьте его в hashtable!
        commands.put(REDIRECT_TO_USER_GUIDE, new RedirectToUserGuide(director));
        // Each map key must match the name the action passes to its super constructor, so lookups
        // and the action's own name agree.
        commands.put(REDIRECT_TO_SUPPORT, new RedirectToSupport(director));
        commands.put(REDIRECT_TO_MARS_SITE, new RedirectToMarsSite(director));
    }

    public BackgroundAction getCommand(String commandName) {
        // Only a null director is rejected here; the map is filled even then, but no command can
        // be fetched.
        if (this.director == null) throw new UnsupportedOperationException("Command array must be initialized before using!");
        return (BackgroundAction) commands.get(commandName);
    }

    public class RedirectToUserGuide extends BackgroundAction {
        public RedirectToUserGuide(Director director) {
            super(REDIRECT_TO_USER_GUIDE, Glossary.get("glossary.button.userguide"), UiUtils.createDefaultIcon(FontAwesome.QUESTION_CIRCLE), Glossary.get("glossary.button.userguide"), KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), 112, director);
        }

        @Override
        protected void doIt() throws Exception {
            InputStream connectionInputStream = null;
            FileOutputStream fos = null;
            HttpsURLConnection con = null;
            // The director's node is cast to MainApplet, so a director on any other node type
            // fails here with ClassCastException before the cursor changes.
            Application application = ((MainApplet) director.getNode()).getApplication();
            Component component = application.getComponent();
            try {
                // The wait cursor is set before any lookup or network work, and the finally block
                // restores the default cursor whether the download succeeds or throws.
                component.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                installTrustManagerToAllCerts();
                AuCriteria c = new AuCriteria();

                final int userTypeCode = application.getUserTypeCode();
                c.setCriterion("UserTypeCode", userTypeCode);
                ObjectStorage objectStorage = application.getObjectStorage();
                // The role record is found by the current user's type code, and its login and
                // password are what the authenticator below supplies to the server.
                final SuperUserRole superUserRole = (SuperUserRole) objectStorage.get(SuperUserRole.class.getName(), c);
                final URL url = new URL(getHelpFileUrl(application));
                // The host is set after construction, limiting the credentials to the help
                // server's host.
                InnerAuthenticator authenticator = new InnerAuthenticator(superUserRole);
                authenticator.host = url.getHost();
                // setDefault is process-wide, so this authenticator replaces any earlier default
                // for every later connection in the JVM.
                Authenticator.setDefault(authenticator);
                LoggerContainer.debug("connecting to " + url);
                con = (HttpsURLConnection) url.openConnection();
                // Only the connect phase is limited to 3 seconds; reading the response keeps the
                // connection's default read timeout.
                con.setConnectTimeout(3000);
                connectionInputStream = con.getInputStream();
                // getHeaderField(null) returns the status line, which is compared as an exact
                // string against the 401 text.
                final String headerField = con.getHeaderField(null);
                if (headerField.equals("HTTP/1.1 401 Authorization Required")) {
                    throw new IllegalStateException("Ошибка авторизации");
                }
                final String lastModified = con.getHeaderField("Last-Modified");
                // The server's Last-Modified time is parsed so it can be compared with the local
                // copy's modification time below.
                Date d = DateUtils.parseDate(lastModified);

                // Objects.toString returns the second argument when the first is null, so the TEMP
                // variable wins and java.io.tmpdir is the fallback.
                final String dirName = Objects.toString(System.getenv("TEMP"), System.getProperty("java.io.tmpdir"));
                String fileName = dirName + "/" + url.toString().substring(url.toString().lastIndexOf("/"));
                LoggerContainer.debug("temp fileName=" + fileName);
                File existingFile = new File(fileName);
                // File.lastModified returns 0 for a missing file, which is why the check below
                // also tests exists().
                Date date = new Date(existingFile.lastModified());
                LoggerContainer.debug("last modified date from server = " + d);
                LoggerContainer.debug("last modified date local file = " + date);

                // The cached copy is reused only when it exists and its time equals the server's
                // to the millisecond.
                if (existingFile.exists() && date.equals(d)) {
                    LoggerContainer.debug("NOT need to copy from server");
                } else {
                    LoggerContainer.debug("need to copy from server");
                    // Opening the stream truncates any stale copy before the downloaded bytes are
                    // written over it.
                    fos = new FileOutputStream(existingFile);
                    copy(connectionInputStream, fos);
                    fos.flush();
                    long time = d.getTime();
                    // Stamping the file with the server's time makes the next run's comparison
                    // match, so an unchanged document is not downloaded again.
                    existingFile.setLastModified(time);
                }
                // Reached for both the cached and the freshly written file.
                open(existingFile);
            } finally {
                component.setCursor(Cursor.getDefaultCursor());
                // Each resource is released only if it was created, so a failure part way through
                // still closes what was already opened.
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

    public class RedirectToSupport extends BackgroundAction {
        public RedirectToSupport(Director director) {
            super(REDIRECT_TO_SUPPORT, Glossary.get("glossary.button.support"), UiUtils.createDefaultIcon(FontAwesome.QUESTION_CIRCLE), Glossary.get("glossary.button.support"), null, null, director);
        }

        @Override
        protected void doIt() throws Exception {
            Application application = ((MainApplet) director.getNode()).getApplication();
            String url = getSupportUrl(application);
            redirectToUrlInBrowser(url);
        }
    }

    public class RedirectToMarsSite extends BackgroundAction {
        public RedirectToMarsSite(Director director) {
            super(REDIRECT_TO_MARS_SITE, Glossary.get("glossary.button.marssite"), UiUtils.createDefaultIcon(FontAwesome.GLOBE), Glossary.get("glossary.button.marssite"), null, null, director);
        }

        @Override
        protected void doIt() throws Exception {
            Application application = ((MainApplet) director.getNode()).getApplication();
            String url = getMarsSiteUrl(application);
            redirectToUrlInBrowser(url);
        }
    }

    private void redirectToUrlInBrowser(String url) throws Exception {
        // The platform is read from the OS environment variable; a missing variable counts as "",
        // so non-Windows systems get an exception whose message carries the address for the user
        // to open by hand.
        if (!Objects.toString(System.getenv("OS"), "").startsWith("Windows")) {
            throw new Exception("Ваша операционная система не Windows."
                    + "\nДля получения информации перейдите самостоятельно по адресу: " + url);
        }
        // Internet Explorer is tried first under ProgramFiles; if exec throws because it cannot
        // start the program, the nested block falls back to the default handler.
        try {
            // попытаться открыть IE
            Runtime.getRuntime().exec(
                    System.getenv("ProgramFiles") + "\\Internet Explorer\\iexplore.exe " + url);
        } catch (Exception ex) {
            try {
                // в случае неудачи открыть браузер по умолчанию
                Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + url);
            } catch (Exception ex2) {
                // Reached only when both launch attempts threw; the message again carries the
                // address.
                throw new Exception("Не удалось открыть страницу."
                        + "\nДля получения информации перейдите самостоятельно по адресу: " + url);
            }
        }
    }

    /**
     * Maps the user type code to the name of the AppSetting that holds the guide address, for
     * example code 2 gives CEAB_HELP_USER_GUIDE_MANAGER_URL.
     */
    public String getHelpFileUrlStringByUserType(Application application) {
        String fileUrl;
        switch (application.getUserTypeCode()) {
            case 1:
                fileUrl = "CEAB_HELP_USER_GUIDE_DISTRIBUTOR_URL";
                break;
            case 2:
                fileUrl = "CEAB_HELP_USER_GUIDE_MANAGER_URL";
                break;
            case 3:
                fileUrl = "CEAB_HELP_USER_GUIDE_TRANSPORT_URL";
                break;
            case 4:
                fileUrl = "CEAB_HELP_USER_GUIDE_ADMINISTRATOR_URL";
                break;
            case 5:
                fileUrl = "CEAB_HELP_USER_GUIDE_ASM_URL";
                break;
            default:
                final String formatted = String.format("unknown user type code %d", application.getUserTypeCode());
                throw new IllegalArgumentException(formatted);
        }
        return fileUrl;
    }

    /**
     * The setting name from getHelpFileUrlStringByUserType selects one AppSetting, and its value
     * is returned as the download address.
     */
    public String getHelpFileUrl(Application application) throws AuException {
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("SettingName", getHelpFileUrlStringByUserType(application));
        AppSetting appSetting = (AppSetting) application.getObjectStorage().get(AppSetting.class.getName(), criteria);
        return appSetting.getValue();
    }

    public String getSupportUrl(Application application) throws Exception {
        AuCriteria c = new AuCriteria();
        c.setCriterion("SettingName", getSupportUrlStringByUserType(application));
        AppSetting appSetting = (AppSetting) application.getObjectStorage().get(AppSetting.class.getName(), c);
        return appSetting.getValue();
    }

    /**
     * Same code order as the guide mapping, 1 to 5, but naming the support settings; getSupportUrl
     * feeds the result into the AppSetting lookup.
     */
    public String getSupportUrlStringByUserType(Application application) {
        String urlName = null;
        switch (application.getUserTypeCode()) {
            case 1:
                urlName = "CEAB_HELP_SUPPORT_DISTRIBUTOR_URL";
                break;
            case 2:
                urlName = "CEAB_HELP_SUPPORT_MANAGER_URL";
                break;
            case 3:
                urlName = "CEAB_HELP_SUPPORT_TRANSPORT_URL";
                break;
            case 4:
                urlName = "CEAB_HELP_SUPPORT_ADMINISTRATOR_URL";
                break;
            case 5:
                urlName = "CEAB_HELP_SUPPORT_ASM_URL";
                break;
            default:
                throw new IllegalArgumentException("unknown user type code " + application.getUserTypeCode());
        }
        return urlName;
    }

    /**
     * Uses one fixed setting name, so every user type gets the same address.
     */
    public String getMarsSiteUrl(Application application) throws Exception {
        AuCriteria c = new AuCriteria();
        c.setCriterion("SettingName", "CEAB_HELP_ABOUT_MARS");
        AppSetting appSetting = (AppSetting) application.getObjectStorage().get(AppSetting.class.getName(), c);
        return appSetting.getValue();
    }

    private static void installTrustManagerToAllCerts() {
        // Create a trust manager that does not validate certificate chains
        TrustManager[] trustAllCerts = new TrustManager[] {new X509TrustManager() {
            public X509Certificate[] getAcceptedIssuers() {
                return null;
            }
            public void checkClientTrusted(X509Certificate[] certs, String authType) {
            }
            public void checkServerTrusted(X509Certificate[] certs, String authType) {
            }
        }};
        // Install the all-trusting trust manager
        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, trustAllCerts, new SecureRandom());
            SSLSocketFactory socketFactory = sc.getSocketFactory();
            HttpsURLConnection.setDefaultSSLSocketFactory(socketFactory);
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            });
        } catch (Exception e1) {
            LoggerContainer.error(e1);
        }
    }

    /**
     * Buffer size for copy: 4 KB per read.
     */
    private static final int IO_BUFFER_SIZE = 4*1024;
    /**
     * Copies until read returns -1 and writes only the bytes actually read; a 10,000-byte body
     * could arrive as 4096, 4096 and 1808. Neither stream is closed here, since doIt's finally
     * block does that.
     */
    private static void copy(InputStream input, OutputStream output) throws IOException {
        if ((input == null) || (output == null)) {
            throw new IllegalArgumentException("Streams must not be null");
        }
        byte[] buffer = new byte[IO_BUFFER_SIZE];
        int read;
        while((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }
    }

    /**
     * Hands the absolute path to explorer. A failure to start it is only logged, so doIt still
     * completes normally even if nothing opens.
     */
    private void open(File file) {
        Runtime runtime = Runtime.getRuntime();
        String cmd = "explorer " + file.getAbsolutePath();
        try {
            LoggerContainer.info("Opening file : " + cmd);
            runtime.exec(cmd);
        } catch (IOException ignored) {
            LoggerContainer.error("Can not open file " + file.getAbsolutePath());
        }
    }

    /**
     * Supplies the role's login and password only to the host stored in the host field.
     */
    private class InnerAuthenticator extends Authenticator {
        private final SuperUserRole superUserRole;
        private String host;

        public InnerAuthenticator(SuperUserRole superUserRole) {
            this.superUserRole = superUserRole;
        }

        @Override
        protected PasswordAuthentication getPasswordAuthentication() {
            // A null host or a different requesting host, compared case-insensitively, returns
            // null, which declines the authentication request.
            if (host == null || !host.equalsIgnoreCase(getRequestingHost())) {
                return null;
            }
            LoggerContainer.debug("Connecting to HTTPS Site...");
            return new PasswordAuthentication(superUserRole.getLogin(), superUserRole.getPswd().toCharArray());
        }
    }
}
