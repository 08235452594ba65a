/*
 * Carries the data of a password change: old and new password, login, user type code, expiry date
 * and two flags, one for reset and one for a forced change at next login. Fields start as empty
 * strings or false, and each setter only stores its value without calling fireBOChanged.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

public class Password extends SingleBusinessObject {
	private String oldPassword = "";
	private String newPassword ="";
	private String login="";
	private String userTypeCode="";
	private AuDate expireDate = new AuDate("");
	/**
	 * When true, the user is to be made to change the password at the next login.
	 */
	private boolean userMustChangePasswordWhenNextLogIn = false;
	private boolean isResetted = false;

	/**
	 * The no-argument constructor gives the object the OID -1.
	 */
	public Password() {
		super(new OID(Integer.valueOf(-1)));
	}

	public Password(OID oid) {
		super(oid);
	}

	public void setOldPassword(String password) {
		this.oldPassword = password;
	}

	public String getOldPassword() {
		return oldPassword;
	}

	public void setNewPassword(String password) {
		this.newPassword = password;
	}

	public String getNewPassword() {
		return newPassword;
	}
	
	public void setExpireDate(AuDate date) {
		expireDate = date;
	}

	public AuDate getExpireDate() {
		return expireDate;
	}
	
	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}
	
	public String getUserTypeCode() {
		return userTypeCode;
	}

	public void setUserTypeCode(String userTypeCode) {
		this.userTypeCode = userTypeCode;
	}

	public boolean isResetted() {
		return isResetted;
	}

	public void setResetted(boolean resetted) {
		isResetted = resetted;
	}

	public boolean isUserMustChangePasswordWhenNextLogIn() {
		return userMustChangePasswordWhenNextLogIn;
	}

	public void setUserMustChangePasswordWhenNextLogIn(boolean userMustChangePasswordWhenNextLogIn) {
		this.userMustChangePasswordWhenNextLogIn = userMustChangePasswordWhenNextLogIn;
	}
}
