/*
 * Holds the result of one session lookup: the constructor sets every field once and the class
 * offers only getters, so a changed value means building a new instance. It carries the session
 * id, an error code, the account's identity and contact data, and two right flags.
 */
package ceab.aurora.business.is;

import core.aurora.business.SingleBusinessObject;

public class SessionInfo extends SingleBusinessObject
{
	private String sessionId;
	private int errorCode;
	private int userAccountId;
	private String login;
	private int userTypeCode;
	private String fullName;
	private String email;
	private boolean hasViewRight;
	private boolean hasEditRight;
	
	public SessionInfo(String sessionId, int errorCode, int userAccountId,
			String login, int userTypeCode, String fullName, String email,
			boolean hasViewRight, boolean hasEditRight)
	{
		super();
		this.sessionId = sessionId;
		this.errorCode = errorCode;
		this.userAccountId = userAccountId;
		this.login = login;
		this.userTypeCode = userTypeCode;
		this.fullName = fullName;
		this.email = email;
		this.hasViewRight = hasViewRight;
		this.hasEditRight = hasEditRight;
	}

	public String getSessionId()
	{
		return sessionId;
	}

	public int getErrorCode()
	{
		return errorCode;
	}

	public int getUserAccountId()
	{
		return userAccountId;
	}

	public String getLogin()
	{
		return login;
	}

	public int getUserTypeCode()
	{
		return userTypeCode;
	}

	public String getFullName()
	{
		return fullName;
	}

	public String getEmail()
	{
		return email;
	}

	public boolean hasViewRight()
	{
		return hasViewRight;
	}

	public boolean hasEditRight()
	{
		return hasEditRight;
	}
	
	/**
	 * Lists every field as name=value pairs joined by commas, for example sessionId=abc,
	 * errorCode=0, and so on; null strings appear as the text null.
	 */
	public String toString() 
	{
		return "sessionId=" + this.sessionId +
		", errorCode=" + this.errorCode +
		", userAccountId=" + this.userAccountId +
		", login=" + this.login +
		", userTypeCode=" + this.userTypeCode +
		", fullName=" + this.fullName +
		", email=" + this.email +
		", hasViewRight=" + this.hasViewRight +
		", hasEditRight=" + this.hasEditRight;
	}
}
