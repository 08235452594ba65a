/*
 * Decides whether a session may perform an action on a business-object class by asking a database
 * function. Refusal is signalled only by exceptions, so a normal return means access is allowed. A
 * few actions pass without any database call. For all others, the function's integer result is
 * mapped to a missing-session, expired-session or access-denied error.
 */
package core.aurora.server.security;

import core.aurora.server.service.ServerUtil;
import core.aurora.service.AuDbException;
import core.aurora.service.log.LoggerContainer;
import core.aurora.service.security.AccessDeniedException;
import core.aurora.service.security.SessionNotFoundException;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

/**
* Проверяет права пользователя по запросу. Вызывает SQL процедуру проверки аутентификации и прав пользователя.
 */

public class AuSecurityManager {

	/**
	 * Result codes from the database function. Any other value, such as 1, lets checkRights return
	 * normally.
	 */
	public static final int ACCESS_DENIED = 0;
	public static final int NO_SESSION = -1;
	public static final int SESSION_EXPIRED = -2;

	public AuSecurityManager() {
		super();
	}

	public void checkRights(String sessionNumber, String boClassName, String commandAction, Connection connection)
			throws AccessDeniedException, SessionNotFoundException, SQLException, AuDbException {
		// The event is registered before any check, so exempt actions are recorded too.
		LoggerContainer.registerEvent(
				30,
				this,
				"Security check requested: Object=" + boClassName + " Action=" + commandAction,
				sessionNumber, null);
		// commandAction must not be null, or equals throws NullPointerException. These three
		// actions skip both the session check and the database call, even when the session ID is
		// empty.
		if (commandAction.equals("authorize") || commandAction.equals("authorize_archive")
				|| commandAction.equals("saveUserEnvironment")) {
			return;
		}
		if (sessionNumber == null || sessionNumber.length() == 0) {
			throw new SessionNotFoundException("Received session ID is null or empty");
		}

		String sql = "begin ? := pkgSecurity.fCheckAccountAccess( ? , ? , ? ); end; ";

		int accessCode;
		CallableStatement s = null;
		try {
			s = connection.prepareCall(sql);
			s.registerOutParameter(1, Types.INTEGER);
			s.setString(2, sessionNumber);
			s.setString(3, boClassName);
			s.setString(4, commandAction);
			s.execute();
			accessCode = s.getInt(1);
		} catch (SQLException e) {
			// Error codes above 20000, such as 20001, become an AuDbException carrying that code.
			// Codes of 20000 and below are rethrown as the original SQLException.
			if (e.getErrorCode() > 20000) {
				throw new AuDbException(e.getErrorCode());
			} else {
				throw e;
			}
		} finally {
			// This runs on success and failure alike, so the statement is closed before any result
			// mapping or rethrow. The connection stays open for the caller.
			ServerUtil.close(s);
		}
		if (accessCode == NO_SESSION) {
			throw new SessionNotFoundException("Session not found (" + sessionNumber + ")");
		}
		if (accessCode == SESSION_EXPIRED) {
			throw new SessionNotFoundException("Session expired (" + sessionNumber + ")");
		}
		if (accessCode == ACCESS_DENIED) {
			throw new AccessDeniedException(
				"Not enough rights: sid=" + sessionNumber + " action=" + commandAction  + " object=" + boClassName);
		}
	}

}
