/*
 * Carries the data for a password change or reset: login, user type code, old and new password,
 * expiry date and two flags. The strings start empty and the flags false, so the getters return
 * non-null values unless a setter is given null.
 */
package russia.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

public class Password extends SingleBusinessObject
{

private String oldPassword = "";
private String newPassword = "";
private String login = "";
private String userTypeCode = "";
private AuDate expireDate = new AuDate("");

/**
 * Both flags are only stored here; they start false and change only through their setters.
 */
private boolean userMustChangePasswordWhenNextLogIn = false;
private boolean isResetted = false;

public Password()
	{
		// The no-argument form fixes the id at -1 through a new OID instead of taking one from the
		// caller.
		super(new OID(-1));
	}
	
	public Password(OID oid)
	{
		super(oid);
	}

public void setOldPassword(String password)
	{
		oldPassword = password;
	}
	
	public String getOldPassword()
	{
		return oldPassword;
	}

	public void setNewPassword(String password)
	{
		newPassword = password;
	}
	
	public String getNewPassword()
	{
		return newPassword;
	}
	
	public void setExpireDate(AuDate date)
	{
		expireDate = date;
	}
	
	public AuDate getExpireDate()
	{
		return expireDate;
	}

	public String getLogin()
	{
		return login;
	}

	public void setLogin(String login)
	{
		this.login = login;
	}

	public String getUserTypeCode()
	{
		return userTypeCode;
	}

	public void setUserTypeCode(String userTypeCode)
	{
		this.userTypeCode = userTypeCode;
	}

	public boolean isResetted()
	{
		return isResetted;
	}

	public void setResetted(boolean isResetted)
	{
		this.isResetted = isResetted;
	}

	public boolean isUserMustChangePasswordWhenNextLogIn()
	{
		return userMustChangePasswordWhenNextLogIn;
	}

	public void setUserMustChangePasswordWhenNextLogIn(boolean userMustChangePasswordWhenNextLogIn)
	{
		this.userMustChangePasswordWhenNextLogIn = userMustChangePasswordWhenNextLogIn;
	}
	
	
}
