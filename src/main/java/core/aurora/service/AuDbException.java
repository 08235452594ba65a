/*
 * Database error carrying a numeric code, readable through getErrorCode. The message is "code:
 * text", where text is the parameter looked up for that code. If the lookup throws
 * MissingResourceException, it falls back to the given message, or to a generic text when that
 * message is empty; for example, code 5 with "timeout" gives "5: timeout".
 */
package core.aurora.service;

import java.util.MissingResourceException;

public class AuDbException extends AuErrorException
{
	private final int errorCode;

	public AuDbException(final int errorCode)
	{
		this(errorCode, null);
	}

	public AuDbException(final int errorCode, final String msg)
	{
		super(generateMessage(errorCode, msg));

		this.errorCode = errorCode;
	}

	private static String generateMessage(final int errorCode, final String msg)
	{
		try
		{
			return errorCode + ": " + ParamStorage.getParam("aurora.server.database.error." + errorCode);
		} catch (final MissingResourceException e)
		{
			if (StringUtil.isEmpty(msg))
			{
				return "Unknown database error with code " + errorCode;

			} else
			{
				return errorCode + ": " + msg;
			}
		}
	}

	public int getErrorCode()
	{
		return errorCode;
	}
}
