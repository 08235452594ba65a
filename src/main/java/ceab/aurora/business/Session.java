/*
 * A session record holding a number, the owning account id, start and last-request dates, a
 * last-request description and an IP address. Only the account object and the IP address can be
 * read back; the other fields have setters only. The account id and the account object are set
 * through separate setters, and nothing links them, so a caller setting one must keep the other
 * consistent.
 */
package ceab.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

/**
 * Class for representing sessions
 */
public class Session extends SingleBusinessObject {

    private String number;
    private OID userAccountId;
    private AuDate startDate;
    private AuDate lastRequestDate;
    private String lastRequestDescription;
    private String ipAddress;

    /**
     * Held beside userAccountId; setUserAccount does not update that id.
     */
    private UserAccount userAccount;

    public Session(final OID oid) {
        super(oid);
    }

    public void setNumber(final String number) {
        this.number = number;
    }

    public void setUserAccountId(final OID userAccountId) {
        this.userAccountId = userAccountId;
    }

    public void setStartDate(final AuDate startDate) {
        this.startDate = startDate;
    }

    public void setLastRequestDate(final AuDate lastRequestDate) {
        this.lastRequestDate = lastRequestDate;
    }

    public void setLastRequestDescription(final String lastRequestDescription) {
        this.lastRequestDescription = lastRequestDescription;
    }

    public void setUserAccount(final UserAccount userAccount) {
        this.userAccount = userAccount;
    }

    public UserAccount getUserAccount() {
        return userAccount;
    }

    public void setIpAddress(final String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getIpAddress() {
        return ipAddress;
    }

}
