/*
 * Captures the details of one authentication request in fields set once by the constructor and
 * exposed only through getters. Its text form is the request time formatted with a fixed pattern
 * ending in a quoted suffix, and getRequestDateTime returns that same text.
 */
package russia.aurora.business.is;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.DateFormatterFactory;

import java.util.Date;

/**
 * One login attempt record: source ip, login (not the password), session, user type and result code.
 */
public class AuthRequest extends SingleBusinessObject {
    private String ip;
    private String login;
    private String sessionNumber;
    private int userTypeCode;
    private Date requestTime;
    private int requestResult;

    /**
     * No OID is passed to the superclass, so its no-argument constructor runs.
     */
    public AuthRequest(String ip, String login, String password, String sessionNumber, int userTypeCode,
                       Date requestTime, int requestResult) {
        this.ip = ip;
        this.login = login;
        this.sessionNumber = sessionNumber;
        this.userTypeCode = userTypeCode;
        this.requestTime = requestTime;
        this.requestResult = requestResult;
    }

    public String getIp() {
        return ip;
    }

    public String getLogin() {
        return login;
    }

    /**
     * The entered password is not kept with the record: always null.
     */
    public String getPassword() {
        return null;
    }

    public String getSessionNumber() {
        return sessionNumber;
    }

    public int getUserTypeCode() {
        return userTypeCode;
    }

    public Date getRequestTime() {
        return requestTime;
    }

    public String getRequestDateTime() {
        return toString();
    }

    public int getRequestResult() {
        return requestResult;
    }

    /**
     * A formatter is fetched from the factory on every call; the output depends only on
     * requestTime, not on ip, login or result.
     */
    public String toString() {
        String format = "dd MMMMM yyyy HH:mm:ss '(мск)'";
        return DateFormatterFactory.getFormatter(format).format(requestTime);
    }

}
