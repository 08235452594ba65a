/*
 * Runs a client Message against the database and returns the outcome as a Message. init looks up a
 * JNDI DataSource named in the server parameters and creates the security manager. execute opens a
 * connection with auto-commit off and checks the session's rights for the command. It then builds
 * the ObjectBroker class whose name is derived from the command's class name and invokes its
 * public method named by the action, passing the message data. Write actions are recorded, and the
 * transaction is committed. Any failure rolls back and yields a "status failed" Message carrying
 * an AuException, and the connection is closed in every case.
 */
package core.aurora.server.service;

import core.aurora.business.BusinessObject;
import core.aurora.server.connector.SocratObject;
import core.aurora.server.security.AuSecurityManager;
import core.aurora.service.AuDbException;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.Command;
import core.aurora.service.Message;
import core.aurora.service.ParamStorage;
import core.aurora.service.ServerParametersUpdater;
import core.aurora.service.StreamUtil;
import core.aurora.service.log.LoggerContainer;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.MissingResourceException;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.commons.lang3.StringUtils;

public class DbBroker implements ExternalSystemBroker {
	/**
	 * Checks rights in execute; created in init only after the DataSource lookup succeeds.
	 */
	protected AuSecurityManager securityManager;
	private DataSource dataSource;
	/**
	 * Passed to every object broker this instance creates, and read for the SID used in log
	 * events.
	 */
	private RequestParams requestParams;

	/**
	 * Any init failure, including one already wrapped there, is logged and rethrown as
	 * AuErrorException, so no instance exists without a DataSource.
	 */
	public DbBroker() throws AuErrorException {
		try {
			init();
		} catch (Exception e) {
			LoggerContainer.registerEvent(0, this, e);
			throw new AuErrorException("Problem in DbBroker init():" + e.toString());
		}
	}

	/**
	 * Initialization of DbBroker. Configuration parameters are taken from
	 * system config via ParamStorage.
	 * 
	 * @throws AuErrorException
	 */

	public void init() throws AuErrorException {
		String dataSourceName;
		try {
			// Parameters are refreshed before the data source name is read; a missing key surfaces
			// as MissingResourceException.
			ServerParametersUpdater.updateParameters();
			dataSourceName = ParamStorage.getParam("aurora.server.datasource");
		} catch (MissingResourceException ex) {
			LoggerContainer.registerEvent(0, this, ex);
			throw new AuErrorException("Missing resource: 'aurora.server.datasource'", ex);
		}
		try {
			Context ctx = new InitialContext();
			dataSource = (DataSource) ctx.lookup(dataSourceName);
			LoggerContainer.registerEvent(30, this, "using data source: " + dataSourceName);
			securityManager = new AuSecurityManager();
		} catch (NamingException ex) {
			LoggerContainer.registerEvent(0, this, ex);
			throw new AuErrorException("Problem with DataSource " + dataSourceName, ex);
		} catch (Exception ex) {
			LoggerContainer.registerEvent(0, this, ex);
			throw new AuErrorException("Problem with DataSource " + dataSourceName, ex);
		}
	}

	/**
	 * Main method of broker. Checks rights, instantiates needed object broker
	 * and executes command, packing result into output message.
	 * 
	 * @param input
	 *            Message
	 * @return output Message
	 */

