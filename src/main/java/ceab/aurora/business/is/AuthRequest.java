package ceab.aurora.business.is;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.DateFormatterFactory;

import java.util.Date;

/**
 * Record of a single login attempt. It stores the login as passed (not the password), with the
 * time and result code.
 */
public class AuthRequest extends SingleBusinessObject {

    private String ip;
    private String login;
    private String sessionNumber;
    private int userTypeCode;
    private Date requestTime;
    private int requestResult;

    public AuthRequest(String ip, String login, String password, String sessionNumber, int userTypeCode, Date requestTime, int requestResult) {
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

    /**
     * Same text as toString: the request time in the fixed pattern below.
     */
    public String getRequestDateTime() {
        return toString();
    }

    public int getRequestResult() {
        return requestResult;
    }

    /**
     * The pattern ends with a quoted literal suffix, and a null requestTime is passed to the
     * formatter as is.
     */
    public String toString() {
        String format = "dd MMMMM yyyy HH:mm:ss '(мск)'";
        return DateFormatterFactory.getFormatter(format).format(requestTime);
    }
}
