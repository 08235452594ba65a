/*
 * Opens the help document for the current user's type. It maps the user type code to a setting
 * name and reads that setting's URL from object storage. It then fetches the URL over HTTPS, using
 * the credentials of the SuperUserRole for the same type code, keeps a copy in the temp directory
 * and passes that file to explorer. doSomething runs all of this under a wait cursor. It replaces
 * the JVM-wide default SSL socket factory and default Authenticator before connecting, and both
 * stay in place for later connections in the process.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.AppSetting;
import compass.aurora.business.SuperUserRole;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.Application;
import compass.aurora.service.ObjectStorage;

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
import java.util.Date;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class RedirectToUrlUserGuideAction extends AuAction implements ThreadableAction {

    private final static int IO_BUFFER_SIZE = 4096;

    public RedirectToUrlUserGuideAction() {
        setActionCode(0);
    }


    @Override
    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Получение данных"));
        return list;
    }

    /**
     * Codes 1 to 5 each map to a setting name; any other code throws IllegalArgumentException,
     * which propagates out of getUrl and doSomething.
     */
    public String getUrlStringByUserType() {
        switch (getApplication().getUserTypeCode()) {
            case 1:
                return "HELP_USER_GUIDE_DISTRIBUTOR_URL";
            case 2:
                return "HELP_USER_GUIDE_MANAGER_URL";
            case 3:
                return "HELP_USER_GUIDE_TRANSPORT_URL";
            case 4:
                return "HELP_USER_GUIDE_ADMINISTRATOR_URL";
            case 5:
                return "HELP_USER_GUIDE_ASM_URL";
            default:
                throw new IllegalArgumentException(String.format("unknown user type code %d", getApplication().getUserTypeCode()));
        }
    }

    public String getUrl() throws AuException {
        AuCriteria c = new AuCriteria();
        c.setCriterion("SettingName", getUrlStringByUserType());
        // The lookup is by setting name, and the cast expects storage to return an AppSetting for
        // it.
        AppSetting appSetting = (AppSetting)getApplication().getObjectStorage().get(AppSetting.class.getName(), c);
        return appSetting.getValue();
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        InputStream connectionInputStream = null;
        FileOutputStream fos = null;
        HttpsURLConnection con = null;

        Application application = getApplication();
        Component component = application.getComponent();
        try {
            component.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));

            // Must run before openConnection, because an HttpsURLConnection takes the default
            // socket factory when it is created.
            installTrustManagerToAllCerts();

            AuCriteria c = new AuCriteria();
            int userTypeCode = application.getUserTypeCode();
            c.setCriterion("UserTypeCode", userTypeCode);
            ObjectStorage objectStorage = application.getObjectStorage();
            // The credentials come from the role whose UserTypeCode equals the current user's
            // code.
            SuperUserRole superUserRole = (SuperUserRole) objectStorage.get(SuperUserRole.class.getName(), c);

            URL url = new URL(getUrl());
            InnerAuthenticator authenticator = new InnerAuthenticator(superUserRole);
            // The host is set before the authenticator becomes the default, so it answers only
            // challenges from the guide's own host.
            authenticator.host = url.getHost();
            Authenticator.setDefault(authenticator);

            LoggerContainer.debug("connecting to " + url);

            con = (HttpsURLConnection) url.openConnection();
            con.setConnectTimeout(3000);
            connectionInputStream = con.getInputStream();
            // With a null key the connection returns the HTTP status line, which is compared
            // verbatim against one 401 wording.
            String headerField = con.getHeaderField(null);

            if (headerField.equals("HTTP/1.1 401 Authorization Required")) {
                throw new IllegalStateException("Ошибка авторизации");
            }

            String lastModified = con.getHeaderField("Last-Modified");
            // The server's Last-Modified time is the reference for the local-copy check below.
            Date d = DateUtils.parseDate(lastModified);

            // файл кладётся во временную директорию пользователя
            String dirName = Objects.toString(System.getenv("TEMP"), System.getProperty("java.io.tmpdir"));
            String fileName = dirName + "/" + url.toString().substring(url.toString().lastIndexOf("/"));
            LoggerContainer.debug("temp fileName=" + fileName);

            File f = new File(fileName);

            // lastModified is 0 for a missing file, which is why the check below also tests
            // exists.
            Date date = new Date(f.lastModified());

            LoggerContainer.debug("last modified date from server = " + d);
            LoggerContainer.debug("last modified date local file = " + date);

            // Date.equals compares milliseconds. The download branch stamps the file with the
            // server time, so a later run against an unchanged server file takes this branch and
            // skips the copy.
            if (f.exists() && date.equals(d)) {
                LoggerContainer.debug("NOT need to copy from server");
            } else {
                LoggerContainer.debug("need to copy from server");
                // Opening the stream truncates any stale copy before the new bytes are written.
                fos = new FileOutputStream(f);
                copy(connectionInputStream, fos);
                fos.flush();
                long time = d.getTime();
                f.setLastModified(time);
            }

            open(f);

        } finally {
            // Runs on success and on failure, so the cursor never stays busy and the response
            // stream is closed even when it was not read.
            component.setCursor(Cursor.getDefaultCursor());

            if (connectionInputStream != null)
                connectionInputStream.close();
            if (fos != null)
                fos.close();
            if (con != null)
                con.disconnect();
        }
    }

    private static void installTrustManagerToAllCerts() {
        // Install a socket factory that validates certificate chains with the platform's default trust managers
        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, null, new SecureRandom());
            SSLSocketFactory socketFactory = sc.getSocketFactory();
            HttpsURLConnection.setDefaultSSLSocketFactory(socketFactory);
        } catch (Exception e1) {
            LoggerContainer.error(e1);
        }
    }

    /**
     * Neither stream is closed here; doSomething closes both in its finally block.
     */
    private static void copy(InputStream is, OutputStream os) throws IOException {
        if (is == null || os == null) {
            throw new IllegalArgumentException("Streams must not be null");
        }
        byte[] b = new byte[IO_BUFFER_SIZE];
        int read;
        // Only the count read in each pass is written, so a final partial chunk of, say, 1000
        // bytes writes exactly 1000 bytes.
        while ((read = is.read(b)) != -1) {
            os.write(b, 0, read);
        }
    }

    private static void open(File file) {
        Runtime r = Runtime.getRuntime();
        String cmd = "explorer " + file.getAbsolutePath();
        try {
            LoggerContainer.info("Opening file : " + cmd);
            // The explorer process is started without waiting for it; a launch failure is only
            // logged, so the action itself reports no error.
            r.exec(cmd);
        } catch (IOException e1) {
            LoggerContainer.error("Can not open file " + file.getAbsolutePath());
        }
    }

    private static class InnerAuthenticator extends Authenticator {
        private final SuperUserRole superUserRole;
        private String host;

        public InnerAuthenticator(SuperUserRole superUserRole) {
            this.superUserRole = superUserRole;
        }

        @Override
        protected PasswordAuthentication getPasswordAuthentication() {
            // Returns null for any other requesting host, so the role's credentials are not
            // offered to it, for example after a redirect.
            if (host == null || !host.equalsIgnoreCase(getRequestingHost())) {
                return null;
            }
            LoggerContainer.debug("Connecting to HTTPS Site...");
            return new PasswordAuthentication(superUserRole.getLogin(), superUserRole.getPswd().toCharArray());
        }
    }
}
