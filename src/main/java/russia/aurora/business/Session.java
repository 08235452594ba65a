/*
 * Session with an id, a number, user account data, start and last request times, a last request
 * description and an ip address, built only from an oid.
 */
package russia.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

public class Session extends SingleBusinessObject {

	private String number;
	/**
	 * Kept apart from userAccount; setting one does not change the other.
	 */
	private OID userAccountId;
	private AuDate startDate;
	private AuDate lastRequestDate;
	private String lastRequestDescription;
	private String ipAddress;

	/**
	 * Only field besides ipAddress that has both a setter and a getter here.
	 */
	private UserAccount userAccount;

	public Session(OID id) {
		super(id);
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
