/*
 * Handles the login dialog's OK button. It reads the entered account from the active AuthDialog,
 * authorizes it through the object storage, records the client environment and installs the
 * matching User as the authorized user. It then starts the application's work on a background
 * thread. The field closeDialog is shared between doSomething and showAuthorizeException, is reset
 * to true on each run, and decides in the finally block whether the dialog is hidden.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.User;
import compass.aurora.business.UserAccount;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.ApplicationUtils;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.auth.AuthDialog;
import compass.aurora.client.ui.intro.WelcomeForm;
import compass.aurora.service.ObjectStorage;
import compass.aurora.service.Util;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.ObjectUtil;
import core.aurora.service.StringUtil;
import core.aurora.service.log.LoggerContainer;
import core.aurora.service.security.AuthorizationException;

import java.awt.event.ActionEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public class AuthorizationOkAction extends AuAction {

	/**
	 * Both maps are keyed by the user type codes that setAuthorizeUser handles together: one gives
	 * the class name to load for that type, the other the message used if loading fails.
	 */
	final static Map<Integer, String> errorMessage;
	final static Map<Integer, String> classes;

	static {
		Map<Integer, String> em = new TreeMap<Integer, String>();
		em.put(1,
				"Error while obtaining Distributor data.");
		em.put(5,
				"Error while obtaining Regional representative data.");
		em.put(3,
				"Error while obtaining Transport Company data.");
		errorMessage = Collections.unmodifiableMap(em);

		Map<Integer, String> cl = new TreeMap<Integer, String>();
		cl.put(1,
				"compass.aurora.business.Distributor");
		cl.put(5,
				"compass.aurora.business.SalesMan");
		cl.put(3, "compass.aurora.business.Vendor");
		classes = Collections.unmodifiableMap(cl);
	}

	private boolean closeDialog = true;

	public AuthorizationOkAction(String name) {
		super(name);
	}

	public void doSomething(final ActionEvent e) {
		AuthDialog dialog = null;
		try {
			AuPane activePane = getApplication().getPaneContainer()
					.getActivePane();
			dialog = (AuthDialog) activePane.getActiveDialog();
			if (dialog == null) {
				return;
			}
			// the window should be closed by default
			closeDialog = true;

			// get data
			View view = dialog.getMainView();
			// updateBO runs before the business object is read, so the login and password typed
			// into the dialog are what get authorized.
			view.updateBO();
			UserAccount account = (UserAccount) view.getBusinessObject();

			// authorize
			account = authorize(account.getLogin(), account.getPassword(),
					getApplication().getUserTypeCode());
			// check for last user
			boolean enterType = checkForLastUser(account);
			// preload global info
			getStorage().getCurrentPeriod();
			// set user info
			setAuthorizeUser(account);

			// enterType is false only when the same login signs in again, so the current form
			// stays in place; a first or different user is taken to WelcomeForm.
			if (enterType) {
				Application application = getApplication();
				// enter and start
				application.getPaneContainer().switchForm(
						WelcomeForm.class.getName());
				// set the flag for redirect after first checking
				application.putProperty("auth.redirect", Boolean.TRUE
						.toString());
			}
			dialog.setVisible(false);
			// Copied into a final local so the anonymous Runnable can read it; startWork runs on a
			// new thread, so doSomething returns without waiting for it.
			final boolean isExpired = account.isExpireAlert();
			{
				// start work in the background
				java.lang.Thread t = new java.lang.Thread(new Runnable() {
					public void run() {
						application.startWork(isExpired);
					}
				});
				t.start();
			}
		} catch (Exception ex) {

			// Only an AuthorizationException found inside ex gets the code-specific message and
			// focus handling; any other error is alerted and keeps the dialog open.
			AuthorizationException exception = ObjectUtil
					.findThrowable(ex, AuthorizationException.class);
			if (exception != null) {
				showAuthorizeException(exception);
			} else {
				ApplicationUtils.alert(getApplication(), ex);
				closeDialog = false;
			}
		} finally {
			if (closeDialog && dialog != null) {
				dialog.setVisible(false);
			}
		}
	}

	/**
	 * Rejects an empty login with code -10 and an empty password with code -11 before storage is
	 * contacted; showAuthorizeException maps these codes to the matching prompts.
	 */
	private UserAccount authorize(CharSequence login, CharSequence password,
			int type) throws AuException, UnknownHostException {
		if (StringUtil.isEmpty(login)) {
			throw new AuthorizationException(-10);
		}
		if (StringUtil.isEmpty(password)) {
			throw new AuthorizationException(
					-11);
		}
		LoggerContainer.debug("try to login " + login);
		ObjectStorage storage = getStorage();
		AuCriteria critAuth = new AuCriteria();
		critAuth.setCriterion("Login", login);
		critAuth.setCriterion("Password", password);
		critAuth.setCriterion("UserTypeCode", "" + type);
		UserAccount account = storage.authorize(UserAccount.class
				.getName(), critAuth);
		// The session number returned by the login is set on the storage. The criteria are then
		// cleared and refilled, so Password and UserTypeCode are not sent with
		// saveUserEnvironment. A failure after this point, such as from getLocalHost, reaches
		// doSomething's generic branch after login has already succeeded.
		storage.setSessionNumber(account.getSessionNumber());
		critAuth.clear();
		critAuth.setCriterion("OID", account.getOid());
		critAuth.setCriterion("Login", login);
		critAuth.setCriterion("Ip_Address", InetAddress.getLocalHost()
				.getHostAddress());
		critAuth.setCriterion("Env_String", Util.getUserEnvironment());
		critAuth.setCriterion("NetworkSpeed", Integer.valueOf(account
				.getEstimatedNetworkSpeed()));
		storage.executeCommand(UserAccount.class.getName(),
				"saveUserEnvironment", critAuth);
		return account;
	}

	/**
	 * Returns true when no user was authorized before, or when the new login differs from the
	 * previous one. Whenever a previous user exists, the storage is cleared first. Example:
	 * previous login a, new login a gives false.
	 */
	private boolean checkForLastUser(UserAccount account) throws Exception {
		ObjectStorage storage = getStorage();
		User lastAuthUser = storage.getAuthorizedUser();
		if (lastAuthUser != null) {
			String login = lastAuthUser.getUserAccount().getLogin();
			storage.clear();
			return !login.equals(account.getLogin());
		} else {
			return true;
		}
	}

	private void setAuthorizeUser(UserAccount account) throws Exception {

		ObjectStorage objectStorage = getStorage();
		User authUser;

		// Types 1, 5 and 3 load the object of the class listed in classes by the account's user
		// id; type 5, for example, loads SalesMan. Any failure is wrapped with that type's
		// message. Types 2 and 4 get a new User with a fresh OID, and any other code fails.
		int type = account.getUserTypeCode().toInt();

		switch (type) {

		case 1:
		case 5:
		case 3:
			try {
				authUser = (User) objectStorage.get(classes.get(type), account
						.getUserId());
			} catch (Exception ex) {
				throw new AuErrorException(errorMessage.get(type), ex);
			}
			break;
		case 2:
			authUser = new User(objectStorage.getNextOid());
			break;
		case 4:
			authUser = new User(objectStorage.getNextOid());
			break;
		default:
			throw new AuErrorException("User category not defined.");

		}
		authUser.setUserAccount(account);
		objectStorage.setAuthorizedUser(authUser);
	}

	private void showAuthorizeException(AuthorizationException ex) {
		String errorMessage;
		AuthDialog dialog = ApplicationUtils.getActiveDialog(
				getApplication(), AuthDialog.class);
		AuthDialog.Components component;
		boolean reAsk = true;

		// Each case sets the alert text and the field to focus. Codes -3 and -1 stop the
		// application's work and clear reAsk, so closeDialog stays true and the finally block in
		// doSomething hides the dialog. Every other code, including unknown ones, asks again.
		switch (ex.getError()) {
		case -10:
			errorMessage = "Enter login.";
			component = AuthDialog.Components.Login;
			break;
		case -11:
			errorMessage = "Enter password.";
			component = AuthDialog.Components.Password;
			break;
		case -2:
			errorMessage = "Login or password is incorrect.";
			component = AuthDialog.Components.Password;
			break;
		case -3:
			errorMessage = "System access is blocked.\nContact your Administrator.";
			component = null;
			application.stopWork();
			reAsk = false;
			break;
		case -1:
			errorMessage = "Too many failed login attempts.\nAccess to sign in will be available for you in 10 minutes.";
			component = null;
			application.stopWork();
			reAsk = false;
			break;
		case -4:
			errorMessage = "Test account is not linked to a distributor.";
			component = null;
			break;
		case -12:
			errorMessage = ex.toString();
			component = AuthDialog.Components.Login;
			break;
		default:
			errorMessage = "Error!\n(" + ex.getError()
					+ ").\nContact your Administrator.";
			component = null;

		}

		ApplicationUtils.alert(getApplication(), errorMessage);
		// Asking again focuses the chosen field if there is one, clears the password and marks the
		// dialog to stay open.
		if (reAsk) {
			if (component != null) {
				dialog.setFocus(component);
			}
			dialog.clearPassword();
			closeDialog = false;
		}
	}

	/**
	 * Always permits this action, so it can run without an authorized user.
	 */
	public boolean checkRights() throws Exception {
		return true;
	}
}
