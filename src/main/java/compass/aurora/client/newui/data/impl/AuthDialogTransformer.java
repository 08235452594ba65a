/*
 * Logs a user in from a single login form datasource. makeDatasource registers an AuthModel with
 * an empty login and password. refresh, reached through the datasource's getData, validates those
 * fields, authorizes against object storage, records the client environment, loads the user object
 * matching the account's user type and installs it as the authorized user. The account is kept for
 * getAccount only once the whole sequence succeeds.
 */
package compass.aurora.client.newui.data.impl;

import compass.aurora.business.User;
import compass.aurora.business.UserAccount;
import compass.aurora.client.newui.data.AbstractTransformer;
import compass.aurora.client.newui.data.Datasource;
import compass.aurora.client.newui.data.GenericDatasource;
import compass.aurora.client.newui.data.model.AuthModel;
import compass.aurora.client.newui.data.model.ModelDescriptorsFactory;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.ui.Application;
import compass.aurora.service.Util;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.StringUtil;
import core.aurora.service.log.LoggerContainer;
import core.aurora.service.security.AuthorizationException;

import java.net.InetAddress;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public class AuthDialogTransformer extends AbstractTransformer {

	private UserAccount account;

	public AuthDialogTransformer(Application application) {
		super(application);
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		// Only AUTH_MODEL_DS, in any letter case, is recognised; any other name gives null and
		// registers nothing.
		if (descriptor.getDescriptorName().equalsIgnoreCase("AUTH_MODEL_DS")) {
			AuthModel authModel = new AuthModel(OID.POSITIVE.toInt());
			authModel.setPassword("");
			authModel.setLogin("");
			GenericDatasource datasource = new GenericDatasource(authModel,
					ModelDescriptorsFactory.createTableDescriptor("AUTH_MODEL_DS"), this);
			putDatasource(datasource);
			return datasource;
		}
		return null;
	}

	@Override
	public void reload(String dataSourceName, Object param) {
	}

	@Override
	public void validate(String dataSourceName) throws Exception {
	}

	@Override
	public void send(String dataSourceName) {
	}

	@Override
	public void init(Object param) {

	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {
		// Reading the model below calls getData, which calls refresh again with this stub.
		// Returning here ends that loop, so the model comes back unchanged.
		if (param instanceof EmptyFilterStub)
			return;

		Datasource datasource = getDatasource(dataSourceName);

		AuthModel authModel = (AuthModel) datasource.getData(new EmptyFilterStub());

		// Checks run in this order: empty login, login over 15 characters, then empty password,
		// each with its own code. So a 16-character login with no password reports -12.
		if (StringUtil.isEmpty(authModel.getLogin())) {
			throw new AuthorizationException(-10);
		} else if (authModel.getLogin().length() > 15) {
			throw new AuthorizationException(-12);
		}
		if (StringUtil.isEmpty(authModel.getPassword())) {
			throw new AuthorizationException(-11);
		}

		// 1) auth
		LoggerContainer.debug("try to login " + authModel.getLogin());
		AuCriteria critAuth = new AuCriteria();
		critAuth.setCriterion("Login", authModel.getLogin());
		String encodedPassword = authModel.getPassword();
		critAuth.setCriterion("Password", encodedPassword);
		critAuth.setCriterion("UserTypeCode", application.getUserTypeCode() + "");

		// The authorization result supplies the session number, which is set on the storage before
		// the environment is saved.
		UserAccount account = objectStorage.authorize(UserAccount.class.getName(), critAuth);
		objectStorage.setSessionNumber(account.getSessionNumber());

		// 2) log environment
		critAuth.clear();
		// The criteria were cleared just above and reused, so the Login and Password criteria from
		// step 1 give way to the environment fields.
		critAuth.setCriterion("OID", account.getOid());
		critAuth.setCriterion("Login", authModel.getLogin());
		critAuth.setCriterion("Ip_Address", InetAddress.getLocalHost().getHostAddress());
		// The environment string is a client-version line followed by the user environment text.
		String newclientinfo = "NewCLientVersion=" + Util.getTitleVersionNew() + "\n";
		critAuth.setCriterion("Env_String", newclientinfo + Util.getUserEnvironment());
		critAuth.setCriterion("NetworkSpeed", account.getEstimatedNetworkSpeed());

		objectStorage.executeCommand(UserAccount.class.getName(), "saveUserEnvironment", critAuth);
		// 3) user type

		objectStorage.getCurrentPeriod();

		// Both maps use the user type codes that load a specific user class as keys; an error
		// message and a class name share each key.
		Map<Integer, String> em = new TreeMap<Integer, String>();
		em.put(1, "\u041e\u0448\u0438\u0431\u043a\u0430 \u043f\u043e\u043b\u0443\u0447\u0435\u043d\u0438\u044f \u0434\u0430\u043d\u043d\u044b\u0445 \u043e \u0414\u0438\u0441\u0442\u0440\u0438\u0431\u044c\u044e\u0442\u043e\u0440\u0435.");
		em.put(5, "\u041e\u0448\u0438\u0431\u043a\u0430 \u043f\u043e\u043b\u0443\u0447\u0435\u043d\u0438\u044f \u0434\u0430\u043d\u043d\u044b\u0445 \u043e \u0420\u0435\u0433\u0438\u043e\u043d\u0430\u043b\u044c\u043d\u043e\u043c \u043f\u0440\u0435\u0434\u0441\u0442\u0430\u0432\u0438\u0442\u0435\u043b\u0435.");
		em.put(3, "\u041e\u0448\u0438\u0431\u043a\u0430 \u043f\u043e\u043b\u0443\u0447\u0435\u043d\u0438\u044f \u0434\u0430\u043d\u043d\u044b\u0445 \u043e \u0422\u0440\u0430\u043d\u0441\u043f\u043e\u0440\u0442\u043d\u043e\u0439 \u041a\u043e\u043c\u043f\u0430\u043d\u0438\u0438.");
		Map<Integer, String> errorMessage = Collections.unmodifiableMap(em);
		Map<Integer, String> cl = new TreeMap<Integer, String>();
		cl.put(1, "compass.aurora.business.Distributor");
		cl.put(5, "compass.aurora.business.SalesMan");
		cl.put(3, "compass.aurora.business.Vendor");
		Map<Integer, String> classes = Collections.unmodifiableMap(cl);
		// Types 1, 3 and 5 load the stored object of the mapped class by the account's user id,
		// and a load failure is rethrown with that type's message. Types 2, 4 and 7 get a plain
		// User with a fresh OID. Any other code aborts the login.
		int type = account.getUserTypeCode().toInt();
		User authUser;
		switch (type) {
			case 1:
			case 3:
			case 5:
				try {
					authUser = (User) objectStorage.get(classes.get(type), account.getUserId());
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
			case 7:
				authUser = new User(objectStorage.getNextOid());
				break;
			default:
				throw new AuErrorException("\u041d\u0435 \u043e\u043f\u0440\u0435\u0434\u0435\u043b\u0435\u043d\u0430 \u043a\u0430\u0442\u0435\u0433\u043e\u0440\u0438\u044f \u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u0435\u043b\u044f.");
		}
		// The account field and the authorized user are set only after every earlier step
		// succeeded, so a failed attempt leaves getAccount returning the previous value.
		authUser.setUserAccount(account);

		this.account = account;

		objectStorage.setAuthorizedUser(authUser);
	}

	/**
	 * Always grants rights instead of asking the command as the base class does.
	 */
	@Override
	public boolean checkRights(BaseAction command) throws Exception {
		return true;
	}

	public UserAccount getAccount() {
		return account;
	}
}
