package ceab.aurora.launcher.updater;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * HTTP Basic credentials of an application, for the launcher's and the updater's downloads.
 * The login and password are settings (system properties "aurora.launcher.&lt;app&gt;.login" and
 * "aurora.launcher.&lt;app&gt;.password"); without them there is no encoding and the requests go
 * without an Authorization header. Once published, the client's messages carry them too.
 */
public class CredentialsEncoder {

    /** System property that hands the encoding to the client's MessageHandler. */
    public static final String CLIENT_CREDENTIALS = "aurora.launcher.credentials";

    /**
     * One encoder per application name; getInstance is synchronized because it both reads and
     * fills this map.
     */
    private static final Map<String, CredentialsEncoder> instances = new HashMap<String, CredentialsEncoder>();

    private final String appName;

    private CredentialsEncoder(String appName) {
        this.appName = appName;
    }

    public static synchronized CredentialsEncoder getInstance(String appName) {
        CredentialsEncoder encoder = instances.get(appName);
        if (encoder == null) {
            encoder = new CredentialsEncoder(appName);
            instances.put(appName, encoder);
        }
        return encoder;
    }

    /**
     * Base64 of "login:password", or null when the application has no credentials set.
     */
    public String getEncoding() {
        // The properties are read on every call, so later changes take effect. With login "u" and
        // password "p" the text "u:p" encodes to "dTpw".
        String login = System.getProperty("aurora.launcher." + appName + ".login");
        String password = System.getProperty("aurora.launcher." + appName + ".password");
        if (login == null || password == null) {
            return null;
        }
        return Base64.getEncoder().encodeToString((login + ":" + password).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The encoding, as getEncoding, also handed to the client's messages (CLIENT_CREDENTIALS).
     */
    public String publishEncoding() {
        String encoding = getEncoding();
        if (encoding != null) {
            // With no credentials, a value published earlier stays in place.
            System.setProperty(CLIENT_CREDENTIALS, encoding);
        }
        return encoding;
    }
}
