/*
 * Records one session: a number, the account ID and account object, start and last-request dates,
 * a request description and a client IP address, all filled through setters after construction
 * with an OID.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

/**
 * Represents Session
 */
public class Session extends SingleBusinessObject{

    private String number;
    /**
     * Kept apart from userAccount, and neither setter updates the other, so callers must keep the
     * ID and the object in step.
     */
    private OID userAccountId;
    private AuDate startDate;
    private AuDate lastRequestDate;
    private String lastRequestDescription;
    private String ipAddress;

    private UserAccount userAccount;

    /**
     * The only constructor, so every session needs an OID up front.
     */
    public Session(OID oid) {
        super(oid);
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setUserAccountId(OID userAccountId) {
        this.userAccountId = userAccountId;
    }

    public void setStartDate(AuDate startDate) {
        this.startDate = startDate;
    }

    public void setLastRequestDate(AuDate lastRequestDate) {
        this.lastRequestDate = lastRequestDate;
    }

    public void setLastRequestDescription(String lastRequestDescription) {
        this.lastRequestDescription = lastRequestDescription;
    }

    public void setUserAccount(UserAccount userAccount) {
        this.userAccount = userAccount;
    }

    public UserAccount getUserAccount() {
        return userAccount;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getIpAddress() {
        return ipAddress;
    }
}
