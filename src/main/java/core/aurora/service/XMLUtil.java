package core.aurora.service;

/**
 * XML helpers for the replies of the connectors.
 */
public class XMLUtil {

    /**
     * Replies are written in UTF-8 (see GenericHTTPConnector.getEncoding).
     */
    private static final String ENCODING = "UTF-8";

    /**
     * Holds static helpers only, so the private constructor blocks instances.
     */
    private XMLUtil() {
    }

    /**
     * @return the declaration line put before an XML reply
     */
    public static String getXMLHeader() {
        return "<?xml version=\"1.0\" encoding=\"" + ENCODING + "\"?>";
    }
}