	public Message execute(Message input) {
		Connection c = null;
		// Failure reply filled by processException; it is returned only when goodResult stays
		// null.
		Message result = new Message();
		Message goodResult = null;
		int errorCount = 0;
		try {
			// setting connection
			c = getConnection();
			LoggerContainer.registerEvent(30, this, "connection was set", input.getSessionNumber(), null);
			// A null or already closed connection is reported as AuDbException code 20002 and goes
			// through the same rollback and failure path.
			if (c == null || c.isClosed())
				throw new AuDbException(20002);
			// With auto-commit off, the rights check, the broker call and the transaction record
			// each become part of an explicit commit or rollback.
			c.setAutoCommit(false);
			Command command = input.getCommand();
			securityManager.checkRights(input.getSessionNumber(), command.getClassName(), command.getAction(), c);
			// Commits whatever the rights check wrote, so a later rollback does not undo it.
			c.commit();
			goodResult = callObjectBroker(command, input.getData(), c);
			LoggerContainer.registerEvent(30, this, "object broker " + command.getClassName() + " called, conn closed=" + c.isClosed(), input.getSessionNumber(), null);
			String actionName = command.getAction();
			String boClassName = command.getClassName();
			// Only these eight actions are recorded. For example, "save" writes a transaction
			// record and "get" does not.
			if (actionName.equals("send") || actionName.equals("create") || actionName.equals("confirm") || actionName.equals("delete") || actionName.equals("save") || actionName.equals("post") || actionName.equals("unlock") || actionName.equals("close")) {
				saveUserTransactionInfo(c, input.getSessionNumber(), actionName, boClassName);
			}
			c.commit();
		} catch (EmptyQueueException exception) {
			errorCount++;
			// errorCount becomes 1 plus 1 more if the rollback itself fails.
			errorCount += processException(input, result, c, exception);
			LoggerContainer.registerEvent(20, this, exception.getMessage(), input.getSessionNumber(), null);
		} catch (Exception exception) {
			errorCount++;
			errorCount += processException(input, result, c, exception);
			LoggerContainer.registerEvent(0, this, exception, input.getSessionNumber(), null);
		} finally {
			try {
				// Runs on success and failure alike; a failure to close is counted and logged but
				// does not change the returned message.
				StreamUtil.close(c);
			} catch (SQLException e) {
				errorCount += logException(10, e, input);
				LoggerContainer.error(e);
			}
		}
		LoggerContainer.registerEvent(30, this, "DbBroker finished with " + errorCount + " errors", getSID(), null);
		// goodResult is non-null once callObjectBroker has returned.
		if (goodResult != null)
			return goodResult;
		else
			return result;
	}

	/**
	 * Rolls back, then fills result with a "status failed" command for the same class name. An
	 * AuException is passed through as is; any other exception is wrapped as AuErrorException
	 * "Server Error" and logged. Returns the number of rollback failures, 0 or 1.
	 */
	private int processException(Message input, Message result, Connection c, Exception exception) {
		int errorCount;
		errorCount = rollbackConnection(input, c);
		Command command = input.getCommand();
		result.setCommand(new Command("status failed", command.getClassName()));
		Exception resultException;
		if (exception instanceof AuException)
			resultException = exception;
		else {
			resultException = new AuErrorException("Server Error", exception);
			LoggerContainer.registerEvent(0, this, exception);
		}
		result.setData(resultException);
		return errorCount;
	}

	private int rollbackConnection(Message input, Connection c) {
		try {
			// No rollback is attempted on a null or closed connection, and that case counts as no
			// error.
			if (c != null && !c.isClosed())
				c.rollback();
			return 0;
		} catch (SQLException e) {
			return logException(0, e, input);
		}
	}

	/**
	 * Always returns 1 so callers can add the result straight to their error count.
	 */
	private int logException(int errorLevel, Object exception, Message input) {
		LoggerContainer.registerEvent(errorLevel, this, exception, input.getSessionNumber(), null);
		return 1;
	}

	/**
	 * Loads the broker class by name and calls its constructor that takes a Connection. Any
	 * failure, such as an unknown class, no such constructor or a constructor that throws, is
	 * logged and rethrown as AuErrorException.
	 */
	public ObjectBroker instantiateObjectBroker(String boClassName, Connection connection) throws AuErrorException {
		String className = getBrokerClassName(boClassName);
		try {
			Class[] parameterTypes = new Class[] { Connection.class };
			Object[] initargs = new Object[] { connection };
			Class<ObjectBroker> brokerClass = (Class<ObjectBroker>) Class.forName(className);
			Constructor<ObjectBroker> constructor = brokerClass.getDeclaredConstructor(parameterTypes);
			ObjectBroker ob = constructor.newInstance(initargs);
			return ob;
		} catch (Exception e) {
			LoggerContainer.error(e);
			throw new AuErrorException("Object broker can not be instantiated: " + e.getMessage(), e);
		}
	}

	/**
	 * Example: "core.aurora.business.Currency" gives root "core" and simple name "Currency", so
	 * the result is "core.aurora.server.service.CurrencyBroker". A name with no dot gives the
	 * whole name as root and an empty simple name.
	 */
	private static String getBrokerClassName(String boClassName) {
		String rootPackageName = StringUtils.substringBefore(boClassName, ".");
		String classSimpleName = StringUtils.substringAfterLast(boClassName, ".");

		return rootPackageName + ".aurora.server.service." + classSimpleName + "Broker";
	}

