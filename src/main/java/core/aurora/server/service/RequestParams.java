/*
 * Per-request properties, keyed by these constants, passed from the servlet to brokers.
 */
package core.aurora.server.service;

import java.util.Properties;

public class RequestParams extends Properties
{
    public static final String IP_ADDRESS = "ipAddress";
    public static final String SID = "SID";
    public static final String REQUEST_SEQUENCE_NUM = "REQNUM";
}
