/*
 * Downloads a user guide over HTTPS and opens it on the local machine. The guide URL is read from
 * an AppSetting whose name is picked by the application's user type code, and the login for the
 * server comes from the SuperUserRole stored for that same code, supplied through the process-wide
 * default Authenticator. doSomething saves the guide in the temp folder, writes it again when no
 * local copy exists or its modification time differs from the server's Last-Modified, stamps the
 * server time on it, and then opens it. The wait cursor, the streams and the connection are all
 * released in the finally block.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.AppSetting;
import ceab.aurora.business.SuperUserRole;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.DateUtils;
import core.aurora.service.log.LoggerContainer;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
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
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Действие, скачивающее с веб-сервера и открывающее руководство пользователя.
 * доступ к серверу использует дополнительно заведенного SuperUserRole
 */

public class RedirectToUrlUserGuideAction
        extends AuAction
        implements ThreadableAction {
    /**
     * IO read buffer size
     */
    private static final int IO_BUFFER_SIZE = 4096;

    //------------------------------------------------------
    // Constructor
    //------------------------------------------------------

    /**
     * constructor
     */
    public RedirectToUrlUserGuideAction() {
        /// initilaize action type = call directly
        /// we show ui if need exclusively
        setActionCode(0);
    }

    //------------------------------------------------------
    // Methods
    //------------------------------------------------------

    public ProgressStepList createProgressStepList() {
        // One step covers the whole download.
        ProgressStepList list = new ProgressStepList();

        list.add(new ProgressStep("Получение данных"));

        return list;
    }

    /**
     * получить имя константы по типу пользователя
     */
    public String getUrlStringByUserType() {
        // Each of the codes 1 to 5 maps to its own AppSetting name; any other code, for example 0
        // or 6, throws IllegalArgumentException, which propagates out of getUrl and doSomething.
        switch (getApplication().getUserTypeCode()) {
        case 1:
            return "CEAB_HELP_USER_GUIDE_DISTRIBUTOR_URL";

        case 2:
            return "CEAB_HELP_USER_GUIDE_MANAGER_URL";

        case 3:
            return "CEAB_HELP_USER_GUIDE_TRANSPORT_URL";

        case 4:
            return "CEAB_HELP_USER_GUIDE_ADMINISTRATOR_URL";

        case 5:
            return "CEAB_HELP_USER_GUIDE_ASM_URL";

        default:
            throw new IllegalArgumentException(String.format("unknown user type code %d",
                      getApplication().getUserTypeCode()));
        }
    }

    /**
     * получить строку URL
     * @throws AuException
     */
    public String getUrl()
            throws AuException {
        AuCriteria criteria = new AuCriteria();

        // getUrlStringByUserType runs first, so an unknown user type fails before any storage
        // lookup; the setting's value is returned as stored and used directly as the URL.
        criteria.setCriterion("SettingName", getUrlStringByUserType());

        AppSetting appSetting =
                (AppSetting) getApplication().getObjectStorage().
                get(AppSetting.class.getName(), criteria);

        return appSetting.getValue();

    }

    /**
     * Скачивает руководство во временную папку (если оно изменилось) и открывает его.
     * @param e - ActionEvent
     *
     */
    protected void doSomething(ActionEvent e)
            throws Exception {
        InputStream connectionInputStream = null;
        FileOutputStream fos = null;
        HttpsURLConnection con = null;
        Application application = getApplication();
        Component component = application.getComponent();

        try {
            // The finally block restores the default cursor, so the wait cursor is cleared even
            // when the download fails.
            component.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            installTrustManagerToAllCerts();

            AuCriteria c = new AuCriteria();
            int userTypeCode = application.getUserTypeCode();

            // The same user type code that selects the URL setting also selects the SuperUserRole,
            // so each user type has its own guide and its own login.
            c.setCriterion("UserTypeCode", Integer.valueOf(userTypeCode));

            ObjectStorage objectStorage = application.getObjectStorage();
            SuperUserRole superUserRole =
                    (SuperUserRole) objectStorage.get(SuperUserRole.class.getName(),
                        c);

            URL url = new URL(getUrl());
            // host is set before installation so the authenticator answers only challenges from
            // the guide's host; setDefault replaces the JVM-wide authenticator, and it stays in
            // place after this action returns.
            InnerAuthenticator authenticator = new InnerAuthenticator(superUserRole);
            authenticator.host = url.getHost();
            Authenticator.setDefault(authenticator);

            LoggerContainer.debug("connecting to " + url);

            con = (HttpsURLConnection) url.openConnection();
            // Only connecting is bounded, at 3000 milliseconds.
            con.setConnectTimeout(3000);


            connectionInputStream = con.getInputStream();

            // A null header name returns the HTTP status line, for example "HTTP/1.1 200 OK"; only
            // this exact text counts as an authorization failure.
            String headerField = con.getHeaderField((String) null);

            if (headerField.equals("HTTP/1.1 401 Authorization Required")) {
                throw new IllegalStateException("Ошибка авторизации");
            }

            String lastModified = con.getHeaderField("Last-Modified");
            // The parsed server date is compared with the local file's time and later stamped onto
            // the saved file.
            Date d = DateUtils.parseDate(lastModified);

            // The TEMP environment variable is preferred; java.io.tmpdir is used when TEMP is not
            // set.
            String dirName = Objects.toString(System.getenv("TEMP"),
                    System.getProperty("java.io.tmpdir")); // определение временной папки пользователя
            String fileName =
                    dirName + "/" + url.toString().substring(url.toString().lastIndexOf("/"));

            LoggerContainer.debug("temp fileName=" + fileName);

            File existingFile = new File(fileName);

            // File.lastModified gives 0 for a missing file, so the exists() check below is what
            // keeps a missing file from matching.
            Date date = new Date(existingFile.lastModified());

            LoggerContainer.debug("last modified date from server = " + d);
            LoggerContainer.debug("last modified date local file = " + date);

            // Equality needs the same millisecond value; because the time from the server is
            // stamped onto each new copy, an unchanged guide is not downloaded again on the next
            // run.
            if (existingFile.exists() && date.equals(d)) {
                LoggerContainer.debug("NOT need to copy from server");
            } else {
                LoggerContainer.debug("need to copy from server");

                // создаем файл
                fos = new FileOutputStream(existingFile);

                // On the path that skips the copy, the opened stream is never read and is just
                // closed in the finally block.
                copy(connectionInputStream, fos);
                fos.flush();

                // Writing the server time onto the file is what lets the date comparison succeed
                // on the next run.
                long time = d.getTime();

                // установим дату последней модификации
                existingFile.setLastModified(time);
            }

            // запускам документ
            open(existingFile);
        } finally {
            // Closing happens in this order: cursor, server stream, local file, connection.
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

    //---
    // private methods
    //---
    /**
     * Отключает проверку сертификата сервера для HTTPS-соединений
     */
    private static void installTrustManagerToAllCerts() {
        final TrustManager[] trustAllCerts =
            new TrustManager[] { new X509TrustManager() {
                    public X509Certificate[] getAcceptedIssuers() {
                        return null;
                    }

                    public void checkClientTrusted(X509Certificate[] certs,
                                                   String authType) { }

                    public void checkServerTrusted(X509Certificate[] certs,
                                                   String authType) { }
                } };

        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, trustAllCerts, new SecureRandom());

            SSLSocketFactory socketFactory = sc.getSocketFactory();

            HttpsURLConnection.setDefaultSSLSocketFactory(socketFactory);
        } catch (Exception e1) {

            LoggerContainer.error(e1);
        }
    }

    /**
     * Копирует содержимое входного потока в выходной
     */
    private static void copy(InputStream is, OutputStream os)
            throws IOException {
        // Both streams must be non-null; the buffer is allocated only after this check.
        if ((is == null) || (os == null)) {
            throw new IllegalArgumentException("Streams must not be null");
        }

        byte[] b = new byte[IO_BUFFER_SIZE];
        int read;

        // read returns -1 at end of stream; only the bytes actually read are written, so a short
        // last chunk is copied exactly.
        while ((read = is.read(b)) != -1) {
            os.write(b, 0, read);
        }
    }

    /**
     * открыть файл в дефолтном приложении
     */
    private static void open(File file) {
        Runtime r = Runtime.getRuntime();
        // Running explorer with the file path opens the file in the program associated with its
        // type.
        String cmd = "explorer " + file.getAbsolutePath();

        try {
            LoggerContainer.info("Opening file : " + cmd);
            r.exec(cmd);
        } catch (IOException ignored) {
            // A failure to start the process is only logged, so the action still finishes
            // normally.
            LoggerContainer.error("Can not open file " + file.getAbsolutePath());
        }
    }

    //----------
    // Inner class
    //----------

    private static class InnerAuthenticator
            extends Authenticator {
        private final SuperUserRole superUserRole;
        /**
         * Left null until doSomething sets it; while it is null no credentials are returned.
         */
        private String host;

        //------------------------------------------------------
        // Constructor
        //------------------------------------------------------
        public InnerAuthenticator(SuperUserRole superUserRole) {
            this.superUserRole = superUserRole;
        }


        //------------------------------------------------------
        // getPasswordAuthentication
        //------------------------------------------------------

        protected PasswordAuthentication getPasswordAuthentication() {
            // Returning null for any other host, compared ignoring case, keeps the login from
            // being sent to servers other than the guide's.
            if (host == null || !host.equalsIgnoreCase(getRequestingHost())) {
                return null;
            }
            LoggerContainer.debug("Connecting to HTTPS Site...");

            // The login and password are read from the role on each request rather than being
            // cached.
            return new PasswordAuthentication(superUserRole.getLogin(),
                                              superUserRole.getPswd().toCharArray());
        }
    }
}
