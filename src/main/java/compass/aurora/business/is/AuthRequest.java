/*
 * Records one authorization attempt: client ip, login, session number, user type code, result code
 * and request time. The constructor takes a password argument but never stores it, and getPassword
 * always returns null. toString and getRequestDateTime both format requestTime with a day,
 * full-month-name, year and 24-hour-time pattern followed by the literal '(мск)' suffix.
 */
package compass.aurora.business.is;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.DateFormatterFactory;

import java.util.Date;

/**
 * Бизнес-класс - универсальный запрос на авторизацию.
 */
public class AuthRequest extends SingleBusinessObject {

    private String ip;
    private String login;
    private String sessionNumber;
    private int userTypeCode;
    private int requestResult;
    
    private Date requestTime;

    /**
     * The password parameter is accepted but not assigned to any field.
     */
    public AuthRequest(String ip, String login, String password, String sessionNumber, int userTypeCode, Date requestTime, int requestResult) {
        super();
        this.ip=ip;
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
     * Delegates to toString, so both give the same formatted time string.
     */
    public String getRequestDateTime() {
        return this.toString();
    }

    public int getRequestResult() {
        return requestResult;
    }

    public String toString(){
        // The quoted '(мск)' part is copied into the output as text, not read as pattern letters.
        String format = "dd MMMMM yyyy HH:mm:ss '(мск)'"  ;
        return DateFormatterFactory.getFormatter(format).format(requestTime);
    }
    
}