	/**
	 * Data that is a BusinessObject or SocratObject is looked up under that base type, so a broker
	 * method declared with the base type matches any subclass. Other data must match the declared
	 * parameter type exactly, and null data throws NullPointerException.
	 */
	private static Class<?>[] getParameterTypes(Object messageData) {
		Class<?>[] parameterTypes;
		if (messageData instanceof BusinessObject)
			parameterTypes = new Class[] { BusinessObject.class };
		else if (messageData instanceof SocratObject)
			parameterTypes = new Class[] { SocratObject.class };
		else
			parameterTypes = new Class[] { messageData.getClass() };

		return parameterTypes;
	}

	private static Object[] getArguments(Object o) {
		return new Object[] { o };
	}

	protected Message callObjectBroker(Command command, Object o, Connection conn) throws Exception {
		Message result = new Message();
		ObjectBroker objectBroker = instantiateObjectBroker(command.getClassName(), conn);
		// Request parameters are handed on before invocation so that the broker method can use
		// them.
		objectBroker.setRequestParams(getRequestParams());
		Method method;

		try {
			// getMethod finds public methods only, inherited ones included. A missing match is
			// reported as an unsupported operation naming the broker, the action and the data
			// class.
			method = objectBroker.getClass().getMethod(command.getAction(), getParameterTypes(o));
		} catch (Exception e) {
			LoggerContainer.registerEvent(0, this, e, getSID(), null);
			throw new AuErrorException("Operation is not supported by object broker: [ " + objectBroker.getClass().getName() + "." + command.getAction() + "(" + o.getClass().getName() + " parm1) ]");
		}

		try {

			Object oResult = method.invoke(objectBroker, getArguments(o));

			// A successful reply carries command "this_is" for the requested class, with the
			// method's return value as its data.
			Command cmd = new Command("this_is", command.getClassName());

			result.setCommand(cmd);
			result.setData(oResult);
		} catch (InvocationTargetException e) {
			// The method's own exception is unwrapped so that execute sees the real type, for
			// example an AuException to pass through or an EmptyQueueException to log at level 20.
			Throwable throwable = e.getTargetException();
			if (throwable instanceof EmptyQueueException) {
				// just rethrow this exception
				throw (Exception) throwable;
			}
			LoggerContainer.registerEvent(0, this, e, getSID(), null);
			// A target Error that is not an Exception is rethrown wrapped in the
			// InvocationTargetException, so the transaction is rolled back.
			if (throwable instanceof Exception)
				throw (Exception) throwable;
			// A thrown Error is not an Exception, so it is rethrown still wrapped in the
			// InvocationTargetException.
			throw e;
		}

		return result;
	}

	public RequestParams getRequestParams() {
		return requestParams;
	}

	public void setRequestParams(RequestParams requestParams) {
		this.requestParams = requestParams;
	}

	/**
	 * Returns null when no request parameters were set.
	 */
	protected String getSID() {
		RequestParams requestParams = getRequestParams();
		if (requestParams == null) {
			return null;
		} else {
			return requestParams.getProperty("SID");
		}
	}

	public AuSecurityManager getSecurityManager() {
		return securityManager;
	}

	/**
	 * Takes a new connection from the DataSource on each call; the caller must close it.
	 */
	public Connection getConnection() throws SQLException {
		return dataSource.getConnection();
	}

	/**
	 * Records the session, action and class name through pkgSecurity.fSaveTransactionInfo on the
	 * caller's connection, inside its open transaction. The returned integer is read but not used.
	 * An SQL error code above 20000 becomes AuDbException with that code, and any other
	 * SQLException is rethrown as is. The statement is closed in every case.
	 */
	private void saveUserTransactionInfo(Connection conn, String sessionNumber, String actionName, String boClassName) throws AuDbException, SQLException {
		String sql;
		CallableStatement s = null;
		sql = "begin ? := pkgSecurity.fSaveTransactionInfo( ?,?,?  ); end; ";
		try {
			s = conn.prepareCall(sql);
			s.registerOutParameter(1, Types.INTEGER);
			s.setString(2, sessionNumber);
			s.setString(3, actionName);
			s.setString(4, boClassName);
			s.execute();
			s.getInt(1);
		} catch (SQLException e) {
			if (e.getErrorCode() > 20000)
				throw new AuDbException(e.getErrorCode());
			else
				throw e;
		} finally {
			ServerUtil.close(s);
		}
	}
}
