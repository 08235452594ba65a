/*
 * Prepares an HTTPS connection to one URL, optionally after switching the whole JVM to accept any
 * server certificate and host name. createConnection has to be called first: it applies the trust
 * settings, opens the connection object and adds a Basic Authorization header. disconnect and
 * dumpCertificate then work on that stored connection. No request is sent until something reads
 * from the connection, as dumpCertificate does.
 */
package ceab.aurora.launcher.updater;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ProtocolException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class HttpsClient {

    private String urlString;
    /**
     * Unboxed in createConnection, so it must not be null.
     */
    private Boolean trustAllCertificates;
    private HttpsURLConnection connection;
    private URL url;

    public HttpsClient(String urlString, Boolean trustAllCertificates) {
        this.urlString = urlString;
        this.trustAllCertificates = trustAllCertificates;
    }

    public HttpsURLConnection createConnection(String credentialsEncoding) throws IOException, KeyManagementException, NoSuchAlgorithmException {

        if (trustAllCertificates) {
            becomeTrustful();
        }

        url = new URL(urlString);
        // The cast only holds for https URLs; an http URL yields a ClassCastException.
        connection = (HttpsURLConnection) url.openConnection();
        // Headers must be set here, before anything connects, or the connection refuses them.
        authentificate(credentialsEncoding);
        return connection;
    }

    public void disconnect() {
        connection.disconnect();
    }

    /**
     * The socket factory and verifier are static defaults on HttpsURLConnection, so they apply to
     * every later HTTPS connection in the JVM. The trust manager's empty check methods accept any
     * certificate chain, and the verifier accepts any host name.
     */
    private void becomeTrustful() throws NoSuchAlgorithmException, KeyManagementException {
        TrustManager[] trustAllCerts =
                new TrustManager[]{
                        new X509TrustManager() {
                            public X509Certificate[] getAcceptedIssuers() {
                                return null;
                            }

                            public void checkClientTrusted(
                                    X509Certificate[] cert, String authType)
                                    throws CertificateException {
                            }

                            public void checkServerTrusted(
                                    X509Certificate[] cert, String authType)
                                    throws CertificateException {
                            }
                        }
                };

        SSLContext sc = SSLContext.getInstance("SSL");
        sc.init(null, trustAllCerts, new SecureRandom());
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        HttpsURLConnection.setDefaultHostnameVerifier(
                new HostnameVerifier() {
                    public boolean verify(String arg0, SSLSession arg1) {
                        return true;
                    }
                });
    }

    public HttpsURLConnection getConnection() {
        return connection;
    }

    /**
     * A null encoding leaves the connection as opened. Otherwise the header value is Basic
     * followed by the string as given, so the caller must pass credentials that are already
     * encoded.
     */
    public void authentificate(String encoding) throws ProtocolException, UnsupportedEncodingException {
        if (encoding == null) {
            return;
        }

        connection.setRequestMethod("GET");
        connection.setDoOutput(true);
        connection.setRequestProperty("Authorization", "Basic " + encoding);
    }

    /**
     * Reading the response code sends the request and connects, which getServerCertificates
     * requires; the logged hash is the certificate object's hashCode.
     */
    public void dumpCertificate() throws IOException {
        if (connection == null) {
            return;
        }

        Logger.log("Response Code : " + connection.getResponseCode());
        Logger.log("Cipher Suite : " + connection.getCipherSuite());
        Logger.log("\n");

        Certificate[] certs = connection.getServerCertificates();
        for (Certificate cert : certs) {
            Logger.log("Cert Type : " + cert.getType());
            Logger.log("Cert Hash Code : " + cert.hashCode());
            Logger.log("Cert Public Key Algorithm : "
                    + cert.getPublicKey().getAlgorithm());
            Logger.log("Cert Public Key Format : "
                    + cert.getPublicKey().getFormat());
            Logger.log("\n");
        }
    }
}
